/*
 * Shows a grid of video cards, each with a title and a cover sized to half the screen width minus
 * spacing, and in delete mode a checkbox per card. Checkbox state lives in two places: maps holds
 * a flag for every row by position and is rebuilt on setNewData and extended on addData, while
 * mCheckStates holds only the checked positions. Each checkbox change updates both, then sends the
 * number of checked rows to the ItemOnClickListener through onEditItem. Callers switch delete mode
 * with isShowDelete(), read the flags from getAdapterMap() and reset the checked set with
 * clearStatusArray().
 */
package com.example.newenergy.home.marketingtool.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.HotVideoInfoBean;
import com.example.newenergy.labage.interfaces.ItemOnClickListener;
import com.example.newenergy.labage.utils.DensityUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingToolMoreVideoAdapter extends BaseMultiItemQuickAdapter<HotVideoInfoBean.GreatVideoBean, BaseViewHolder> {

    /**
     * When true, convert shows and wires each card's checkbox; when false it hides it. Changed
     * only through isShowDelete(), which rebinds every row.
     */
    private boolean isShowDelete;
    /**
     * Checked flag per adapter position. Keys run from 0 to size-1: the constructor and setNewData
     * build them all as false and addData appends false entries after them.
     */
    private HashMap<Integer, Boolean> maps;
    /**
     * Holds only checked positions, since unchecking deletes the key, so size() is the count of
     * checked rows passed to onEditItem.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private ItemOnClickListener itemOnClickListener;

    public MarketingToolMoreVideoAdapter(@Nullable List<HotVideoInfoBean.GreatVideoBean> data, Context context) {
        super(data);
        // convert reads mContext for Glide and for the dp and screen-size math.
        mContext = context;
        // Only view type 2 is registered, and only case 2 in convert binds a checkbox and cover.
        addItemType(2, R.layout.item_small_card_video);
        uncheckAll();
    }


    /**
     *
     * @param newData 数据源
     */
    @Override
    public void setNewData(@Nullable List<HotVideoInfoBean.GreatVideoBean> newData) {
        super.setNewData(newData);
        // Runs after super so getData() already has the new list's size; every earlier flag is
        // dropped, though mCheckStates is left as it was.
        uncheckAll();
    }

    /** One unchecked flag per row (getData(): a null list has become an empty one). */
    private void uncheckAll() {
        maps = new HashMap<Integer, Boolean>();
        for(int i = 0; i < getData().size(); i++)
        {
            maps.put(i, false);
        }
    }

    /**
     *
     * @param newData 追加数据
     */
    @Override
    public void addData(@NonNull Collection<? extends HotVideoInfoBean.GreatVideoBean> newData) {
        super.addData(newData);
        // New keys continue after the old ones; with 10 rows and 5 added, keys 10 to 14 get false.
        int start = maps.size();
        for(int i = start; i < start + newData.size(); i++)
        {
            maps.put(i, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HotVideoInfoBean.GreatVideoBean item) {
        helper.setText(R.id.title_tv,item.getTitle());
        switch (helper.getItemViewType()) {
            case 2:

                AppCompatCheckBox cb_select = helper.getView(R.id.cb_select);
                if(isShowDelete){
                    // The tag keeps the position at bind time; the listener keys mCheckStates by
                    // this tag but keys maps by the holder's current position.
                    cb_select.setTag(helper.getAdapterPosition());
                    cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                            maps.put(helper.getAdapterPosition(), isChecked);
                            int position = (int) view.getTag();
                            if(isChecked)
                            {
                                mCheckStates.put(position, true);
                            } else {
                                mCheckStates.delete(position);
                            }

                            if(itemOnClickListener != null){
                                itemOnClickListener.onEditItem(mCheckStates.size());
                            }
                        }
                    });
                    // The listener is attached before this call, so when the saved flag differs
                    // from the view's current state, restoring it also runs the listener and
                    // brings mCheckStates and the reported count in line.
                    cb_select.setChecked(maps.get(helper.getAdapterPosition()));
                    cb_select.setVisibility(View.VISIBLE);
                } else {
                    cb_select.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.cv);
                ImageView cover_pic_iv = helper.getView(R.id.cover_pic_iv);
                ViewGroup.LayoutParams params = cover_pic_iv.getLayoutParams();
                int spacing = DensityUtil.dip2px(mContext,8f);
                // Two columns with three gaps: on a 1080px screen where 8dp comes to 24px, width
                // is (1080 - 72) / 2 = 504.
                int width = (int) ((DensityUtil.getScreenSize(mContext).x-spacing*3)/2f);
                params.width=width;
                // Square covers, and covers with an unknown width of 0, get a square box; the zero
                // check also keeps the division below from running with width 0.
                if(item.getCover_width()==item.getCover_height() || item.getCover_width()==0){
                    params.height=width;
                }else{
                    // Keeps the cover's aspect ratio: a 720x1280 cover at width 504 gives a scale
                    // of 0.7 and a height of 896.
                    float wScale =  (float)width/item.getCover_width();
                    params.height =(int) (item.getCover_height()*wScale);
                }
                cover_pic_iv.setLayoutParams(params);
                Glide.with(mContext).load(item.getVideo_cover_url()).into(cover_pic_iv);
                break;
            default:
                break;
        }
    }


    public void isShowDelete(boolean isShowDelete)
    {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }



    public Map<Integer, Boolean> getAdapterMap()
    {
        // Hands back the live map itself, so a caller's changes show up in the adapter.
        if(maps!=null) {
            return maps;
        }
        return null;
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Clears only the checked-position set; the flags in maps stay as they are.
     */
    public void clearStatusArray(){
        mCheckStates.clear();
    }


}
