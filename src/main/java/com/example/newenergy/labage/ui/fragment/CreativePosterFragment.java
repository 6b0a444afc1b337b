/*
 * Shows a paged, staggered grid of posters for one label, with a row of channel tabs, and loads
 * each page from the poster-list API. setTabTitle has to supply the channel list before tabs can
 * drive loading. Selecting a tab, pull-to-refresh and refreshFragment all reload page 1 and
 * replace the grid. Load-more increments page and appends. setCarXZ only stores filters for the
 * next request. The listeners and response callbacks share page, isFirst and isLoadOnce: the
 * callbacks use them to replace or append adapter data, and to step page back when a later page
 * fails or comes back empty.
 */
package com.example.newenergy.labage.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.HotPosterAdapter;
import com.example.newenergy.labage.bean.ChannelListBean;
import com.example.newenergy.labage.bean.HotPosterInfoBean;
import com.example.newenergy.labage.other.StaggeredDividerItemDecoration;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.DensityUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xrw.baseapp.common.MyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreativePosterFragment extends MyFragment implements BaseQuickAdapter.OnItemClickListener {

    private LBGApiService mApi;
    @BindView(R.id.tl_two_level)
    TabLayout tlTwoLevel;
    @BindView(R.id.rv)
    RecyclerView rv;


    HotPosterAdapter adapter;
    @BindView(R.id.smartrefresh_layout)
    SmartRefreshLayout smartrefreshLayout;

    /**
     * Sent as the type query value. Nothing here changes it, so every request sends 0.
     */
    private int type = 0;
    //每页获取条数，默认10
    private int limit = 10;
    //页数
    private int page = 1;

    /**
     * label comes from setTabTitle and cid from the selected channel tab. Both stay 0 until those
     * run, so a request made earlier sends 0 for each.
     */
    private int label;
    private int cid;

    //筛选条件必传参数
    private String startTime = "";
    //筛选条件必传参数
    private String endTime = "";
    //筛选条件必传参数
    private String posterTitle = "";

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * isFirst makes refreshAdapter replace or append, and decides whether an empty or failed
     * response rolls page back. Every reload path sets it true; only load-more sets it false.
     */
    private boolean isFirst = true;
    private List<ChannelListBean.ChannelBean> mPosterChannelBeans;
    /**
     * Stays true until a response carries non-null data, so the progress dialog shows only on the
     * first load. Later loads rely on the pull indicators.
     */
    private boolean isLoadOnce = true;
    //筛选条件必传参数 -1 全部车系   具体车系传具体车系ID
    private int series_id;


    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
        initAdapter();
        // The channel is read from the TabLayout's selected position, not the tab argument, and
        // nothing happens until setTabTitle has stored the channel list. TabLayout selects the
        // first tab added, so building tabs in setTabTitle fires this listener if it is already
        // registered.
        tlTwoLevel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mPosterChannelBeans != null) {
                    CreativePosterFragment.this.cid = mPosterChannelBeans.get(tlTwoLevel.getSelectedTabPosition()).getCid();
                    page = 1;
                    isFirst = true;
                    getPosterList(label, cid, page, limit, type, posterTitle, series_id, startTime, endTime);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A refresh always goes back to page 1 and replaces the grid, whatever page load-more had
        // reached.
        smartrefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isFirst = true;
                page = 1;
                getPosterList(label, cid, page, limit, type, posterTitle, series_id, startTime, endTime);
            }
        });
        smartrefreshLayout.setEnableLoadMore(true);
        // page is advanced before the request is sent. A failed or empty response undoes the step
        // through downPage, e.g. 3 becomes 4 and then returns to 3.
        smartrefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFirst = false;
                page += 1;
                getPosterList(label, cid, page, limit, type, posterTitle, series_id, startTime, endTime);
            }
        });
    }

    /**
     * Only stores the filters and reloads nothing, so they apply from the next tab change, pull or
     * refreshFragment call. A series_id of -1 sends an empty series filter.
     */
    public void setCarXZ(String startTime, String endTime, int series_id, String posterTitle) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.series_id = series_id;
        this.posterTitle = posterTitle;
    }


    /**
     * On a first-page load the list replaces the adapter data; on a later page it is appended. An
     * empty list changes nothing, so old items stay in place.
     */
    private void refreshAdapter(List<HotPosterInfoBean.HotPosterBean> list) {
        LogUtils.d("ceshi","数据长度 == >" + list.size());
        if (list != null && list.size() > 0) {
            LogUtils.d("ceshi","数据长度 == >" + list.size());
            if (isFirst) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * Reloads page 1 with the current label, channel and filters, and replaces the grid.
     */
    public void refreshFragment() {
        isFirst = true;
        page = 1;
        getPosterList(label, cid, page, limit, type, posterTitle, series_id, startTime, endTime);
    }


    /**
     * Builds the query map from the arguments, except the title entry, which comes from the
     * posterTitle field. The response handlers then work on the fragment's own fields, such as
     * isFirst and page.
     */
    @SuppressLint("CheckResult")
    public void getPosterList(int label, int cid, int page, int limit, int type, String title, int series_id, String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        map.put("label", "" + label);
        map.put("cid", "" + cid);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("type", "" + type);
        map.put("title", posterTitle);
        // This entry is overwritten just below. -1 becomes an empty value; any other id, including
        // the default 0, is sent as its number.
        map.put("series_id", "");
        // 车系筛选时添加改id
        if (series_id != -1) {
            map.put("series_id", "" + series_id);
        } else {
            map.put("series_id", "");
        }
        map.put("start_time", startTime);
        map.put("end_time", endTime);

        // doOnSubscribe shows progress only before the first data response. doOnNext and doOnError
        // both hide it and stop the refresh and load-more indicators, so the pull UI ends on
        // success and on failure.
        mApi.getHotPosterListInfo(map).compose(transformHttp())
                .doOnSubscribe(runnable -> {
                    if (isLoadOnce) {
                        showProgress();

                    }
                }).doOnNext(bean -> {
                    hideProgress();
                    smartrefreshLayout.finishRefresh();
                    smartrefreshLayout.finishLoadMore();

                }).doOnError(error -> {
                    hideProgress();
                    smartrefreshLayout.finishRefresh();
                    smartrefreshLayout.finishLoadMore();
                    // A failed later page undoes the step made by load-more. A failed first page
                    // leaves page at 1.
                    if (!isFirst) {
                        downPage();
                    }

                })
                .subscribe(hotPosterInfoBeanHttpResult -> {
                    // A response with null data changes no view and leaves isLoadOnce true, so the
                    // next request shows progress again.
                    if (hotPosterInfoBeanHttpResult.getData() != null) {
                        isLoadOnce = false;
                        HotPosterInfoBean hotPosterInfoBean = hotPosterInfoBeanHttpResult.getData();
                        if (hotPosterInfoBean.getList() != null && hotPosterInfoBean.getList().size() > 0) {
                            // The grid is shown again in case an earlier empty first page had
                            // hidden it behind rlEmpty.
                            rlEmpty.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                            refreshAdapter(hotPosterInfoBean.getList());
                        } else {
                            // An empty or missing load-more list means the end. page goes back,
                            // e.g. from 4 to 3, so the next pull asks for 4 again. An empty first
                            // page shows rlEmpty instead.
                            if (!isFirst) {
                                showToast("已经到底了！");
                                downPage();
                            } else {
                                rlEmpty.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                        }
                    }
                }, err -> {
                    // Errors, including those that already passed through doOnError, surface only
                    // as a toast of their message.
                    showToast(err.getMessage());
                }
        );
    }

    /**
     * rv must already carry a StaggeredGridLayoutManager, because it is cast without a check.
     * GAP_HANDLING_NONE and the null item animator stop items moving between spans when pages are
     * appended. The decoration adds 8dp spacing.
     */
    private void initAdapter() {
        adapter = new HotPosterAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(rv);
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) rv.getLayoutManager();
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setItemAnimator(null);
        rv.addItemDecoration(new StaggeredDividerItemDecoration(DensityUtil.dip2px(getContext(), 8)));
    }

    /**
     * Steps back one page but never below 0. It runs after a load-more fails or comes back empty.
     */
    public void downPage() {
        if (page != 0) {
            page--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_creative_poster;
    }

    /**
     * Adds one tab per channel in list order, so a tab's position indexes mPosterChannelBeans.
     * Tabs are only appended, so a second call adds duplicates.
     */
    public void setTabTitle(ChannelListBean channelListBeans) {
        if (channelListBeans != null) {
            label = channelListBeans.getLabel();
            mPosterChannelBeans = channelListBeans.getChannel();
            if (mPosterChannelBeans != null && mPosterChannelBeans.size() > 0) {
                for (int i = 0; i < mPosterChannelBeans.size(); i++) {
                    TabLayout.Tab tab = tlTwoLevel.newTab();
                    tab.setText(mPosterChannelBeans.get(i).getCname());
                    tlTwoLevel.addTab(tab);
                }
            }
        }
    }

    /**
     * Channel id 9 opens the module detail route with the poster picture. Any other cid opens the
     * poster details route with the selected channel's cid, read again from the tab position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<HotPosterInfoBean.HotPosterBean> list = adapter.getData();
        if (cid == 9) {
            ARouter.getInstance().build("/poster/ModuleDetailActivity")
                    .withString("url", list.get(position).getPic())
                    .withString("id", list.get(position).getPoster_id() + "")
                    .navigation();
        } else {
            ARouter.getInstance().build("/poser/PosterDetailsActivity")
                    .withString("id", list.get(position).getPoster_id() + "")
                    .withString("cid", mPosterChannelBeans.get(tlTwoLevel.getSelectedTabPosition()).getCid() + "")
                    .navigation();
            LogUtils.d("ceshi","cid == >" + mPosterChannelBeans.get(tlTwoLevel.getSelectedTabPosition()).getCid() );
        }


    }
}
