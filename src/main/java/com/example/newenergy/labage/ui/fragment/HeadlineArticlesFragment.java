/*
 * Shows a paged, linear list of articles for one label, with channel tabs above it, loaded from
 * the article-list API. The flow matches the poster grid. setTabTitle builds the tabs. Tab
 * selection, pull-to-refresh and refreshFragment load page 1 and replace the list, while load-more
 * increments page and appends. setCarXZ stores filters for the next request. An empty first page
 * is shown by binding a fresh adapter with an empty view, not by hiding the list. Tapping an
 * article opens it in WebViewActivity.
 */
package com.example.newenergy.labage.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.HeadlineArticleAdapter;
import com.example.newenergy.labage.bean.ArticleInfoBean;
import com.example.newenergy.labage.bean.ChannelListBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.ui.activity.WebViewActivity;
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

public class HeadlineArticlesFragment extends MyFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tl_two_level)
    TabLayout tlTwoLevel;
    @BindView(R.id.smartrefresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private LBGApiService mApi;

    HeadlineArticleAdapter adapter;
    private List<ArticleInfoBean.ArticleBean> mData;


    private int limit = 10;
    private int page = 1;
    /**
     * Sent as the type query value. Nothing here changes it, so every request sends 0.
     */
    private int type = 0;
    private int label;
    private int cid;

    //筛选条件必传参数
    private String startTime = "";
    //筛选条件必传参数
    private String endTime = "";
    //筛选条件必传参数
    private String articleTitle = "";

    /**
     * isFirst picks replace or append in refreshAdapter, and whether an empty or failed response
     * rolls page back. Only load-more sets it false.
     */
    private boolean isFirst = true;
    private List<ChannelListBean.ChannelBean> mArticleChannelBeans;
    /**
     * Cleared by the first non-null result, so the progress dialog appears only until then.
     */
    private boolean isLoadOnce = true;
    //车系ID
    private int series_id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_layout;
    }

    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
        mData = new ArrayList<>();
        initAdapter();
        // Acts only once setTabTitle has stored the channel list. The cid comes from the selected
        // position, and adding the first tab selects it and fires this listener.
        tlTwoLevel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mArticleChannelBeans != null) {
                    HeadlineArticlesFragment.this.cid = mArticleChannelBeans.get(tlTwoLevel.getSelectedTabPosition()).getCid();
                    page = 1;
                    isFirst = true;
                    getArticleList(label, cid, page, limit, type, articleTitle, series_id, startTime, endTime);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Goes back to page 1 with replace semantics, whatever page load-more had reached.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mData.clear();
                isFirst = true;
                page = 1;
                getArticleList(label, cid, page, limit, type, articleTitle, series_id, startTime, endTime);
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
        // page is raised before the request is sent. A failed or empty reply steps it back through
        // downPage, e.g. 5 becomes 6 and then returns to 5.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFirst = false;
                HeadlineArticlesFragment.this.page += 1;
                getArticleList(label, cid, page, limit, type, articleTitle, series_id, startTime, endTime);
            }
        });
    }


    @SuppressLint("CheckResult")
    private void getArticleList(int label, int cid, int page, int limit, int type, String title, int series_id, String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        map.put("label", "" + label);
        map.put("cid", "" + cid);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("type", "" + type);
        map.put("title", title);
        // 车系筛选时添加改id
        if (series_id != -1) {
            map.put("series_id", "" + series_id);
        } else {
            map.put("series_id", "");
        }
        map.put("start_time", startTime);
        map.put("end_time", endTime);

        // Progress shows only while isLoadOnce is true. Both doOnNext and doOnError hide it and
        // stop the pull indicators, so the refresh UI ends either way.
        mApi.getArticleListFromSource(map).compose(transformHttp())
                .doOnSubscribe(runnable -> {
                    if (isLoadOnce) {
                        showProgress();
                    }
                }).doOnNext(result -> {
                    hideProgress();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();

                }).doOnError(error -> {
                    hideProgress();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // A failed later page undoes the page step. A failed first page keeps page at
                    // 1.
                    if (!isFirst) {
                        downPage();
                    }

                })
                .subscribe(result -> {
                    // Any non-null result clears isLoadOnce before its list is checked.
                    if (result != null) {
                        isLoadOnce = false;
                        ArticleInfoBean articleInfoBean = result.getData();
                        List<ArticleInfoBean.ArticleBean> articles = articleInfoBean.getList();
                        if (articles != null && articles.size() > 0) {

                            refreshAdapter(articles);
                        } else {
                            // An empty or missing load-more list marks the end, and page steps back so the
                            // next pull repeats the same number.
                            if (!isFirst) {
                                showToast("已经到底了！");
                                downPage();

                            } else {
                                //显示缺省页
                                adapter = null;
                                // A fresh adapter is bound, dropping the previous tab's items, and
                                // the empty layout is set on it at full size. Later data reaches
                                // this new adapter through setNewData.
                                initAdapter();
                                View view = getLayoutInflater().inflate(R.layout.layout_rv_empty, null);
                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                adapter.setEmptyView(view);
                            }

                        }
                    }

                }, err -> {
                    showToast(err.getMessage());
                }
        );

    }

    /**
     * Sets its own LinearLayoutManager and turns off the adapter's built-in load-more, because
     * paging is driven by the refresh layout.
     */
    private void initAdapter() {
        adapter = new HeadlineArticleAdapter(getContext(), R.layout.item_article_layout, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(false);
    }

    /**
     * Steps back one page but never below 0. It runs after a load-more fails or returns nothing.
     */
    public void downPage() {
        if (page != 0) {
            page--;
        }
    }

    public void refreshFragment() {
        isFirst = true;
        page = 1;
        getArticleList(label, cid, page, limit, type, articleTitle, series_id, startTime, endTime);
    }

    /**
     * label is updated only when the channel list is non-empty; otherwise it keeps its old value.
     * Tabs are appended in list order, so positions index mArticleChannelBeans.
     */
    public void setTabTitle(ChannelListBean channelListBeans) {
        if (channelListBeans != null) {
            mArticleChannelBeans = channelListBeans.getChannel();
            if (mArticleChannelBeans != null && mArticleChannelBeans.size() > 0) {
                label = channelListBeans.getLabel();
                for (int i = 0; i < mArticleChannelBeans.size(); i++) {
                    TabLayout.Tab tab = tlTwoLevel.newTab();
                    tab.setText(mArticleChannelBeans.get(i).getCname());
                    tlTwoLevel.addTab(tab);
                }
            }
        }
    }

    /**
     * Stores filters without reloading. A later tab change, pull or refreshFragment call applies
     * them, and -1 as series_id sends an empty value.
     */
    public void setCarXZ(String startTime, String endTime, int series_id, String articleTitle) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.series_id = series_id;
        this.articleTitle = articleTitle;
    }

    /**
     * The first page replaces the adapter data and later pages are appended. An empty list leaves
     * the adapter unchanged.
     */
    private void refreshAdapter(List<ArticleInfoBean.ArticleBean> list) {
        if (list != null && list.size() > 0) {
            if (isFirst) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * Opens the tapped article's URL in WebViewActivity, passing its title, intro, picture and
     * article id as well.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ArticleInfoBean.ArticleBean> data = adapter.getData();
        ArticleInfoBean.ArticleBean bean = data.get(position);

        WebViewActivity.start(getContext(),
                bean.getTitle(), bean.getUrl(),
                true,
                bean.getTitle(),
                bean.getIntro(),
                bean.getPic(),
                bean.getArticle_id()
        );


    }
}
