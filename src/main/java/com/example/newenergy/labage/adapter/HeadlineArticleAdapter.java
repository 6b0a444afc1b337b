/*
 * Binds each article's title and loads its picture with Glide into a row inflated from a layout id
 * the caller chooses.
 */
package com.example.newenergy.labage.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.ArticleInfoBean;

import java.util.List;

public class HeadlineArticleAdapter extends BaseQuickAdapter<ArticleInfoBean.ArticleBean, BaseViewHolder> {

    public HeadlineArticleAdapter(Context mContext, int layoutResId, @Nullable List<ArticleInfoBean.ArticleBean> data) {
        super(layoutResId, data);
        // Sets the inherited context that convert passes to Glide.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleInfoBean.ArticleBean item) {

        helper.setText(R.id.tv_title, item.getTitle());

        ImageView ivPic = helper.getView(R.id.iv_pic);
        Glide.with(mContext)
                .load(item.getPic())
                .into(ivPic);

    }
}
