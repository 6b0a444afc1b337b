/*
 * Binds each points record's service name and creation time to a row, along with its credits
 * formatted through a string resource.
 */
package com.example.newenergy.labage.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.IntegralBean;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralBean, BaseViewHolder> {

    public IntegralDetailAdapter(@Nullable List<IntegralBean> data) {
        super(R.layout.item_integral_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean item) {
        helper.setText(R.id.tv_title, item.getService_name());
        helper.setText(R.id.tv_time, item.getCreated_at());
        // The credits value is placed into the R.string.integral format string, not shown raw.
        helper.setText(R.id.tv_text, mContext.getResources().getString(R.string.integral, item.getCredits()));
    }


}
