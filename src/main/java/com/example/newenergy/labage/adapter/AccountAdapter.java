/*
 * Binds Account items into rows showing the avatar and account text. A checkmark appears only on
 * the row whose adapter position equals mPosition, and the delete control is shown only while
 * delete mode is on. convert reads both flags, so changing either needs a redraw: isShowDelete
 * does this itself, whereas a caller that changes mPosition must call notify itself.
 */
package com.example.newenergy.labage.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.Account;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<Account, BaseViewHolder> {
    /**
     * Public and starting at 0, so the first row is marked until a caller moves it.
     */
    public int mPosition = 0;
    private boolean isShowDelete;

    public AccountAdapter(@Nullable List<Account> data) {
        super(R.layout.item_change_account_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Account item) {
        //默认使用第一个
        if (helper.getAdapterPosition() == mPosition) {
            helper.getView(R.id.cb_select_one).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the checkmark's space, so unselected rows keep the
            // same layout as the selected one.
            helper.getView(R.id.cb_select_one).setVisibility(View.INVISIBLE);
        }
        if (isShowDelete) {
            helper.getView(R.id.rl_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_delete).setVisibility(View.GONE);
        }
        /**添加点击监听事件*/
        helper.addOnClickListener(R.id.rl_delete);
        helper.addOnClickListener(R.id.rl_account);
        // A failed load shows the gray color resource in place of the avatar.
        Glide.with(mContext)
                .load(item.getAvatar())
                .error(R.color.gray)
                .into((ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_account, item.getAccount());
    }


    /**
     * 隐藏展示删除按钮
     */
    public void isShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

}
