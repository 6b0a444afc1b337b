/*
 * Tests the activity lists reached from the home tiles, the data, QR code and interested-people
 * screens each list row opens, the rankings, an HTML error reply and a recycled share card. Each
 * test restarts the StubBackend and signs in employee 1 through AppHost before building any
 * screen. Lists are found through the host activity's fragment manager and read from their
 * BaseQuickAdapter data, waiting with AppHost.waitUntil until the first page has arrived. Screens
 * opened from a row or tile are reached by opening the intent AppHost recorded as the next one
 * started.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.home.marketingtool.activity.ActivityDataActivity;
import com.example.newenergy.home.marketingtool.activity.ActivityQRcodeActivity;
import com.example.newenergy.home.marketingtool.activity.IntentionPersonActivity;
import com.example.newenergy.home.marketingtool.activity.MoreRankActivity;
import com.example.newenergy.home.marketingtool.activity.ShowActivity;
import com.example.newenergy.home.marketingtool.adapter.MyShareDetailAdapter;
import com.example.newenergy.home.marketingtool.bean.ResponseViewMore;
import com.example.newenergy.home.marketingtool.bean.ShareInfoBean;
import com.example.newenergy.home.marketingtool.bean.ShowActivityBean;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.StubBackend;

/** The expand activities, their three screens, and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class MarketingToolTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        AppHost.signIn(backend, 1);
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    /** The list of the tab, once its first page is in. */
    @SuppressWarnings("unchecked")
    private RecyclerView list(FragmentActivity activity, int tab) {
        // Fragments are added asynchronously; waiting for more than tab of them makes get(tab)
        // valid.
        AppHost.waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() > tab);
        RecyclerView rv = activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv);
        // An empty adapter means the first page is still loading, so callers get a list that
        // already has rows.
        AppHost.waitUntil(() -> !((BaseQuickAdapter) rv.getAdapter()).getData().isEmpty());
        return rv;
    }

    private static void clickRow(RecyclerView rv, int row, int id) {
        rv.scrollToPosition(row);
        // scrollToPosition only asks for a layout; the holder exists once that layout has run and
        // bound the row.
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(row) != null);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<ShowActivityBean.ListBean> rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    /** Signs in on the login screen and opens the home's tool tile at index. */
    private static Activity fromHomeTile(int index) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit(); // the phone comes from this login
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        login.findViewById(R.id.ll_ok).performClick();
        // The login starts the main screen; its tile grid is the home's tool entries.
        RecyclerView tiles = AppHost.open(AppHost.nextStarted()).findViewById(R.id.rv_classify);
        AppHost.waitUntil(() -> tiles.getChildCount() > index);
        tiles.getChildAt(index).performClick();
        return AppHost.open(AppHost.nextStarted());
    }

    @Test
    public void expandActivitiesAreTheUsersPagedAndDeletedOnTheServer() throws Exception {
        JsonArray table = backend.table("expandActivities");
        for (int i = 0; i < 25; i++) {
            // Each copy clones row 0 with a new id built by concatenation ("90" up to "924"), so
            // 25 rows are added that belong to the same user.
            JsonObject row = table.get(0).getAsJsonObject().deepCopy();
            row.addProperty("id", "9" + i);
            table.add(row);
        }
        RecyclerView rv = list((ShowActivity) fromHomeTile(7), 0);
        // The user now has 27 rows: a first page of 20, and scrolling to the last row fetches the
        // remaining 7.
        assertEquals(20, rows(rv).size());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppHost.waitUntil(() -> rows(rv).size() == 27);
        for (ShowActivityBean.ListBean row : rows(rv)) {
            // Rows 103 and 201 exist in the table but must not appear in this tab.
            assertFalse(row.getId().equals("103") || row.getId().equals("201"));
        }

        clickRow(rv, 0, R.id.BLTextView6);
        // Deleting asks for confirmation; only the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> rows(rv).size() == 26);
        // Row 101 is gone from both the list (27 to 26, 102 now first) and the backend table.
        assertEquals("102", rows(rv).get(0).getId());
        for (JsonElement row : table) assertFalse(row.getAsJsonObject().get("id").getAsString().equals("101"));
    }

    @Test
    public void theOtherTabListsTheAssignedActivities() {
        RecyclerView rv = list(Robolectric.buildActivity(ShowActivity.class).setup().get(), 1);
        // Tab 1 lists activities assigned to the user; 103 heads it.
        assertEquals("103", rows(rv).get(0).getId());
    }

    private Activity openFromRow(int id) throws Exception {
        RecyclerView rv = list(Robolectric.buildActivity(ShowActivity.class).setup().get(), 0);
        // Each action text on the first row opens a different screen, chosen by the id passed in.
        clickRow(rv, 0, id);
        return AppHost.open(AppHost.nextStarted());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activityDataShowsTheCountsAndThePeople() throws Exception {
        Activity data = openFromRow(R.id.BLTextView5);
        assertTrue(data instanceof ActivityDataActivity);
        // The summary is filled once the counts arrive, so the wait checks for the participant
        // count before checking its opening.
        AppHost.waitUntil(() -> text(data, R.id.tv_summary).contains("参与 3"));
        assertTrue(text(data, R.id.tv_summary).startsWith("春季试驾会\n浏览 56"));
        assertEquals(3, ((BaseQuickAdapter) ((RecyclerView) data.findViewById(R.id.rv)).getAdapter()).getData().size());
    }

    @Test
    public void qrCodeShowsTheActivitysCode() throws Exception {
        Activity qr = openFromRow(R.id.BLTextView7);
        assertTrue(qr instanceof ActivityQRcodeActivity);
        AppHost.waitUntil(() -> text(qr, R.id.tv_name).equals("春季试驾会"));
        // The QR image is generated after the name is known, so it gets its own wait.
        AppHost.waitUntil(() -> ((ImageView) qr.findViewById(R.id.iv)).getDrawable() != null);
    }

    @Test
    public void interestedPeopleAreThoseOfMyShares() throws Exception {
        Activity people = openFromRow(R.id.BLTextView8);
        assertTrue(people instanceof IntentionPersonActivity);
        AppHost.waitUntil(() -> text(people, R.id.tv_summary).equals("共 2 位意向人员"));
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) people.findViewById(R.id.rv)).getAdapter()).getData().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rankingsShowMyRankAndTheListPerTab() throws Exception {
        MoreRankActivity activity = (MoreRankActivity) fromHomeTile(8);
        RecyclerView shares = list(activity, 0);
        View me = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.me_rl);
        assertEquals(View.VISIBLE, me.getVisibility());
        // The user's own rank row shows rank 5 and a share count of 12 on the shares tab.
        assertEquals("5", ((TextView) me.findViewById(R.id.BLTextView)).getText().toString());
        assertEquals("分享数12", ((TextView) me.findViewById(R.id.share_tv)).getText().toString());
        List<ResponseViewMore.ListBean> top = ((BaseQuickAdapter) shares.getAdapter()).getData();
        assertEquals("陈静", top.get(0).getUserName());

        // Opening tab 1 loads its own list and its own rank for the user, which reads 3.
        list(activity, 1);
        View meByViews = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.me_rl);
        AppHost.waitUntil(() -> "3".equals(((TextView) meByViews.findViewById(R.id.BLTextView)).getText().toString()));
    }

    @Test
    public void anHtmlErrorPageIsShownAsItsHttpError() {
        // A 502 with an HTML body; the screen must toast the HTTP status rather than show the
        // page.
        backend.on("labage/app/getExpandActivityList.do", r -> new StubBackend.Raw(502, "text/html",
                "<html><body>Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildActivity(ShowActivity.class).setup();
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("HTTP 502 Bad Gateway", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareCardBoundToARecycledRowShowsItsOwnViewersClosed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(rv);
        Gson gson = new Gson();
        // Gson reads these unquoted names because fromJson parses leniently; the card has tag 10
        // and five viewers.
        MyShareDetailAdapter adapter = new MyShareDetailAdapter(new ArrayList<>(Collections.singletonList(gson.fromJson(
                "{tag:10,browseVos:[{wxName:a},{wxName:b},{wxName:c},{wxName:d},{wxName:e}]}", ShareInfoBean.SecondShareVosBean.class))));
        adapter.bindToRecyclerView(rv);
        AppHost.waitUntil(() -> rv.getChildCount() == 1);
        // Tapping the card expands it, showing the inner viewer list.
        rv.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.rv).getVisibility());

        // New data with tag 11 and no viewers binds into the same recycled row view.
        adapter.setNewData(Collections.singletonList(gson.fromJson("{tag:11}", ShareInfoBean.SecondShareVosBean.class)));
        // Waiting for the layout to finish ensures the row has been rebound before its views are
        // read.
        AppHost.waitUntil(() -> rv.getChildCount() == 1 && !rv.isLayoutRequested());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.rv).getVisibility());
        // The rebound row must be collapsed with no viewer views left from the previous card.
        assertEquals(0, ((ViewGroup) rv.getChildAt(0).findViewById(R.id.linearLayout4)).getChildCount());
    }
}
