/*
 * Fills item_show_activity rows from ShowActivityBean.ListBean: the name, the span "start 至 end",
 * and four child views whose clicks the adapter passes on.
 */
package com.example.newenergy.home.marketingtool.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.bean.ShowActivityBean;

import java.util.List;

/**
 * Expand activity rows: name, dates, and the four actions (data, delete, QR code, interested
 * people) that ShowFragment handles.
 */
public class ShowAdapter extends BaseQuickAdapter<ShowActivityBean.ListBean, BaseViewHolder> {
    public ShowAdapter(@Nullable List<ShowActivityBean.ListBean> data, String activityType) {
        super(R.layout.item_show_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowActivityBean.ListBean item) {
        // addOnClickListener routes these four views' clicks to the adapter's item-child click
        // listener, which tells them apart by view id; the rows add no other behavior.
        helper.setText(R.id.tv_name, item.getActivityName())
                .setText(R.id.tv_time, item.getStartTime() + " 至 " + item.getEndTime())
                .addOnClickListener(R.id.BLTextView5)
                .addOnClickListener(R.id.BLTextView6)
                .addOnClickListener(R.id.BLTextView7)
                .addOnClickListener(R.id.BLTextView8);
    }
}
