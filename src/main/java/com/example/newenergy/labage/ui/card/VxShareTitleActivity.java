/*
 * Lets the user pick one of three share titles through mutually exclusive checkboxes, the third
 * being a custom title typed into etAutograph. On start, the router argument username is injected
 * and the saved choice is read back from SharedPreferences. The second title's text is then built
 * from username, and the current custom title is fetched from the server into the edit box. Saving
 * stores the three flags locally and, when the third is checked, sends the trimmed custom title to
 * the server before the screen closes.
 */
package com.example.newenergy.labage.ui.card;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.ShareTitleBean;
import com.example.newenergy.labage.bean.ShareTitleSelectBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.xrw.baseapp.common.MyActivity;

import java.util.HashMap;

/**
 * 微信分享标题
 */
@Route(path = "/card/ShareTitleActivity")
public class VxShareTitleActivity extends MyActivity {

    public static final String DEFAULT_USERNAME = "name";
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.cb_select_one)
    AppCompatCheckBox cbSelectOne;
    @BindView(R.id.rl_title_first)
    RelativeLayout rlTitleFirst;
    @BindView(R.id.tv_two_title)
    TextView tvTwoTitle;
    @BindView(R.id.cb_select_two)
    AppCompatCheckBox cbSelectTwo;
    @BindView(R.id.rl_title_two)
    RelativeLayout rlTitleTwo;
    @BindView(R.id.cb_select_three)
    AppCompatCheckBox cbSelectThree;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_autograph)
    EditText etAutograph;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.rl_title_three)
    RelativeLayout rlTitleThree;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_size)
    TextView etSize;

    @Autowired(name = DEFAULT_USERNAME)
    String username;

    private LBGApiService mApi;

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .keyboardEnable(true); // 解决软键盘与底部输入框冲突问题
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vxsharetitle_activity_layout;
    }

    @Override
    protected void initData() {
        // inject must run before initSp, which formats the second title with username; without it
        // username stays null.
        ARouter.getInstance().inject(this);
        mApi = RetrofitUtil.Api();
        initSp();
        initDiyShareTitle();
    }

    @Override
    protected void initEvent() {
        etAutograph.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 30, for example 12/30. This listener only
                // counts the text; it does not cut it.
                etSize.setText(etAutograph.getText().length()+"/30");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initDiyShareTitle() {
        mApi.getShareTitle()
                .compose(transformHttp())
                .subscribe(bean -> {
                    if(bean != null){
                        ShareTitleBean data = bean.getData();
                        if(data != null){
                            refreshEt(data);
                        }
                    }
                },throwable -> showToast(throwable.getMessage()));
    }

    private void refreshEt(ShareTitleBean bean) {
        // The box is editable only while the third title is chosen, as restored in initSp. The
        // listener below keeps this rule after the user toggles, but it only exists once the
        // server has answered.
        if(!cbSelectThree.isChecked()){
            etAutograph.setEnabled(false);
        }else {
            etAutograph.setEnabled(true);
        }
        etAutograph.setText(bean.getTitle());
        // Places the cursor after the loaded title.
        etAutograph.setSelection(bean.getTitle().length());
        cbSelectThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    etAutograph.setEnabled(true);
                }else {
                    etAutograph.setEnabled(false);
                }
            }
        });
    }


    private void initSp() {

        ShareTitleSelectBean shareTitleSelect = SharedPreferencesUtils.getInstance().getShareTitleSelect(getContext());
        // Restores the three flags stored by the last save.
        cbSelectOne.setChecked(shareTitleSelect.isFirst());
        cbSelectTwo.setChecked(shareTitleSelect.isTwo());
        cbSelectThree.setChecked(shareTitleSelect.isThree());
        tvTwoTitle.setText(getString(R.string.two_share_title,username));
    }

    @OnClick({R.id.cb_select_one, R.id.cb_select_two, R.id.cb_select_three, R.id.tv_save})
    public void onViewClicked(View view) {
        // The click has already toggled the tapped box, and each branch clears the other two. At
        // most one box stays checked, and tapping the checked one leaves none checked.
        switch (view.getId()) {
            case R.id.cb_select_one:
                cbSelectTwo.setChecked(false);
                cbSelectThree.setChecked(false);
                break;
            case R.id.cb_select_two:
                cbSelectOne.setChecked(false);
                cbSelectThree.setChecked(false);
                break;
            case R.id.cb_select_three:
                cbSelectOne.setChecked(false);
                cbSelectTwo.setChecked(false);
                break;
            case R.id.tv_save:
                // The flags are stored before the request, and finish() follows at once, so the
                // server's answer is not awaited.
                SharedPreferencesUtils.getInstance().saveShareTitleSelect(getContext(),cbSelectOne.isChecked(),cbSelectTwo.isChecked(),cbSelectThree.isChecked());
                if(cbSelectThree.isChecked()){
                    saveDiyTitle(etAutograph.getText().toString().trim());
                }
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void saveDiyTitle(String title) {
        LogUtils.d("ceshi","编辑框的结果是 == 》" + etAutograph.getText().toString().trim());
        HashMap<String,String> map = new HashMap<>();
        map.put("type","3");
        map.put("title",title);
        // A successful answer is ignored; only errors reach the user, as a toast.
        mApi.saveShareTitle(map)
                .compose(transformHttp())
                .subscribe(bean -> {

                },throwable -> showToast(throwable.getMessage()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page visit to Baidu Mobile Stats, paired with the call in onPause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
