/*
 * Describes one list item with a title and an int drawable. Its setters return this so an item can
 * be built in one chained expression.
 */
package com.example.newenergy.home.marketingtool.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MarketingToolPagerAdapterBean implements MultiItemEntity {

    private String title;
    private int drawable;

    public String getTitle() {
        return title;
    }

    public MarketingToolPagerAdapterBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getDrawable() {
        return drawable;
    }

    public MarketingToolPagerAdapterBean setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public static final int DEFAULT_CLASSFIY = 6;

    /**
     * Every instance reports the same item type, 6, so a multi-type adapter handles all of these
     * items with a single layout.
     */
    @Override
    public int getItemType() {
        return DEFAULT_CLASSFIY;
    }
}
