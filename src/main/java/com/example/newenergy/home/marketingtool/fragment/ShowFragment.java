/*
 * Shows a paged list of activities, with pull-to-refresh and load-more. onCreate reads the user's
 * phone and maps the title to activityType. init sets up the adapter and listeners once, then
 * calls onRefresh. onRefresh always requests page 1 and replaces the rows, while
 * onLoadMoreRequested requests pageNo and appends. The two paths lock each other out while
 * running: refresh turns off load-more, and load-more disables the swipe layout. Item buttons open
 * detail screens, or confirm and then delete an activity.
 */
package com.example.newenergy.home.marketingtool.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.base.BaseFragment;
import com.example.newenergy.home.marketingtool.activity.ActivityDataActivity;
import com.example.newenergy.home.marketingtool.activity.ActivityQRcodeActivity;
import com.example.newenergy.home.marketingtool.activity.IntentionPersonActivity;
import com.example.newenergy.home.marketingtool.activity.ShowActivity;
import com.example.newenergy.home.marketingtool.adapter.ShowAdapter;
import com.example.newenergy.home.marketingtool.bean.ShowActivityBean;
import com.example.newenergy.labage.utils.RetrofitUtils;
import com.example.newenergy.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    boolean isLoadOnce;
    String title;
    ShowAdapter adapter;
    /**
     * Next page for load-more. After a refresh it is 2, and a successful load-more fetches page 2
     * and moves it to 3.
     */
    int pageNo = 1;//开始页数
    int pageSize = 20;//每页多少条数
    String mobile;
    String activityType;//"0" 自展活动，其他为 "1"

    public static ShowFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        ShowFragment fragment = new ShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, and the phone number is then sent with every list request this fragment
        // makes.
        mobile = SharedPreferencesUtils.getInstance().getToken(getActivity()).getPhone();
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }
        if (title.equals("自展活动")) {
            activityType = "0";
        } else {
            activityType = "1";
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        if (isLoadOnce) {
            return;
        }
        isLoadOnce = true;
        // activityType is handed to the adapter as well as being sent in each list request.
        adapter = new ShowAdapter(new ArrayList<>(), activityType);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemChildClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, rv);
        srl.setColorSchemeColors(getResources().getColor(R.color.color_2D81FF));
        srl.setOnRefreshListener(this);
        onRefresh();
    }


    /**
     * A null list leaves the shown rows as they are, while an empty list replaces them with
     * nothing.
     */
    private void refreshAdapter(ShowActivityBean bean) {
        List<ShowActivityBean.ListBean> list = bean.getList();
        if (list != null) adapter.setNewData(list);
    }

    /**
     * Only a non-empty page is appended and keeps paging open. For example, with pageSize 20, a
     * page of 20 rows or of 3 rows is appended, while a page with none or a null list ends paging.
     */
    private void loadMoreRefreshAdapter(ShowActivityBean bean) {
        List<ShowActivityBean.ListBean> list = bean.getList();
        if (list != null) {
            if (list.size() > 0) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRefresh() {

        // ShowActivity.screened and searchKey are read at request time, so each refresh uses
        // whatever filter and search they hold then.
        RetrofitUtils.Api()
                .getExpandActivityList(1, pageSize, mobile,
                        ShowActivity.screened,
                        activityType,
                        ShowActivity.searchKey)
                .compose(transformHttp(false))
                .doOnSubscribe(disposable -> {
                    // Load-more is off during a refresh so a page request cannot append to a list
                    // that is about to be replaced.
                    adapter.setEnableLoadMore(false);
                    srl.setRefreshing(true);
                })
                .doOnError(t -> {
                    // Paging goes on from the rows still shown.
                    adapter.setEnableLoadMore(true);
                    srl.setRefreshing(false);
                })
                .subscribe(s -> {
                    pageNo = 2;
                    adapter.setEnableLoadMore(true);
                    srl.setRefreshing(false);
                    if (s != null && s.getData() != null) {
                        refreshAdapter(s.getData());
                    }
                }, t -> showToast(t.getMessage()));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLoadMoreRequested() {

        RetrofitUtils.Api()
                .getExpandActivityList(pageNo,
                        pageSize, mobile,
                        ShowActivity.screened,
                        activityType,
                        ShowActivity.searchKey)
                .compose(transformHttp(false))
                .doOnSubscribe(disposable -> {
                    // The swipe layout is disabled during a load-more so a refresh cannot replace
                    // the list in the middle of a page.
                    srl.setEnabled(false);
                })
                .doOnError(t -> {
                    srl.setEnabled(true);
                    // pageNo moves on only in the success handler, so after loadMoreFail a retry
                    // asks for the same page again.
                    adapter.loadMoreFail();
                })
                .subscribe(s -> {
                    // pageNo advances on every successful response, even one whose page turns out
                    // empty.
                    pageNo++;
                    srl.setEnabled(true);
                    if (s != null && s.getData() != null) {
                        loadMoreRefreshAdapter(s.getData());
                    } else {
                        adapter.loadMoreEnd();
                    }
                }, t -> showToast(t.getMessage()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is passed on to the delete, which removes the row holding it once the server
        // has answered.
        ShowActivityBean.ListBean item = (ShowActivityBean.ListBean) adapter.getData().get(position);
        // The data and QR screens get the whole item as an extra, so ListBean must be storable in
        // an Intent. The intention screen gets only the item's id.
        switch (view.getId()) {
            case R.id.BLTextView5://活动数据
                startActivity(new Intent().setClass(getContext(), ActivityDataActivity.class).putExtra("ACTIVITY_QRCODE", item));
                break;
            case R.id.BLTextView6://删除
                // The delete runs only from the positive button. The negative button just closes
                // the dialog and leaves the row in place.
                new AlertDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("您确定要删除这个活动吗！")
                        .setPositiveButton("确定", (dialogInterface, which) -> deleteEvent(item, position))
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .create()
                        .show();
                break;
            case R.id.BLTextView7://二维码
                startActivity(new Intent().setClass(getContext(), ActivityQRcodeActivity.class).putExtra("ACTIVITY_QRCODE", item));
                break;
            case R.id.BLTextView8:// 意向人员
                startActivity(new Intent().setClass(getContext(), IntentionPersonActivity.class).putExtra("activityId", item.getId()));
                break;
            default:
                break;
        }

    }

    @SuppressLint("CheckResult")
    private void deleteEvent(ShowActivityBean.ListBean item, int i) {

        RetrofitUtils
                .Api()
                .deleteExpandActivity(item.getId())
                .compose(transformHttp())
                .subscribe(s -> {
                    // The row is removed locally only after the server call succeeds. On failure,
                    // the row stays and the error is shown. Its position is looked up now: an
                    // earlier delete or a refresh may have moved or replaced it.
                    int position = adapter.getData().indexOf(item);
                    if (position != -1) {
                        adapter.remove(position);
                    }
                }, t ->
                        showToast(t.getMessage()));
    }
}
