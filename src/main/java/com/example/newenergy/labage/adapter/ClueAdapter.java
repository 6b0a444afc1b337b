/*
 * Binds each clue to a row with its name, car series, three source levels, a formatted creation
 * time and phone number. A disabled checkbox marks the single row whose adapter position equals
 * selectPosition. The mark is recomputed on every bind from that one index.
 */
package com.example.newenergy.labage.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.ClueListBean;

import java.util.List;

public class ClueAdapter extends BaseQuickAdapter<ClueListBean.ClueBean, BaseViewHolder> {

    private OnItemClickListener onClickListener;
    /**
     * Each bind puts true for the position matching selectPosition and deletes every other bound
     * position, so it holds true for the selected row at most.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private int selectPosition = 0;

    public ClueAdapter(@Nullable List<ClueListBean.ClueBean> data) {
        super(R.layout.item_clue_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueListBean.ClueBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_series_name, item.getSeries_name());
        helper.setText(R.id.tv_first, item.getSource().getFirst());
        helper.setText(R.id.tv_two, item.getSource().getTwo());
        helper.setText(R.id.tv_three, item.getSource().getThree());
        helper.setText(R.id.tv_time, mContext.getResources().getString(R.string.clue_time, item.getCreated_at()));
        helper.setText(R.id.tv_phone, item.getMobile());

        AppCompatCheckBox cbCheck = helper.getView(R.id.cb_select);
        cbCheck.setTag(helper.getAdapterPosition());
        // Disabled so a tap cannot toggle it; only setSelectPosition decides which box is checked.
        cbCheck.setEnabled(false);

        if (helper.getAdapterPosition() == getSelectPosition()){
            int position = (int) cbCheck.getTag();
            cbCheck.setChecked(true);
            mCheckStates.put(position,true);
        } else {
            int position = (int) cbCheck.getTag();
            cbCheck.setChecked(false);
            mCheckStates.delete(position);
        }
        // Reads back the state just written, so the box ends checked exactly when this row is the
        // selected position.
        cbCheck.setChecked(mCheckStates.get(helper.getAdapterPosition()));

    }


    /**
     * Stores the index without notifying, so the new mark appears only once rows are rebound; the
     * default 0 marks the first row.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnItemClickListener(ClueAdapter.OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClick();
    }
}
