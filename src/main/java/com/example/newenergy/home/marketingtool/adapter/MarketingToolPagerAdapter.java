/*
 * Splits a list of tool entries into pages of five for a ViewPager, with page count = ceil(size /
 * 5), so 12 entries give 3 pages and the last page holds entries 10 and 11. Each page is built on
 * demand in instantiateItem as a horizontal row of inflated icon-and-title cells, added to the
 * container and returned as the page key. A click on a cell reports that entry's index in the
 * whole list, not its slot on the page. setData swaps the list, recomputes the page count and
 * notifies the pager.
 */
package com.example.newenergy.home.marketingtool.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.bean.MarketingToolPagerAdapterBean;

import java.util.List;

public class MarketingToolPagerAdapter extends PagerAdapter {

    /**
     * Number of pages, recomputed from the list size by the constructor and by setData.
     */
    private int count;
    private Activity context;
    private List<MarketingToolPagerAdapterBean> marketingToolPagerAdapterBeans;
    private OnItemClickListener onItemClickListener;

    public MarketingToolPagerAdapter(Activity context, List<MarketingToolPagerAdapterBean> marketingToolPagerAdapterBeans) {
        this.context = context;
        this.marketingToolPagerAdapterBeans = marketingToolPagerAdapterBeans;
        if (marketingToolPagerAdapterBeans.size() == 0) {
            count = 0;
        }
        // Rounds up so a partial last page still counts: 7 entries give 7 / 5.0 = 1.4, so 2 pages.
        count = (int) Math.ceil(marketingToolPagerAdapterBeans.size() / 5.0);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page's own LinearLayout, so a page view matches its key only
        // by identity.
        return view == o;


    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int number = 5;
        // 每一页显示内容是5个
        // 第position页从第number * position个元素开始显示
        final int start = number * position;
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Scans the whole list and keeps only indexes in [start, start + 5), so the last page may
        // hold fewer than five cells.
        for (int k = 0; k < marketingToolPagerAdapterBeans.size(); k++) {
            //展示每页的内容
            if (k >= start && k < start + number) {
                View view = View.inflate(context, R.layout.item_marketing_tool_pager, null);
                TextView tv = view.findViewById(R.id.tv);
                ImageView iv = view.findViewById(R.id.iv);
                tv.setText(marketingToolPagerAdapterBeans.get(k).getTitle());
                iv.setImageDrawable(context.getResources().getDrawable(marketingToolPagerAdapterBeans.get(k).getDrawable()));

                // Copied into an effectively final local for the lambda; it is the absolute list
                // index passed to onClick.
                int finalK = k;
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(finalK);
                    }
                });


                ll.addView(view, new LinearLayout.LayoutParams(context.getWindowManager().getDefaultDisplay().getWidth() / marketingToolPagerAdapterBeans.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        // The row must be in the container before it is returned as the page key.
        container.addView(ll);

        return ll;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the LinearLayout returned by instantiateItem.
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<MarketingToolPagerAdapterBean> marketingToolPagerAdapterBeans) {
        this.marketingToolPagerAdapterBeans = marketingToolPagerAdapterBeans;
        if (marketingToolPagerAdapterBeans.size() == 0) {
            count = 0;
        }
        count = (int) Math.ceil(marketingToolPagerAdapterBeans.size() / 5.0);
        // Tells the pager that the count and list have changed.
        notifyDataSetChanged();
    }
}
