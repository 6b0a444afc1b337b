/*
 * Shows a paginated, pull-to-refresh grid of either the user's videos or the user's posters, and
 * lets the user select items and delete them. The mode is chosen once, from the isVideo argument.
 * initData reads the enterprise id, builds the one adapter that matches the mode and requests the
 * first page. The refresh and load-more listeners then set page and isFirst and call the same list
 * method, whose response either replaces or appends adapter data. The host toggles edit mode
 * through setFlDeleteVisible; the delete button then opens a confirm popup that collects the
 * selected ids, sends one delete call and, on status "0", reloads page one. Every request and
 * response handler shares page, isFirst and isLoadOnce, so the order in which they are updated
 * matters.
 */
package com.example.newenergy.labage.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.adapter.MarketingToolMoreVideoAdapter;
import com.example.newenergy.labage.adapter.HotPosterAdapter;
import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.bean.HotPosterInfoBean;
import com.example.newenergy.labage.bean.HotVideoInfoBean;
import com.example.newenergy.labage.interfaces.ItemOnClickListener;
import com.example.newenergy.labage.other.StaggeredDividerItemDecoration;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.CommonPopupWindowUtil;
import com.example.newenergy.labage.utils.DensityUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.OnMultiClickListener;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xrw.baseapp.base.BaseBean;
import com.xrw.baseapp.common.MyFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的素材
 */

public class MineSourceFragment extends MyFragment {
    /**
     * These fields are filled by MineSourceFragment_ViewBinding and stay null until binding runs.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefresh_layout)
    SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Read from the "isVideo" argument in initData. It decides every branch between video and
     * poster requests, adapters and delete calls.
     */
    private boolean isVideo;    // true 视频 ， false 海报

    /**
     * These request parameters are sent as strings with each list query. Only page changes: it
     * goes up on load-more, back to 1 on refresh or after a delete, and down again through
     * downPage when a later page fails or comes back empty.
     */
    private int type = 0, limit = 10, page = 1, label = 4, cid = 8;
    private int eid;//企业id
    /**
     * isFirst tells a response handler whether to replace adapter data (true) or append to it
     * (false), and whether an empty page means "no items" or "end reached". isLoadOnce limits the
     * progress dialog to the initial loading and is cleared by the first usable response.
     */
    private boolean isFirst = true, isLoadOnce = true;
    private LBGApiService mApi;

    /**
     * Stores the mode in the arguments bundle so that initData can read it back.
     */
    public static MineSourceFragment newFragment(boolean isVideo) {
        MineSourceFragment fragment = new MineSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVideo", isVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initAdapter creates only the adapter that matches isVideo; the other one stays null.
     */
    MarketingToolMoreVideoAdapter videoAdapter;
    HotPosterAdapter posterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_source;
    }

    @Override
    protected void initData() {
        StatService.onPageStart(LabageApp.app().getBaseContext(), "我的素材");
        // getArguments() must be non-null here, so the fragment should be built through
        // newFragment.
        isVideo = getArguments().getBoolean("isVideo");
        eid = SharedPreferencesUtils.getInstance().getUser(getContext()).getEid();
        mApi = RetrofitUtil.Api();
        // The adapters must exist before the first request, because the response handler passes
        // its data into them.
        initAdapter();
        if (isVideo) {
            getVideoList(label, cid, page, limit, type);
        } else {
            getPosterList(label, cid, page, limit, type);
        }

        smartrefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and sets isFirst, so the response replaces the list
                // instead of appending to it.
                isFirst = true;
                page = 1;
                if (isVideo) {
                    getVideoList(label, cid, page, limit, type);
                } else {
                    getPosterList(label, cid, page, limit, type);
                }
            }
        });
        smartrefreshLayout.setEnableLoadMore(true);
        smartrefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances page before the call. If that page fails or comes back empty,
                // the handlers step it back with downPage, so the next pull asks for the same page
                // again; for example, page 3 failing returns page to 2.
                isFirst = false;
                page++;
                if (isVideo) {
                    getVideoList(label, cid, page, limit, type);
                } else {
                    getPosterList(label, cid, page, limit, type);
                }
            }
        });
        initPop();
    }

    //删除的弹框
    private CommonPopupWindow mDeleteCallPop;

    private void initPop() {
        // Confirm dialog for deleting the selected items. It reuses a shared popup layout and
        // retitles its two action views as delete and cancel.
        mDeleteCallPop = new CommonPopupWindow(getContext(), R.layout.pop_bind_success_layout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            private TextView mTv_delete;
            private TextView mTv_cancel;
            private TextView mTv_title;
            private TextView mTv_intro;

            @Override
            protected void initView() {
                View view = getContentView();
                mTv_delete = view.findViewById(R.id.tv_clue_detail);
                mTv_cancel = view.findViewById(R.id.tv_voice_list);
                mTv_title = view.findViewById(R.id.tv_title);
                mTv_intro = view.findViewById(R.id.tv_intro);
                mTv_title.setText("温馨提示");
                mTv_intro.setText("确定删除已选中的素材吗？");
                mTv_delete.setText("删除");
                mTv_cancel.setText("取消");
            }

            @Override
            protected void initEvent() {
                mTv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // sourceIdList is reused between deletions and cleared here, so ids from
                        // an earlier deletion are not sent again.
                        if (null == sourceIdList) {
                            sourceIdList = new ArrayList<>();
                        } else {
                            sourceIdList.clear();
                        }
                        if (isVideo) {
                            if (null != videoAdapter) {
                                List<HotVideoInfoBean.GreatVideoBean> data = videoAdapter.getData();
                                Map<Integer, Boolean> adapterMap = videoAdapter.getAdapterMap();
                                // The adapter map's keys are positions in the adapter's data list,
                                // and a true value marks a selected item. Each selected item's id
                                // is added as a string.
                                for (Map.Entry<Integer, Boolean> entry : adapterMap.entrySet()) {
                                    if (entry.getValue()) {
                                        sourceIdList.add(data.get(entry.getKey()).getVideo_id() + "");
                                    }
                                }
                                // The ids are sent as a comma-separated string made by stripping
                                // the brackets from List.toString(): ids 12 and 34 give "[12,
                                // 34]", which becomes "12, 34". The selection is cleared after the
                                // ids are taken.
                                deleteVideo(sourceIdList.toString().trim().substring(1, sourceIdList.toString().trim().length() - 1));
                                videoAdapter.clearStatusArray();
                                LogUtils.d("结果" + sourceIdList.toString().trim().substring(1, sourceIdList.toString().trim().length() - 1));
                            }
                        } else {
                            if (null != posterAdapter) {
                                List<HotPosterInfoBean.HotPosterBean> data = posterAdapter.getData();
                                Map<Integer, Boolean> adapterMap = posterAdapter.getAdapterMap();
                                for (Map.Entry<Integer, Boolean> entry : adapterMap.entrySet()) {
                                    if (entry.getValue()) {
                                        sourceIdList.add(data.get(entry.getKey()).getPoster_id() + "");
                                    }
                                }

                                // Clearing the selection before the delete call works because the
                                // ids are already copied into sourceIdList. The string sent is
                                // built the same way as in the video branch.
                                posterAdapter.clearStatusArray();
                                deletePoster(sourceIdList.toString().trim().substring(1, sourceIdList.toString().trim().length() - 1));
                                LogUtils.d("结果" + sourceIdList.toString().trim().substring(1, sourceIdList.toString().trim().length() - 1));
                            }
                        }
                        // After any delete attempt the button returns to disabled and gray until
                        // the adapter reports a new selection through onEditItem.
                        tvDeleteBtn.setEnabled(false);
                        tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                        getPopupWindow().dismiss();
                    }
                });
                mTv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // On dismiss, the host window gets back full opacity and loses its dim-behind
                // flag, undoing any dimming applied while the popup was shown.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getAttachActivity().getWindow().getAttributes();
                        attributes.alpha = 1f;
                        getAttachActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getAttachActivity().getWindow().setAttributes(attributes);
                    }
                });
            }
        };
    }

    /**
     * 获取海报列表
     */
    @SuppressLint("CheckResult")
    public void getPosterList(int label, int cid, int page, int size, int type) {
        // Every parameter is sent as a string; eid comes from the stored user read in initData.
        Map<String, String> map = new HashMap<>();
        map.put("label", label + "");
        map.put("cid", cid + "");
        map.put("page", page + "");
        map.put("limit", size + "");
        map.put("type", type + "");
        map.put("eid", eid + "");
        mApi.getHotPosterListInfo(map)
                .compose(transformHttp())
                .doOnSubscribe(disposable -> {
                    // The progress dialog appears only while no usable response has arrived yet.
                    // Later requests rely on the refresh layout's own indicators.
                    if (isLoadOnce) {
                        showProgress();
                    }
                })
                .doOnNext(hotPosterInfoBeanBaseBean -> {
                    // Every response, empty or not, stops the progress dialog and both refresh
                    // indicators, whichever one started the request.
                    hideProgress();
                    smartrefreshLayout.finishRefresh();
                    smartrefreshLayout.finishLoadMore();
                })
                .doOnError(throwable -> {
                    // A failure stops the progress and refresh indicators too, as an answer does.
                    hideProgress();
                    smartrefreshLayout.finishRefresh();
                    smartrefreshLayout.finishLoadMore();
                    // Only a failed load-more rolls page back; a failed first request or refresh
                    // keeps page at 1.
                    if (!isFirst) {
                        downPage();
                    }
                })
                .subscribe(hotPosterInfoBeanBaseBean -> {
                    // A response without data changes nothing and leaves isLoadOnce set, so the
                    // next request shows progress again.
                    if (hotPosterInfoBeanBaseBean.getData() != null) {
                        isLoadOnce = false;

                        HotPosterInfoBean data = hotPosterInfoBeanBaseBean.getData();

                        // There are three outcomes. A non-empty list is shown, replacing or
                        // appending according to isFirst. An empty later page means the end was
                        // reached, so it shows a toast and rolls page back. An empty first page
                        // shows the empty view.
                        if (data.getList() != null && data.getList().size() > 0) {
                            {
                                rlEmpty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                refreshPosterAdapter(data.getList());
                            }
                        } else if (!isFirst && data.getList().size() == 0) {
                            showToast("已经到底了！");
                            downPage();
                        } else {
                            ((MineSourceActivity) getAttachActivity()).setRightTitle("选择");
                            flDelete.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        }
                    }

                }, throwable -> {
                    // An error reaches both doOnError and this consumer: doOnError resets the
                    // indicators and the page, and this consumer only shows the message.
                    showToast(throwable.getMessage());

                });
    }

    /**
     * Follows the same flow as getPosterList, but for videos. Here isLoadOnce is cleared by any
     * non-null response, even one whose list is empty.
     */
    @SuppressLint("CheckResult")
    public void getVideoList(int label, int cid, int page, int size, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("label", label + "");
        map.put("cid", cid + "");
        map.put("page", page + "");
        map.put("limit", size + "");
        map.put("type", type + "");
        map.put("eid", eid + "");
        mApi.getHotVideoListFromSource(map)
                .compose(transformHttp())
                .doOnSubscribe(disposable -> {
                    if (isLoadOnce) {
                        showProgress();
                    }
                })
                .doOnNext(published -> {
                    hideProgress();
                    smartrefreshLayout.finishRefresh();
                    smartrefreshLayout.finishLoadMore();
                })
                .doOnError(throwable -> {
                    hideProgress();
                    smartrefreshLayout.finishRefresh();
                    smartrefreshLayout.finishLoadMore();
                    if (!isFirst) {
                        downPage();
                    }
                })
                .subscribe(published -> {
                    if (null != published) {
                        isLoadOnce = false;
                    }

                    if (null != published) {
                        HotVideoInfoBean data = published.getData();
                        List<HotVideoInfoBean.GreatVideoBean> list = data.getList();

                        // Branches the same way as getPosterList: the list is shown, the
                        // end-of-list toast appears with a page rollback, or the empty view is
                        // shown.
                        if (list != null && list.size() > 0) {
                            {
                                rlEmpty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                refreshVideoAdapter(list);
                            }
                        } else if (!isFirst && data.getList().size() == 0) {
                            showToast("已经到底了！");
                            downPage();
                        } else {
                            ((MineSourceActivity) getAttachActivity()).setRightTitle("选择");
                            flDelete.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        }
                    }

                }, throwable -> {
                    showToast(throwable.getMessage());

                });
    }

    private void initAdapter() {
        if (isVideo) {
            // In video mode, tapping an item's child view opens the video detail page, and
            // selection changes drive the delete button.
            videoAdapter = new MarketingToolMoreVideoAdapter(new ArrayList<>(), getContext());
            videoAdapter.bindToRecyclerView(rv);
            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's current data, the same list the delete dialog
                    // reads selections from.
                    HotVideoInfoBean.GreatVideoBean bean = (HotVideoInfoBean.GreatVideoBean) adapter.getData().get(position);
                    ARouteToGreatVideo(bean.getVideo_id() + "");
                }
            });

            videoAdapter.setItemOnClickListener(new ItemOnClickListener() {
                @Override
                public void onEditItem(int size) {
                    // size is the number of items currently selected. Any selection enables the
                    // red delete button; no selection disables it and turns it gray.
                    if (size > 0) {
                        tvDeleteBtn.setEnabled(true);
                        tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_red));
                    } else {
                        tvDeleteBtn.setEnabled(false);
                        tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                    }
                }
            });

        } else {
            // In poster mode, a plain item click opens the poster detail page with the item's id
            // and a fixed cid of "8".
            posterAdapter = new HotPosterAdapter(new ArrayList<>());
            posterAdapter.bindToRecyclerView(rv);

            posterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<HotPosterInfoBean.HotPosterBean> data = adapter.getData();
                    ARouter.getInstance()
                            .build("/poser/PosterDetailsActivity")
                            .withString("id", data.get(position).getPoster_id() + "")
                            .withString("cid", "8")
                            .navigation();
                }
            });

            // Only onEditItem has an effect in poster mode; the other callbacks are left empty.
            posterAdapter.setItemOnClickListener(new ItemOnClickListener() {

                @Override
                public void onAttentionClick(int type, int guanzhuId) {

                }

                @Override
                public void onEditItem(int size) {

                    LogUtils.d("size 大小 ==》" + size);

                    if (size > 0) {
                        tvDeleteBtn.setEnabled(true);
                        tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_red));
                    } else {
                        tvDeleteBtn.setEnabled(false);
                        tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                    }

                }

                @Override
                public void onAddClueClick(int clueId, int isMy) {

                }

                @Override
                public void onDeleteItem(int adapterPosition) {

                }

                @Override
                public void onEditTitleClick(String title, int id, int adapterPosition) {

                }

            });
        }
        // The cast requires the RecyclerView's layout manager to be a StaggeredGridLayoutManager.
        // With gap handling off, items stay in their spans. Removing the animator stops item
        // animations on data changes, and the decoration adds 8 dp of spacing converted to pixels.
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) rv.getLayoutManager();
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setItemAnimator(null);
        rv.addItemDecoration(new StaggeredDividerItemDecoration(DensityUtil.dip2px(getContext(), 8)));
    }

    /**
     * Steps page back after a failed or empty load-more, without taking it below 0.
     */
    public void downPage() {
        if (page != 0) {
            page--;
        }
    }

    /**
     * Marks each video item with item type 2 before passing the list on. isFirst chooses between
     * replacing the data (first page, refresh, after a delete) and appending it (load-more).
     */
    private void refreshVideoAdapter(List<HotVideoInfoBean.GreatVideoBean> list) {
        if (list != null && list.size() > 0) {
            //添加视频标志
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setItemType(2);
            }
            if (isFirst) {
                videoAdapter.setNewData(list);
            } else {
                videoAdapter.addData(list);
            }
        }
    }

    /**
     * Applies the same replace-or-append rule as refreshVideoAdapter, without changing item types.
     */
    private void refreshPosterAdapter(List<HotPosterInfoBean.HotPosterBean> list) {
        LogUtils.d("ceshi", "数据长度 == >" + list.size());
        if (list != null && list.size() > 0) {
            LogUtils.d("ceshi", "数据长度 == >" + list.size());
            if (isFirst) {
                posterAdapter.setNewData(list);
            } else {
                posterAdapter.addData(list);
            }
        }
    }

    //跳转到视频详情页
    private void ARouteToGreatVideo(String id) {
        ARouter.getInstance()
                .build("/video/GreatVideoActivity")
                .withString("id", id)
                .navigation();
    }

    /**
     * The delete bar and its button, shown only in edit mode.
     */
    @BindView(R.id.fl_delete)
    FrameLayout flDelete;
    @BindView(R.id.tv_delete_btn)
    TextView tvDeleteBtn;

    /**
     * 管理
     */
    public void setFlDeleteVisible(boolean isvisible) {
        if (null != flDelete) {
            if (isvisible) {
                flDelete.setVisibility(View.VISIBLE);
                tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                smartrefreshLayout.setEnableRefresh(false);
                smartrefreshLayout.setEnableLoadMore(false);
                if (isVideo) {
                    videoAdapter.isShowDelete(true);
                } else {
                    posterAdapter.isShowDelete(true);
                }
            } else {
                flDelete.setVisibility(View.GONE);
                smartrefreshLayout.setEnableRefresh(true);
                smartrefreshLayout.setEnableLoadMore(true);
                if (isVideo) {
                    videoAdapter.isShowDelete(false);
                } else {
                    posterAdapter.isShowDelete(false);
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        // The button starts disabled and is enabled only by onEditItem once something is selected.
        tvDeleteBtn.setEnabled(false);
        tvDeleteBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the confirm popup built in initPop, so initData must have run before the
                // first click.
                CommonPopupWindowUtil.openPop(getAttachActivity(), mDeleteCallPop.getPopupWindow(), tvDeleteBtn, Gravity.CENTER, R.style.animAlpha);
            }
        });
    }

    /**
     * Filled by the confirm dialog with the id of each selected item, one string per item.
     */
    private List<String> sourceIdList; //删除的id集合

    @SuppressLint("CheckResult")
    public void deleteVideo(String ids) {
        // ids is the comma-separated id string built in the confirm dialog.
        mApi.DeleteVideo(ids)
                .compose(transformHttp())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) {
                        if (null != bean) {
                            // Only a status of "0" reloads the list from its first page. Any other
                            // status leaves the list as it is.
                            if (bean.getStatus().equals("0")) {
                                // Reloading from page one with isFirst set replaces the whole
                                // list, so the removed items drop out of it.
                                isFirst = true;
                                page = 1;
                                getVideoList(label, cid, page, limit, type);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void deletePoster(String ids) {
        mApi.DeletePoster(ids)
                .compose(transformHttp())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) {
                        if (null != bean) {
                            // On success, the posters are reloaded from page one in replace mode.
                            if (bean.getStatus().equals("0")) {
                                isFirst = true;
                                page = 1;
                                getPosterList(label, cid, page, limit, type);
                            }
                        }
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-statistics span that initData opened under the same page name.
        StatService.onPageEnd(LabageApp.app().getBaseContext(), "我的素材");
    }
}
