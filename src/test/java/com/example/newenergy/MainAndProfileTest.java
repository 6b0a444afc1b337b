/*
 * Drives the login, main, profile and account screens end to end against a StubBackend that is
 * restarted before each test, then checks both the views and the saved preferences. Each test
 * signs in through the real login screen, opens whatever activity the app started via AppHost, and
 * polls with AppHost.waitUntil until asynchronous loads settle. Some tests change backend rows in
 * place or override a route with backend.on, so later requests see the change. The local click
 * helper runs the main looper first, so a tap is not swallowed by the listener still waiting to be
 * re-enabled.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.newenergy.labage.bean.Account;
import com.example.newenergy.labage.bean.ShareSettingBean;
import com.example.newenergy.labage.other.AccountHelper;
import com.example.newenergy.labage.ui.activity.BrowserActivity;
import com.example.newenergy.labage.ui.activity.HeadlineArticlesActivity;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.ui.activity.MainActivity;
import com.example.newenergy.labage.ui.activity.MineActivity;
import com.example.newenergy.labage.ui.mine.AddAccountActivity;
import com.example.newenergy.labage.ui.mine.ChangeAccountActivity;
import com.example.newenergy.labage.ui.mine.ChangePasswordActivity;
import com.example.newenergy.labage.ui.mine.FunctionSettingActivity;
import com.example.newenergy.labage.ui.mine.IntegralDetailActivity;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.labage.view.ArrowItemMineView;
import com.example.newenergy.labage.view.SettingView;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.StubBackend;

/** The main screen and the profile tab with the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MainAndProfileTest {
    private Context context;
    private StubBackend backend;
    /**
     * One preferences helper is shared by all tests, both for seeding values and for checking what
     * the screens saved.
     */
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps rows changed by one test, such as an edited name or
        // password, out of the next.
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        context = RuntimeEnvironment.getApplication();
        // Written before any screen is built, so every test starts from the same saveIsFist value.
        prefs.saveIsFist(context, true);
    }

    /**
     * ButterKnife's click listeners ignore clicks until the main looper has run the posted
     * re-enable: run it after each test (AppHost.end does), and before each click.
     */
    @After
    public void tearDown() {
        AppHost.end();
    }

    private static void click(View view) {
        // Idling first lets the re-enable posted after the previous click run; without it a second
        // click on a screen would do nothing.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Signs in on the login screen and opens the main screen the app starts. */
    private MainActivity signIn(String mobile, String password) throws Exception {
        // Building the activity with setup() takes it through create, start and resume, so the
        // form's views exist before they are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.ll_ok));
        // The login screen starts the main screen itself; opening that recorded intent returns the
        // same activity a user would land on.
        return AppHost.open(AppHost.nextStarted());
    }

    private static int count(View list) {
        // Reads the adapter's item count rather than the number of child views, so rows that are
        // off screen still count.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static PopupWindow popup() {
        // The latest popup on the application shadow, so a caller must act right after the tap
        // that shows it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeAndProfileShowTheServersDataAndLogOut() throws Exception {
        MainActivity main = signIn("13800000001", "pass1234");
        // Two articles for this employee fill the home list; the banner and the nine tiles are
        // checked only after that load.
        AppHost.waitUntil(() -> count(main.findViewById(R.id.rv)) == 2);
        assertEquals("本月销售冠军揭晓", text(main.findViewById(R.id.tv_title)));
        assertEquals(2, ((ViewFlipper) main.findViewById(R.id.filpper)).getChildCount());
        assertEquals(9, count(main.findViewById(R.id.rv_classify)));
        // a pull reloads the home
        JsonObject news = new JsonObject();
        news.addProperty("title", "新车发布会");
        // The row is added to the backend table only, so the screen changes only once the pull
        // below refetches.
        backend.table("news").add(news);
        ((SmartRefreshLayout) main.findViewById(R.id.smartrefresh)).autoRefresh();
        AppHost.waitUntil(() -> "新车发布会".equals(text(main.findViewById(R.id.tv_title))));
        // an article opens in the browser; the tiles open their screens
        ((RecyclerView) main.findViewById(R.id.rv)).getChildAt(0).performClick();
        Intent article = AppHost.nextStarted();
        assertEquals(BrowserActivity.class.getName(), article.getComponent().getClassName());
        // Article 13 is the first list row; its id is carried in the URL passed to the browser
        // screen.
        assertTrue(article.getStringExtra("url").endsWith("h5/article/detail.html?article_id=13"));
        RecyclerView tiles = main.findViewById(R.id.rv_classify);
        tiles.getChildAt(0).performClick();
        assertEquals(HeadlineArticlesActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The ninth tile opens a screen from another module, so its class is compared by name.
        tiles.getChildAt(8).performClick();
        assertEquals("com.example.newenergy.home.marketingtool.activity.MoreRankActivity",
                AppHost.nextStarted().getComponent().getClassName());

        main.findViewById(R.id.rb_mine).performClick();
        AppHost.waitUntil(() -> "积分：120".equals(text(main.findViewById(R.id.tv_number_detail))));
        assertEquals("张三", text(main.findViewById(R.id.tv_name)));
        assertEquals("北京新能源汽车4S店", text(main.findViewById(R.id.tv_dealer_name)));
        // the user-info broadcast refreshes the profile
        backend.find("employees", "eid", 1).addProperty("name", "张三丰");
        context.sendBroadcast(new Intent("com.example.labage.REFRESH_USERINFO"));
        AppHost.waitUntil(() -> "张三丰".equals(text(main.findViewById(R.id.tv_name))));
        // a failed refresh keeps the profile and says why
        backend.on("labage/employee/info", r -> {
            throw new StubBackend.ApiError("1", "网络异常");
        });
        context.sendBroadcast(new Intent("com.example.labage.REFRESH_USERINFO"));
        AppHost.waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三丰", text(main.findViewById(R.id.tv_name)));

        click(main.findViewById(R.id.rl_order));
        assertEquals("订单", AppHost.nextStarted().getStringExtra("title"));

        click(main.findViewById(R.id.tv_logout));
        // Logging out needs confirmation in the popup; afterwards the saved mobile is empty and
        // the main screen is finishing.
        click(popup().getContentView().findViewById(R.id.ll_ok));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("", prefs.getMobile(context));
        assertTrue(main.isFinishing());
    }

    @Test
    public void myPageShowsTheUser() throws Exception {
        signIn("13800000001", "pass1234");
        MineActivity mine = AppHost.open(new Intent(context, MineActivity.class));
        assertEquals("张三", ((SettingView) mine.findViewById(R.id.sv_name)).getInfoStr());
        assertEquals("3", ((SettingView) mine.findViewById(R.id.sv_work_year)).getInfoStr());
    }

    @Test
    public void pointsHistoryIsFiltered() throws Exception {
        signIn("13800000001", "pass1234");
        IntegralDetailActivity points = AppHost.open(new Intent(context, IntegralDetailActivity.class));
        View list = points.findViewById(R.id.rv_integral_detail);
        AppHost.waitUntil(() -> count(list) == 3);
        assertEquals("120", text(points.findViewById(R.id.tv_all_integral)));
        click(points.findViewById(R.id.rl_select));
        popup().getContentView().findViewById(R.id.tv_out).performClick();
        AppHost.waitUntil(() -> count(list) == 1);
        assertEquals("消耗", text(points.findViewById(R.id.tv_select)));
        click(points.findViewById(R.id.rl_select));
        popup().getContentView().findViewById(R.id.tv_get).performClick();
        AppHost.waitUntil(() -> count(list) == 2);
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyView() throws Exception {
        signIn("13800000002", "pass5678");
        IntegralDetailActivity points = AppHost.open(new Intent(context, IntegralDetailActivity.class));
        AppHost.waitUntil(() -> points.findViewById(R.id.rl_null_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, points.findViewById(R.id.rv_integral_detail).getVisibility());
    }

    private static void type(View regexEdit, String text) {
        ((EditText) ((ViewGroup) regexEdit).getChildAt(1)).setText(text);
    }

    @Test
    public void changePasswordChecksAndSaves() throws Exception {
        signIn("13800000001", "pass1234");
        ChangePasswordActivity screen = AppHost.open(new Intent(context, ChangePasswordActivity.class));
        type(screen.findViewById(R.id.rsv_old_password), "pass1234");
        type(screen.findViewById(R.id.rsv_new_password), "newpass99");
        // New and confirm differ by one character, so the first save is refused before any request
        // is made.
        type(screen.findViewById(R.id.rsv_confirm_password), "newpass98");
        click(screen.findViewById(R.id.tv_save));
        assertEquals("请确认新密码是否相同", ShadowToast.getTextOfLatestToast());
        // A letters-only password is refused by the format check, which runs after the match
        // check; the confirm field is still newpass98, so the texts differ.
        type(screen.findViewById(R.id.rsv_new_password), "password");
        click(screen.findViewById(R.id.tv_save));
        assertEquals("请输入字母加数字的组合密码", ShadowToast.getTextOfLatestToast());

        type(screen.findViewById(R.id.rsv_new_password), "newpass98");
        click(screen.findViewById(R.id.tv_save));
        AppHost.waitUntil(() -> popup() != null && popup().isShowing());
        assertEquals(context.getString(R.string.change_success), text(popup().getContentView().findViewById(R.id.content_tv)));
        // The new password is also stored locally, which is what the saved-account switch reads.
        assertEquals("newpass98", prefs.getPassword(context));
        popup().getContentView().findViewById(R.id.confirm_tv).performClick();
        assertTrue(screen.isFinishing());
        // the server now takes the new password
        assertEquals(MainActivity.class.getName(), signIn("13800000001", "newpass98").getClass().getName());
    }

    private static void toggle(View settingView) {
        ((ViewGroup) settingView).getChildAt(2).performClick();
    }

    @Test
    public void functionSettingsAreSavedAndReadBack() throws Exception {
        FunctionSettingActivity screen = AppHost.open(new Intent(context, FunctionSettingActivity.class));
        toggle(screen.findViewById(R.id.sv_tuan_show));
        toggle(screen.findViewById(R.id.sv_sourceInfo_show));
        click(screen.findViewById(R.id.tv_save));
        assertTrue(screen.isFinishing());
        ShareSettingBean saved = prefs.getShareSetting(context);
        // The four flags are joined into one string, so a failure shows all four at once; the two
        // toggled settings read false.
        assertEquals("false true true false", saved.isTuan() + " " + saved.isSuccess() + " " + saved.isTitle() + " " + saved.isShowPersonInfo());
        FunctionSettingActivity again = AppHost.open(new Intent(context, FunctionSettingActivity.class));
        assertFalse(((SettingView) again.findViewById(R.id.sv_tuan_show)).getSelectedStatus());
        assertTrue(((SettingView) again.findViewById(R.id.sv_share_show)).getSelectedStatus());
    }

    private static List<String> accounts(Context context) {
        List<String> list = new ArrayList<>();
        for (Account account : AccountHelper.getAccountInfo(context)) list.add(account.getAccount());
        return list;
    }

    private ChangeAccountActivity accountList() throws Exception {
        ChangeAccountActivity screen = AppHost.open(new Intent(context, ChangeAccountActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_account);
        // Waits until the list has drawn one child per saved account, so callers can index rows
        // safely.
        AppHost.waitUntil(() -> list.getChildCount() == AccountHelper.getAccountInfo(context).size());
        return screen;
    }

    @Test
    public void accountsAreAddedSwitchedAndRemoved() throws Exception {
        signIn("13800000002", "pass5678");
        // add an account
        AddAccountActivity add = AppHost.open(new Intent(context, AddAccountActivity.class));
        ((EditText) ((ViewGroup) add.findViewById(R.id.sav_acount)).getChildAt(1)).setText("13800000001");
        ((EditText) ((ViewGroup) add.findViewById(R.id.sav_password)).getChildAt(1)).setText("pass1234");
        click(add.findViewById(R.id.tv_save));
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The account just added goes to the front of the saved list, ahead of the one that was
        // signed in.
        assertEquals(Arrays.asList("13800000001", "13800000002"), accounts(context));
        assertEquals("张三", prefs.getUser(context).getName());

        // switch to the other saved account
        ((RecyclerView) accountList().findViewById(R.id.rv_account)).getChildAt(1).findViewById(R.id.rl_account).performClick();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("13800000002", prefs.getMobile(context));
        assertEquals("李四", prefs.getUser(context).getName());
        // After the switch the active account moves to the front, so the order is the reverse of
        // before.
        assertEquals(Arrays.asList("13800000002", "13800000001"), accounts(context));

        // edit mode deletes a saved account
        ChangeAccountActivity screen = accountList();
        // The title bar is taken as the first child of the list's parent, a layout assumption this
        // test relies on.
        TitleBar titleBar = (TitleBar) ((ViewGroup) screen.findViewById(R.id.rv_account).getParent()).getChildAt(0);
        titleBar.getRightView().performClick();
        assertEquals("完成", titleBar.getRightView().getText().toString());
        AppHost.waitUntil(() -> true);
        ((RecyclerView) screen.findViewById(R.id.rv_account)).getChildAt(1).findViewById(R.id.rl_delete).performClick();
        // Deleting row 1 removes only that saved entry; the signed-in account stays.
        assertEquals(Arrays.asList("13800000002"), accounts(context));
    }

    /** Saves 13800000001 with the password, signs in as 13800000002: the saved account's row. */
    private View savedAccountRow(String password) throws Exception {
        // Saving before the sign-in means the list opened afterwards has this entry at row 1,
        // behind the signed-in account.
        Account saved = new Account();
        saved.setAccount("13800000001");
        saved.setPassword(password);
        AccountHelper.saveAddAccount(context, saved);
        signIn("13800000002", "pass5678");
        return ((RecyclerView) accountList().findViewById(R.id.rv_account)).getChildAt(1).findViewById(R.id.rl_account);
    }

    @Test
    public void aRefusedSavedAccountIsRemoved() throws Exception {
        // The backend refuses this password, so the switch sends the user to login, removes the
        // entry and clears the saved mobile.
        savedAccountRow("changed-elsewhere").performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        AppHost.waitUntil(() -> "账号或密码不对！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("13800000002"), accounts(context));
        assertEquals("", prefs.getMobile(context));
    }

    @Test
    public void aRefreshedAccountReplacesItsEntryAndKeepsTheOthers() {
        List<Account> saved = new ArrayList<>();
        // Builds six accounts, 13800000001 to 13800000006; past nine the concatenation would give
        // a longer string, not a next number.
        for (int i = 1; i <= 6; i++) {
            Account account = new Account();
            account.setAccount("1380000000" + i);
            saved.add(account);
        }
        AccountHelper.saveAccount(context, saved);
        Account updated = new Account();
        updated.setAccount("13800000002");
        updated.setAvatar("new.png");
        AccountHelper.refreshAccount(context, updated, AccountHelper.getAccountInfo(context));
        // The refreshed account moves from second to first while the other five keep their order
        // and the count stays six.
        assertEquals(Arrays.asList("13800000002", "13800000001", "13800000003", "13800000004", "13800000005", "13800000006"), accounts(context));
        assertEquals("new.png", AccountHelper.getAccountInfo(context).get(0).getAvatar());
    }

    @Test
    public void aSavedMarketingLoginCountsAsUserInfo() {
        // Writes the preference file read by the other SharedPreferencesUtils class, which the
        // next line checks; commit makes the write synchronous.
        context.getSharedPreferences("usertoken", Context.MODE_PRIVATE).edit().putString("TOKEN", "t1").putInt("TYPE", 1).commit();
        assertTrue(com.example.newenergy.utils.SharedPreferencesUtils.getInstance().hasUserInfo(context));
    }

    @Test
    public void aProfileRowCallsItsItemListener() throws Exception {
        MainActivity main = signIn("13800000001", "pass1234");
        main.findViewById(R.id.rb_mine).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.aiv_about) != null);
        // A one-element array, because the lambda below can set only an effectively final
        // variable's contents.
        boolean[] called = {false};
        ArrowItemMineView row = main.findViewById(R.id.aiv_about);
        row.setOnItemClickListener(() -> called[0] = true);
        click(row);
        assertTrue(called[0]);
    }

    @Test
    public void aFailedSwitchKeepsTheSavedAccount() throws Exception {
        View row = savedAccountRow("pass1234");
        // A raw HTTP 500 is returned instead of an API error, testing the transport failure path.
        backend.on("labage/employee/login", r -> new StubBackend.Raw(500, "application/json",
                "{\"status\":\"500\",\"msg\":\"busy\"}".getBytes()));
        row.performClick();
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        // No activity may have started; the account list keeps its order and the signed-in mobile
        // is unchanged.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(Arrays.asList("13800000002", "13800000001"), accounts(context));
        assertEquals("13800000002", prefs.getMobile(context));
    }
}
