/*
 * Tests the splash screen's automatic sign-in and the login form under Robolectric, against a stub
 * backend. Before each test the backend is restarted and the host's routes are registered, and
 * after each test the host is ended. The splash tests save a mobile and password to shared
 * preferences, start StartUpActivity, and check which activity AppHost reports as started next.
 * The login tests fill the two form fields, tap the confirm view, and then check the toast, the
 * saved account or the next intent.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.newenergy.labage.bean.Account;
import com.example.newenergy.labage.other.AccountHelper;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.ui.activity.MainActivity;
import com.example.newenergy.labage.ui.activity.StartUpActivity;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private Context context;
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // The restarted backend is kept in a field so a test can override one of its routes, as
        // splashWhoseUserInfoFailsOpensLogin does.
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    /**
     * The credentials are saved before the activity is built so the splash finds them during
     * setup. Passing an empty pair models having no saved login. The helper returns the class name
     * of the next started activity, and asserts that one was started at all.
     */
    private String splashLeadsTo(String mobile, String password) {
        SharedPreferencesUtils.getInstance().saveMobileAndPassword(context, mobile, password);
        Robolectric.buildActivity(StartUpActivity.class).setup();
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void splashSignsInAgainWithTheSavedLogin() {
        // The seeded pair is accepted, and the user's name is read back from preferences, so the
        // splash both signs in and stores the user.
        assertEquals(MainActivity.class.getName(), splashLeadsTo("13800000001", "pass1234"));
        assertEquals("张三", SharedPreferencesUtils.getInstance().getUser(context).getName());
    }

    @Test
    public void splashWithARefusedLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), splashLeadsTo("13800000001", "wrong"));
    }

    @Test
    public void splashWhoseUserInfoFailsOpensLogin() {
        // The login itself still succeeds with this valid pair; only the follow-up user-info route
        // fails, and that alone must send the app to login.
        backend.on("labage/employee/info", r -> {
            throw new StubBackend.ApiError("1", "网络异常");
        });
        assertEquals(LoginActivity.class.getName(), splashLeadsTo("13800000001", "pass1234"));
    }

    @Test
    public void splashWithoutALoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), splashLeadsTo("", ""));
    }

    /**
     * Each call builds a fresh LoginActivity, types into both fields and taps ll_ok. It returns
     * the activity, though callers here only check its effects.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.ll_ok).performClick();
        return activity;
    }

    @Test
    public void loginSavesTheAccountAndOpensMain() {
        login("13800000002", "pass5678");
        Intent next = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 is passed so that a missing extra fails this check.
        assertEquals(1, next.getIntExtra("first", 0));
        List<Account> accounts = AccountHelper.getAccountInfo(context);
        // The account list's first entry is the account that just signed in.
        assertEquals("13800000002", accounts.get(0).getAccount());
        assertEquals("13800000002", SharedPreferencesUtils.getInstance().getMobile(context));
    }

    @Test
    public void loginChecksItsFieldsAndTheServersAnswer() {
        // The two empty-field checks are read straight after the tap. The wrong password needs
        // waitUntil at the end because the server's refusal toast arrives later.
        login("", "pass5678");
        assertEquals("请输入手机号或登录名", ShadowToast.getTextOfLatestToast());
        login("13800000002", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("13800000002", "bad");
        AppHost.waitUntil(() -> "账号或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
