/*
 * Shows a user's card from a UserBean the caller passes in through setUserData. It makes no
 * requests of its own, since initData does nothing. The views must already be bound when
 * setUserData is called, because refreshCardUi writes to them directly.
 */
package com.example.newenergy.labage.ui.card;

import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.xrw.baseapp.common.MyFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardInfoFragment extends MyFragment {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vx)
    TextView tvVx;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private LBGApiService mApi;

    public CardInfoFragment() {
    }

    public static CardInfoFragment newFragment() {
        return new CardInfoFragment();
    }

    @Override
    protected void initData() {

    }

    /**
     * Precondition: the fragment's views are bound; before that, the view fields are null.
     */
    public void setUserData(UserBean bean) {
        refreshCardUi(bean);
    }

    private void refreshCardUi(UserBean bean) {
        // The avatar is loaded every time, even when it is empty.
        Glide.with(getContext()).load(bean.getAvatar()).into(civHead);
        tvUsername.setText(bean.getName());
        tvDealerName.setText(bean.getDealer_name());
        tvPosition.setText(bean.getPosition());
        // The work year gets the 年 suffix, e.g. 5 becomes "5年".
        tvYear.setText(bean.getWork_year()+"年");
        tvPhone.setText(bean.getMobile());
        // tvVx keeps its previous text when the WeChat value is null or empty.
        if(bean.getWechat()!=null&&!bean.getWechat().equals("")){
            tvVx.setText(bean.getWechat());
        }
        tvAddress.setText(bean.getAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cardinfo_fragment_layout;
    }

}
