/*
 * Binds each CarBean to the single-text row layout, putting its series name into the text view;
 * the list passed in becomes the adapter's data.
 */
package com.example.newenergy.labage.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.CarBean;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarBean, BaseViewHolder> {
    public CarAdapter(@Nullable List<CarBean> data) {
        super(R.layout.text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBean item) {
        helper.setText(R.id.tv_item,item.getSeries_name());
    }
}
