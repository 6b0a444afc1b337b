package com.example.newenergy.labage.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.HotPosterInfoBean;
import com.example.newenergy.labage.interfaces.ItemOnClickListener;
import com.example.newenergy.labage.utils.DensityUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Poster grid with two columns, where each image keeps its aspect ratio, plus an optional checkbox
 * mode.
 */
public class HotPosterAdapter extends BaseQuickAdapter<HotPosterInfoBean.HotPosterBean, BaseViewHolder> {

    private ItemOnClickListener itemOnClickListener;
    /**
     * Holds a checked flag per position, one for each row: built for the constructor's list and by
     * setNewData, extended by addData.
     */
    private HashMap<Integer, Boolean> checkedFlags;
    private boolean isShowDelete;
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public HotPosterAdapter(@Nullable List<HotPosterInfoBean.HotPosterBean> data) {
        super(R.layout.item_creative_poster, data);
        uncheckAll();
    }

    @Override
    public void setNewData(@Nullable List<HotPosterInfoBean.HotPosterBean> data) {
        super.setNewData(data);
        uncheckAll();
    }

    /** One unchecked flag per row; getData(), not the list given: a null list has become an empty one. */
    private void uncheckAll() {
        checkedFlags = new HashMap<>();
        for (int i = 0; i < getData().size(); i++) {
            checkedFlags.put(i,false);
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends HotPosterInfoBean.HotPosterBean> newData) {
        super.addData(newData);
        // New keys continue from the current size: 10 existing and 5 added gives keys 10 to 14.
        int index = checkedFlags.size();
        int end = index + newData.size();
        while(index < end){
            checkedFlags.put(index,false);
            index++;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HotPosterInfoBean.HotPosterBean item) {

        AppCompatCheckBox cbCheck = helper.getView(R.id.cb_select);
        if (isShowDelete){
            cbCheck.setTag(helper.getAdapterPosition());
            // The listener is set before setChecked, so restoring a recycled box to a different
            // state also runs it and keeps mCheckStates in step with checkedFlags.
            cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedFlags.put(helper.getAdapterPosition(),isChecked);
                    int position = (int) buttonView.getTag();
                    if (isChecked) {
                        mCheckStates.put(position, true);
                    } else {
                        mCheckStates.delete(position);
                    }
                    if (itemOnClickListener != null) {
                        // Reports how many rows are checked.
                        itemOnClickListener.onEditItem(mCheckStates.size());
                    }
                }
            });
            // Unboxing throws if this position has no key in checkedFlags.
            cbCheck.setChecked(checkedFlags.get(helper.getAdapterPosition()));
            cbCheck.setVisibility(View.VISIBLE);
        } else {
            cbCheck.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv, item.getTitle());
        ImageView ivPic = helper.getView(R.id.iv);
        ViewGroup.LayoutParams lp = ivPic.getLayoutParams();
        // Two columns with three 8dp gaps: a 1080px screen where 8dp is 24px gives 504.
        float width = (DensityUtil.getScreenSize(mContext).x - DensityUtil.dip2px(mContext, 8) * 3) / 2;
        lp.width = (int) width;

        // Equal sizes, including both zero, give a square cell, and so does a missing width.
        if (item.getPic_width() == item.getPic_height() || item.getPic_width() == 0) {

            lp.height = (int) width;
        } else {

            // Keeps the aspect ratio: a 1000x1500 picture at width 504 gets height 756.
            float scale = width / item.getPic_width();

            lp.height = (int) (item.getPic_height() * scale);
        }

        ivPic.setLayoutParams(lp);
        Glide.with(mContext)
                .load(item.getPic())
                .override(lp.width,lp.height)
                .error(R.color.gray)
                .into(ivPic);
    }

    public void isShowDelete( boolean isShow){
        this.isShowDelete = isShow;
        notifyDataSetChanged();
    }

    public Map<Integer,Boolean> getAdapterMap(){
        if (checkedFlags != null){
            return checkedFlags;
        } else {
            return null;
        }

    }

    /**
     * Clears only the checked count; checkedFlags stays.
     */
    public void clearStatusArray(){
        mCheckStates.clear();

    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener){
        this.itemOnClickListener = itemOnClickListener;
    }
}
