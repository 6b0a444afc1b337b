/*
 * Binds the nested viewer list inside an expanded share card, loading each viewer's avatar into iv
 * with Glide and putting the name in tv.
 */
package com.example.newenergy.home.marketingtool.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.bean.BrowseVosBean;

import java.util.List;

public class MyShareDetailBotAdapter extends BaseQuickAdapter<BrowseVosBean, BaseViewHolder> {
    public MyShareDetailBotAdapter(@Nullable List<BrowseVosBean> data) {
        super(R.layout.item_my_share_detail_b, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseVosBean item) {
        Glide.with(mContext).load(item.getWxHead()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv,item.getWxName());
    }
}
