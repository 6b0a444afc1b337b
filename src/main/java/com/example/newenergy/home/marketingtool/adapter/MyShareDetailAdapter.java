/*
 * Binds a share-detail list of two row types. Level-0 cards show the sharer, up to four viewer
 * avatars, a "viewed by N people" line and, depending on the item's tag, a first-level or
 * secondary section header with its own background. Each card can show a nested RecyclerView of
 * viewers, which opens and closes on click, with its state stored on the item so recycled rows
 * redraw correctly. Level-1 rows show only a name and avatar. expand inserts an item's sub-items,
 * and recursively those of sub-items already expanded, into mData right after the parent, then
 * notifies the insert. The secondary header's total is supplied through the two-argument
 * setNewData and addData.
 */
package com.example.newenergy.home.marketingtool.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.bean.BrowseVosBean;
import com.example.newenergy.home.marketingtool.bean.ShareInfoBean;
import com.noober.background.drawable.DrawableCreator;
import com.sina.weibo.sdk.utils.UIUtils;

import java.util.Collection;
import java.util.List;

public class MyShareDetailAdapter extends BaseMultiItemQuickAdapter<ShareInfoBean.SecondShareVosBean, BaseViewHolder> {
    /**
     * Level 0 uses item_my_share_detail and level 1 uses item_my_share_detail_b, as registered in
     * the constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * The default is true
     */
    private boolean isOnlyExpandOne = true;
    /**
     * Set from a tag-10 item's browse count when that row binds.
     */
    String browseNum;
    /**
     * Shown in the tag-11 "次级分享" header; set by the two-argument setNewData and addData.
     */
    String browseSecondTotalNum;

    public MyShareDetailAdapter(List<ShareInfoBean.SecondShareVosBean> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_my_share_detail);
        addItemType(TYPE_LEVEL_1, R.layout.item_my_share_detail_b);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareInfoBean.SecondShareVosBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:

                RecyclerView recyclerView = helper.getView(R.id.rv);
                List<BrowseVosBean> browseVos = item.getBrowseVos();
                LinearLayout avatarRow = helper.getView(R.id.linearLayout4);
                // A recycled holder still has the last card's avatars, so the row is emptied
                // before it is refilled.
                avatarRow.removeAllViews();
                // With no viewer list, the arrow imageView14 is hidden and no avatars are added.
                if (browseVos == null) {
                    helper.setGone(R.id.imageView14, false);
                } else {
                    // With more than four viewers, only the first four are shown and the arrow
                    // appears: 6 viewers show 4 avatars and the arrow, while 3 viewers show 3
                    // avatars and no arrow.
                    if (browseVos.size() > 4) {
                        helper.setGone(R.id.imageView14, true);
                        for (int i = 0; i < 4; i++) {
                            View view = View.inflate(mContext, R.layout.view_my_share_detail, null);
                            ImageView iv = view.findViewById(R.id.iv);
                            TextView tv = view.findViewById(R.id.tv);
                            Glide.with(mContext).load(browseVos.get(i).getWxHead()).into(iv);
                            tv.setText(browseVos.get(i).getWxName());
                            // A width of 0 with weight 1 splits the row evenly among the avatars.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearParams.weight = 1.0f;
                            avatarRow.addView(view, linearParams);

                        }
                    } else {
                        helper.setGone(R.id.imageView14, false);
                        for (int i = 0; i < browseVos.size(); i++) {
                            View view = View.inflate(mContext, R.layout.view_my_share_detail, null);
                            ImageView iv = view.findViewById(R.id.iv);
                            TextView tv = view.findViewById(R.id.tv);
                            Glide.with(mContext).load(browseVos.get(i).getWxHead()).into(iv);
                            tv.setText(browseVos.get(i).getWxName());
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearParams.weight = 1.0f;
                            avatarRow.addView(view, linearParams);

                        }
                    }
                }


                ImageView iv = helper.getView(R.id.iv);
                Glide.with(mContext).load(item.getWxHead()).into(iv);
                TextView browseNumTv = helper.setText(R.id.textView40, item.getWxName()).setText(R.id.textView41, "有" + item.getBrowseNum() + "人看过").getView(R.id.textView41);
                // setFlags sets the whole flag set, so underline is the only flag left on this
                // paint.
                browseNumTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                // lineRound is a filled box with 5dp corners, used for tag-10 cards; bgRadius,
                // below, is a 1dp grey outline with the same corners, used for all other cards.
                Drawable lineRound = new DrawableCreator.Builder()
                        .setCornersRadius(UIUtils.dip2px(5, mContext))
                        .setSolidColor(mContext.getResources().getColor(R.color.color_fff2f7ff))
                        .build();

                Drawable bgRadius = new DrawableCreator.Builder()
                        .setCornersRadius(UIUtils.dip2px(5, mContext))
                        .setStrokeWidth(UIUtils.dip2px(1, mContext))
                        .setStrokeColor(mContext.getResources().getColor(R.color.color_ffe4e4e4))
                        .build();


                View cl = helper.getView(R.id.cl);

                // Tag 10 marks the first-level header, which shows the item's own count; tag 11
                // marks the secondary header, which shows browseSecondTotalNum; any other tag
                // hides both the header text and view4.
                if (item.getTag() == 10) {
                    browseNum = item.getBrowseNum();
                    cl.setBackground(lineRound);
                    helper.setText(R.id.textView39, Html.fromHtml("一级分享" + "<font color='#999999'>(" + item.getBrowseNum() + "人看过" + ")</font>"))
                            .setGone(R.id.textView39, true)
                            .setGone(R.id.view4, true);
                } else if (item.getTag() == 11) {
                    helper.setText(R.id.textView39, Html.fromHtml("次级分享" + "<font color='#999999'>(" + browseSecondTotalNum + "人看过" + ")</font>"))
                            .setGone(R.id.textView39, true)
                            .setGone(R.id.view4, true);
                    cl.setBackground(bgRadius);

                } else {
                    helper.setGone(R.id.textView39, false)
                            .setGone(R.id.view4, false);
                    cl.setBackground(bgRadius);
                }


                // The cast needs avatarRow's parent to be a LinearLayout. The same params object
                // is changed by the click handler below and by the expanded-state block.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarRow.getLayoutParams();

                // Toggles the nested list only when the card has sub-items, and records it on the
                // item. Collapsed uses a 7dp bottom margin and the right arrow; open uses 0 and the
                // down arrow. A new adapter is bound on every click.
                helper.itemView.setOnClickListener(v -> {
                    if (item.getSubItems() != null && !item.getSubItems().isEmpty()) {
                        item.setExpanded(recyclerView.getVisibility() != View.VISIBLE);
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            layoutParams.bottomMargin = UIUtils.dip2px(7,mContext);
                            avatarRow.setLayoutParams(layoutParams);
                            recyclerView.setVisibility(View.GONE);
                            helper.setImageResource(R.id.imageView14, R.mipmap.jiantou_right);
                        } else {
                            layoutParams.bottomMargin = UIUtils.dip2px(0,mContext);
                            avatarRow.setLayoutParams(layoutParams);
                            recyclerView.setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.imageView14, R.mipmap.open_down);
                        }
                        new MyShareDetailBotAdapter(item.getSubItems()).bindToRecyclerView(recyclerView);
                    }
                });
                //有二级分享并且二级分享是打开状态的
                // Read from the item, not from the view: a recycled row may show another card's state.
                if (item.isExpanded()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A fresh nested adapter is bound here too, so a recycled row shows this
                    // item's sub-items and not the last card's.
                    new MyShareDetailBotAdapter(item.getSubItems()).bindToRecyclerView(recyclerView);
                    helper.setImageResource(R.id.imageView14, R.mipmap.open_down);
                    layoutParams.bottomMargin = UIUtils.dip2px(0,mContext);
                    avatarRow.setLayoutParams(layoutParams);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    helper.setImageResource(R.id.imageView14, R.mipmap.jiantou_right);
                    layoutParams.bottomMargin = UIUtils.dip2px(7,mContext);
                    avatarRow.setLayoutParams(layoutParams);

                }
                break;
            case TYPE_LEVEL_1:
                // Level-1 rows are flat: name and avatar only, with no click handling.
                helper.setText(R.id.tv, item.getWxName());
                Glide.with(mContext).load(item.getWxHead()).into((ImageView) helper.getView(R.id.iv));
                break;
        }
    }

    /**
     * Returns the item as IExpandable when isExpandable accepts it, otherwise null; position is a
     * data index, not an adapter position.
     */
    private IExpandable getExpandableItem(int position) {
        ShareInfoBean.SecondShareVosBean item = getItem(position);
        if (isExpandable(item)) {
            return (IExpandable) item;
        }
        return null;
    }

    @Override
    public int expand(@IntRange(from = 0) int position, boolean animate, boolean notify) {
        // Converts the adapter position to a data index: with one header, adapter position 3 is
        // mData index 2.
        position -= getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int subItemCount = 0;
        // An expandable item with no sub-items is only flagged expanded and redrawn, and 0 is
        // returned.
        if (!hasSubItems(expandable)) {
            expandable.setExpanded(true);
            notifyItemChanged(position + getHeaderLayoutCount());
            return subItemCount;
        }
        // Sub-items are inserted only if the item is not expanded yet, so a second call does not
        // add them twice.
        if (!expandable.isExpanded()) {
            List subItems = expandable.getSubItems();
            mData.addAll(position + 1, subItems);
            subItemCount += recursiveExpand(position + 1, subItems);
            expandable.setExpanded(true);
        }

        // Back to adapter positions so the notifications line up with the header offset.
        int parentPos = position + getHeaderLayoutCount();
        if (notify) {
            // With animate, the parent is redrawn and the new rows are announced as a range;
            // without it, the whole list refreshes. With notify false, nothing is announced and
            // the caller must refresh.
            if (animate) {
                notifyItemChanged(parentPos);
                notifyItemRangeInserted(parentPos + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    /**
     * Walks the list from its end so that inserting a child's sub-items after pos does not move
     * the earlier siblings still to be visited. Returns the list's size plus all nested inserts: a
     * 2-item list at position 5 whose second item is expanded with 3 sub-items inserts those at 7
     * and returns 5.
     */
    private int recursiveExpand(int position, @NonNull List list) {
        int count = list.size();
        int pos = position + list.size() - 1;
        for (int i = list.size() - 1; i >= 0; i--, pos--) {
            if (list.get(i) instanceof IExpandable) {
                IExpandable item = (IExpandable) list.get(i);
                if (item.isExpanded() && hasSubItems(item)) {
                    List subList = item.getSubItems();
                    mData.addAll(pos + 1, subList);
                    int subItemCount = recursiveExpand(pos + 1, subList);
                    count += subItemCount;
                }
            }
        }
        return count;
    }

    /**
     * The total is stored before super so the rebind that follows already shows the new number in
     * the tag-11 header.
     */
    public void setNewData(@Nullable List<ShareInfoBean.SecondShareVosBean> data, String browseSecondTotalNum) {
        this.browseSecondTotalNum = browseSecondTotalNum;
        super.setNewData(data);
    }

    /**
     * Same order as setNewData: the total is set first so the appended rows bind with it.
     */
    public void addData(@NonNull Collection<? extends ShareInfoBean.SecondShareVosBean> newData, String browseSecondTotalNum) {
        this.browseSecondTotalNum = browseSecondTotalNum;
        super.addData(newData);
    }
}
