/*
 * Binds each marketing tool item to a tile showing its title and an image. The image is loaded by
 * resource id from getDrawable, so each item must supply a valid drawable resource, or the
 * resource lookup throws during binding.
 */
package com.example.newenergy.labage.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.bean.MarketingToolPagerAdapterBean;

import java.util.List;

public class ClassfiyAdapter extends BaseQuickAdapter<MarketingToolPagerAdapterBean, BaseViewHolder> {
    public ClassfiyAdapter(@Nullable List<MarketingToolPagerAdapterBean> data) {
        super(R.layout.item_marketing_tool_pager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingToolPagerAdapterBean item) {
        helper.setText(R.id.tv, item.getTitle());
        helper.setImageDrawable(R.id.iv, mContext.getResources().getDrawable(item.getDrawable()));
    }
}
