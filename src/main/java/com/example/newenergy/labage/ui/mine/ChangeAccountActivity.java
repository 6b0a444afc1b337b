/*
 * Shows the accounts saved by AccountHelper in a list and lets the user switch to one, delete one,
 * or open AddAccountActivity to add another. Switching logs in with the row's stored mobile and
 * password, saves the token and credentials, fetches the profile, saves the account again and
 * reopens the main screen. A login the server refuses removes that account from the saved list and
 * sends the user to the login screen. The title bar's right button toggles the adapter's delete
 * mode.
 */
package com.example.newenergy.labage.ui.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.AccountAdapter;
import com.example.newenergy.labage.bean.Account;
import com.example.newenergy.labage.bean.Token;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.other.AccountHelper;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.xrw.baseapp.base.ActivityCollector;
import com.xrw.baseapp.common.MyActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/mine/ChangeAccountActivity")
public class ChangeAccountActivity extends MyActivity {

    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.rl_add_account)
    RelativeLayout rlAddAccount;

    /**
     * Created only when a saved list exists, so onRightClick checks it for null.
     */
    private AccountAdapter mAccountAdapter;

    /**
     * Starts false; each right-button press flips it.
     */
    private boolean isShowDelete;
    private LBGApiService mApi;
    /**
     * Loaded once in initData; deletions are written back with AccountHelper.saveAccount.
     */
    private List<Account> mAccountInfo;
    /**
     * The account chosen for switching; both network callbacks read it after the tap.
     */
    private Account mAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.changeaccount_activity_layout;
    }


    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
        // If no list is stored, no adapter or row listeners are set, so the list stays empty.
        mAccountInfo = AccountHelper.getAccountInfo(getContext());
        if (mAccountInfo != null) {
            mAccountAdapter = new AccountAdapter(mAccountInfo);
            mAccountAdapter.bindToRecyclerView(rvAccount);
            mAccountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_account:
                            // Records the tapped row in the adapter, then redraws the whole list.
                            mAccountAdapter.mPosition = position;
                            CheckBox checkBox;
                            // getViewByPosition gives null for a row that is not currently laid
                            // out, so the checkbox is shown only when the row is on screen.
                            View v = adapter.getViewByPosition(position, R.id.rl_item);
                            if (v != null) {
                                checkBox = v.findViewById(R.id.cb_select_one);
                                checkBox.setVisibility(View.VISIBLE);

                            }
                            adapter.notifyDataSetChanged();
                            // The first row is handled differently: tapping it only closes the
                            // screen, while any other row logs in with that row's stored
                            // credentials.
                            if (position == 0) {
                                finish();
                            } else {
                                mAccount = (Account) adapter.getData().get(position);
                                if (mAccount != null) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("mobile", mAccount.getAccount());
                                    map.put("password", mAccount.getPassword());
                                    LogUtils.d("mobile" + mAccount.getAccount());
                                    getLogin(map);
                                }
                            }
                            break;
                        case R.id.rl_delete:
                            // The row is removed and the list is saved before any branching.
                            // Deleting the first row sends the user to the login screen and
                            // finishes all activities; any other deletion just hands the updated
                            // list to the adapter.
                            mAccountInfo.remove(position);
                            AccountHelper.saveAccount(getContext(), mAccountInfo);
                            if (position == 0) {
                                ARouter.getInstance().build("/main/LoginActivity").navigation();
                                ActivityCollector.finishAll();
                            } else {
                                mAccountAdapter.setNewData(mAccountInfo);
                            }
                            break;
                    }

                }
            });
        }
    }

    @Override
    public void onRightClick(View view) {
        // For example, the first press turns delete mode on and sets the title to "完成"; the next
        // press turns it off and sets it back to "编辑".
        isShowDelete = !isShowDelete;
        if (mAccountAdapter != null) {
            mAccountAdapter.isShowDelete(isShowDelete);
        }
        if (isShowDelete) {
            setRightTitle("完成");
        } else {
            setRightTitle("编辑");
        }
    }

    @Override
    protected void initEvent() {
        rlAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/mine/AddAccountActivity").navigation();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getLogin(Map<String, String> map) {
        mApi.Login(map)
                .compose(transformHttp(true))
                .subscribe(bean -> {
                    if (bean != null) {
                        Token token = bean.getData();
                        if (token != null) {
                            SharedPreferencesUtils.getInstance().saveToken(getContext(), bean.getData());
                            SharedPreferencesUtils.getInstance().saveMobileAndPassword(getContext(), map.get("mobile"), map.get("password"));
                            getUserInfo();
                        }
                    }
                }, e -> {
                    // Only the server's refusal (a status other than "0", which transformHttp turns
                    // into a plain Exception with the server's message) drops the saved account; a
                    // request that failed (no network, an HTTP error, an unreadable answer) shows
                    // its message and keeps it.
                    if (e.getClass() != Exception.class) {
                        showToast(e.getMessage());
                        return;
                    }
                    showToast("账号或密码不对！");
                    // The saved login is cleared before the account is dropped. remove(Object)
                    // matches by equals, and the shortened list is persisted.
                    SharedPreferencesUtils.getInstance().clearLoginInfo(getContext());
                    mAccountInfo.remove(mAccount);
                    AccountHelper.saveAccount(this, mAccountInfo);
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    ActivityCollector.finishAll();
                    finish();
                });
    }

    @SuppressLint("CheckResult")
    private void getUserInfo() {
        mApi.getUserInfo()
                .compose(transformHttp())
                .subscribe(bean -> {
                    UserBean userBean = bean.getData();
                    SharedPreferencesUtils.getInstance().saveUser(getContext(), userBean);
                    // Saves the tapped row's own Account object, with its stored password, rather
                    // than building a new one from the profile.
                    AccountHelper.saveAddAccount(this, mAccount);
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                    ActivityCollector.finishAll();
                    finish();
                }, e -> {
                    showToast(e.getMessage());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause for page tracking.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
