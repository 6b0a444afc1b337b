/*
 * Pages through the people of one activity in a BaseQuickAdapter: showList builds the adapter and
 * fetches page 1, the adapter's load-more listener fetches each later page, and the first answer
 * also fills the summary line. Subclasses override page and showSummary and set activityId in
 * init, which both hooks use.
 */
package com.example.newenergy.home.marketingtool.activity;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.base.BaseActivity;
import com.example.newenergy.base.BaseBean;
import com.example.newenergy.home.bean.IntentionDetailBean;
import com.example.newenergy.home.marketingtool.bean.ExpandActivityDetailBean;
import com.example.newenergy.home.marketingtool.bean.ShowActivityBean;
import com.example.newenergy.labage.utils.RetrofitUtils;

import io.reactivex.Observable;

/**
 * An expand activity's data (extra "ACTIVITY_QRCODE"): its counts and, page by page, the people
 * who joined it.
 */
public class ActivityDataActivity extends BaseActivity {
    /**
     * Protected so a subclass's init can fill it from its own extra before calling showList.
     */
    protected String activityId;
    private BaseQuickAdapter<IntentionDetailBean.ListBean, BaseViewHolder> adapter;
    /**
     * Next page to ask for; it advances only when a page arrives, so after a failure the retry
     * asks for the same page.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void init() {
        // The extra must hold a ShowActivityBean.ListBean.
        activityId = ((ShowActivityBean.ListBean) getIntent().getSerializableExtra("ACTIVITY_QRCODE")).getId();
        showList("活动数据");
    }

    /** Sets the title and the list of people, and asks for the first page. */
    protected void showList(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<IntentionDetailBean.ListBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, IntentionDetailBean.ListBean item) {
                helper.setText(android.R.id.text1, item.getName()).setText(android.R.id.text2, item.getMobile() + "  " + item.getTime());
            }
        };
        RecyclerView rv = findViewById(R.id.rv);
        adapter.bindToRecyclerView(rv);
        // The adapter calls loadPage itself when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadPage, rv);
        loadPage();
    }

    @SuppressLint("CheckResult")
    private void loadPage() {
        page(pageNo).subscribe(data -> {
            // The post-increment compares first: only the answer to page 1 sees 1, shows the
            // summary, and leaves pageNo at 2.
            if (pageNo++ == 1) showSummary(data);
            adapter.addData(data.getList());
            // With total 45: sizes 20 and 40 keep load-more open, and 45 ends it.
            if (adapter.getData().size() < data.getTotal()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }, t -> {
            adapter.loadMoreFail();
            showToast(t.getMessage());
        });
    }

    /** Page pageNo (20 a page) of the people. */
    protected Observable<? extends IntentionDetailBean> page(int pageNo) {
        return RetrofitUtils.Api().getExpandActivityDetail(pageNo, 20, activityId).compose(transformHttp()).map(BaseBean::getData);
    }

    protected void showSummary(IntentionDetailBean data) {
        // The cast holds because this class's page returns getExpandActivityDetail data;
        // IntentionPersonActivity overrides this method, so its answers never reach the cast.
        ExpandActivityDetailBean detail = (ExpandActivityDetailBean) data;
        ((TextView) findViewById(R.id.tv_summary)).setText(detail.getActivityName() + "\n浏览 " + detail.getBrowseNum()
                + "    分享 " + detail.getShareNum() + "    参与 " + detail.getTotal());
    }
}
