package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.newenergy.labage.bean.Account;
import com.example.newenergy.labage.other.AccountHelper;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.ui.activity.MainActivity;
import com.example.newenergy.labage.ui.mine.ChangePasswordActivity;
import com.example.newenergy.labage.ui.mine.IntegralDetailActivity;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.StubBackend;

/** The main screen (J3) and the profile tab with the screens its rows open (J5 to J11). */
@RunWith(RobolectricTestRunner.class)
public class MainAndProfileTest {
    private Context context;
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();

    @Before
    public void setUp() throws Exception {
        StubBackend.restart();
        AppHost.registerRoutes();
        context = RuntimeEnvironment.getApplication();
        prefs.saveIsFist(context, true);
    }

    /** Signs in on the login screen and opens the main screen the app starts. */
    private MainActivity signIn(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.ll_ok).performClick();
        return AppHost.open(AppHost.nextStarted());
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeAndProfileShowTheServersDataAndLogOut() throws Exception {
        MainActivity main = signIn("13800000001", "pass1234");
        AppHost.waitUntil(() -> count(main.findViewById(R.id.rv)) == 2);
        assertEquals("本月销售冠军揭晓", text(main.findViewById(R.id.tv_title)));
        assertEquals(2, ((ViewFlipper) main.findViewById(R.id.filpper)).getChildCount());
        assertEquals(9, count(main.findViewById(R.id.rv_classify)));
        // the rankings tile opens the marketing tool's screen
        RecyclerView tiles = main.findViewById(R.id.rv_classify);
        tiles.getChildAt(8).performClick();
        assertEquals("com.example.newenergy.home.marketingtool.activity.MoreRankActivity",
                AppHost.nextStarted().getComponent().getClassName());

        main.findViewById(R.id.rb_mine).performClick();
        AppHost.waitUntil(() -> "积分：120".equals(text(main.findViewById(R.id.tv_number_detail))));
        assertEquals("张三", text(main.findViewById(R.id.tv_name)));
        assertEquals("北京新能源汽车4S店", text(main.findViewById(R.id.tv_dealer_name)));

        main.findViewById(R.id.tv_logout).performClick();
        popup().getContentView().findViewById(R.id.ll_ok).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("", prefs.getMobile(context));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pointsHistoryIsFiltered() throws Exception {
        signIn("13800000001", "pass1234");
        IntegralDetailActivity points = AppHost.open(new Intent(context, IntegralDetailActivity.class));
        View list = points.findViewById(R.id.rv_integral_detail);
        AppHost.waitUntil(() -> count(list) == 3);
        assertEquals("120", text(points.findViewById(R.id.tv_all_integral)));
        points.findViewById(R.id.rl_select).performClick();
        popup().getContentView().findViewById(R.id.tv_out).performClick();
        AppHost.waitUntil(() -> count(list) == 1);
        assertEquals("消耗", text(points.findViewById(R.id.tv_select)));
        points.findViewById(R.id.rl_select).performClick();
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
        type(screen.findViewById(R.id.rsv_confirm_password), "newpass98");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请确认新密码是否相同", ShadowToast.getTextOfLatestToast());
        type(screen.findViewById(R.id.rsv_new_password), "password");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入字母加数字的组合密码", ShadowToast.getTextOfLatestToast());

        type(screen.findViewById(R.id.rsv_new_password), "newpass98");
        screen.findViewById(R.id.tv_save).performClick();
        AppHost.waitUntil(() -> popup() != null && popup().isShowing());
        assertEquals(context.getString(R.string.change_success), text(popup().getContentView().findViewById(R.id.content_tv)));
        assertEquals("newpass98", prefs.getPassword(context));
        popup().getContentView().findViewById(R.id.confirm_tv).performClick();
        assertTrue(screen.isFinishing());
        // the server now takes the new password
        assertEquals(MainActivity.class.getName(), signIn("13800000001", "newpass98").getClass().getName());
    }
}
