/*
 * Robolectric tests of the headline articles screen against the backend replacement. Each test
 * starts the backend, starts ARouter anew and signs in as employee 1. It then navigates by route
 * to the articles screen and opens the started intent. It waits until the first
 * HeadlineArticlesFragment shows a first page of 10 titles. Checks read the adapter's data and the
 * latest toast. tearDown ends the app's start, so answers still pending die with their screens
 * instead of landing in the next test.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.labage.bean.ArticleInfoBean;
import com.example.newenergy.labage.ui.activity.HeadlineArticlesActivity;
import com.example.newenergy.labage.ui.activity.WebViewActivity;
import com.example.newenergy.labage.ui.fragment.HeadlineArticlesFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.StubBackend;

/** The articles screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    private StubBackend backend;
    private HeadlineArticlesActivity activity;
    private HeadlineArticlesFragment page;

    @Before
    public void setUp() throws Exception {
        // Comes before signIn, which takes its token and employee record from this backend.
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        AppHost.signIn(backend, 1);
        // Under Robolectric this only records the start; nextStarted picks up the intent and
        // AppHost.open creates the screen.
        ARouter.getInstance().build("/article/MoreArticleActivity").navigation();
        activity = AppHost.open(AppHost.nextStarted());
        // The page may not be in the fragment manager right after setup, so the test waits for it.
        AppHost.waitUntil(() -> firstPage() != null);
        page = firstPage();
        // A page holds 10 articles; the paging check below counts on that.
        AppHost.waitUntil(() -> titles().size() == 10);
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    /**
     * The first HeadlineArticlesFragment in manager order, or null while none has been added.
     */
    private HeadlineArticlesFragment firstPage() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HeadlineArticlesFragment) return (HeadlineArticlesFragment) fragment;
        }
        return null;
    }

    private RecyclerView list() {
        return page.getView().findViewById(R.id.rv);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Assumes every adapter item is an ArticleInfoBean.ArticleBean.
        for (Object item : ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData()) {
            titles.add(((ArticleInfoBean.ArticleBean) item).getTitle());
        }
        return titles;
    }

    @Test
    public void pagesSearchesByTitleAndOpensAnArticle() throws Exception {
        // Paging: the first load gives 10 items and the next load 2 more, making 12. A third load
        // adds nothing, and the screen shows its end-of-list toast instead.
        assertEquals("逐日价格公布", titles().get(0));
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.smartrefresh_layout);
        refresh.autoLoadMore();
        AppHost.waitUntil(() -> titles().size() == 12);
        refresh.autoLoadMore();
        AppHost.waitUntil(() -> "已经到底了！".equals(ShadowToast.getTextOfLatestToast()));

        EditText input = activity.findViewById(R.id.et_input);
        // The IME search action runs the title search; the list is replaced by exactly the four
        // matching titles, in the order given.
        input.setText("星途");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitUntil(() -> titles().equals(Arrays.asList("星途OTA升级说明", "星途用户故事", "星途冬季试驾", "星途上市发布会回顾")));

        // The first search result opens WebViewActivity. It loads the H5 detail page for
        // article_id=10, shows that article's title and shows the share button.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity article = AppHost.open(next);
        assertEquals(backend.baseUrl + "h5/article/detail.html?article_id=10",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("星途OTA升级说明", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, article.findViewById(R.id.tv_share).getVisibility());
    }

    @Test
    public void aFailedPageLeavesTheListAndTheFilterUsable() throws Exception {
        // The article list request now fails with status "1". The toast carries the server's
        // message, which transformHttp passed along as the error.
        backend.on("labage/article/get_list", r -> {
            throw new StubBackend.ApiError("1", "网络异常");
        });
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.smartrefresh_layout);
        refresh.autoLoadMore();
        AppHost.waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // A refresh can still start after the failed load-more.
        assertTrue(refresh.autoRefresh());

        // with no car series (their request failed) the filter's reset has no 全部 to mark
        backend.on("labage/h5/car/car_list", r -> {
            throw new StubBackend.ApiError("1", "网络异常");
        });
        ARouter.getInstance().build("/article/MoreArticleActivity").navigation();
        HeadlineArticlesActivity second = AppHost.open(AppHost.nextStarted());
        // Runs the queued answers, including the failed car-series request, before the filter is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        second.findViewById(R.id.ll_right).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.ll_cz).performClick();
        // The reset still clears the start date when the series grid is empty.
        assertEquals("", ((TextView) filter.findViewById(R.id.start_time)).getText().toString());
    }

    @Test
    public void channelTabsAndTheFilterNarrowTheList() {
        TabLayout channels = page.getView().findViewById(R.id.tl_two_level);
        // Tab 1 narrows the list to its two articles; going back to tab 0 restores the full first
        // page of 10.
        channels.getTabAt(1).select();
        AppHost.waitUntil(() -> titles().equals(Arrays.asList("充电桩建设提速", "新能源汽车销量再创新高")));
        channels.getTabAt(0).select();
        AppHost.waitUntil(() -> titles().size() == 10);

        activity.findViewById(R.id.ll_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView start = filter.findViewById(R.id.start_time);
        TextView end = filter.findViewById(R.id.tv_end_time);
        // A start date after today is refused with a toast.
        start.setText("2999-01-01");
        filter.findViewById(R.id.ll_ok).performClick();
        assertEquals("开始时间不能大于今日时间", ShadowToast.getTextOfLatestToast());
        // A start date later than the end date is refused as well.
        start.setText("2024-03-01");
        end.setText("2024-02-01");
        filter.findViewById(R.id.ll_ok).performClick();
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());

        // With the end date cleared, only the start date 2024-03-01 stays. Choosing series
        // position 1 then narrows the list to the two matching articles.
        end.setText("");
        GridView cars = filter.findViewById(R.id.gv_cx);
        cars.performItemClick(cars.getChildAt(1), 1, 1); // 星途
        filter.findViewById(R.id.ll_ok).performClick();
        AppHost.waitUntil(() -> titles().equals(Arrays.asList("星途OTA升级说明", "星途用户故事")));
    }
}
