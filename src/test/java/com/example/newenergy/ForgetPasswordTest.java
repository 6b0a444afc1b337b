/*
 * Robolectric tests for the forgot-password flow against the stub backend. In the full test the
 * login link opens a screen taking a new password twice, which hands it with the title 忘记密码 to the
 * registration-code screen. That screen sends a code, rejects a wrong one and sets the password on
 * the right one, returning RESULT_OK so the first screen closes too. A final login with the new
 * password opens the main screen. The second test starts the code screen with a hand-made intent
 * and checks its empty-phone and unknown-phone errors. Toasts from asynchronous answers are
 * awaited; toasts shown at once are asserted directly.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

/** Forgot password, from the login screen's link to a login with the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * Read for the code it stored when the screen asked for one.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.restart();
        AppHost.registerRoutes();
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Butter Knife takes one click per frame: let the frame pass, then click. */
    private static void click(Activity activity, int id) {
        // A condition that already holds, so the wait returns after its first poll.
        AppHost.waitUntil(() -> true);
        activity.findViewById(id).performClick();
    }

    private static void awaitToast(String text) {
        AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCheckedCodeSetsThePasswordThatThenSignsIn() throws Exception {
        // The forget-password link on a freshly built login screen starts the forget screen.
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_forget_pwd);
        ForgetPwdActivity forget = AppHost.open(AppHost.nextStarted());
        type(forget, R.id.et_pwd, "newpass1");
        type(forget, R.id.et_pwd_again, "newpass2");
        click(forget, R.id.ll_ok);
        // Passwords that differ are rejected with a toast.
        awaitToast("两次输入的密码不一致");
        type(forget, R.id.et_pwd_again, "newpass1");
        click(forget, R.id.ll_ok);
        Intent next = AppHost.nextStarted();
        // The next screen gets the title 忘记密码 and is built from this intent.
        assertEquals("忘记密码", next.getStringExtra("title"));

        RegisterNextActivity register = Robolectric.buildActivity(RegisterNextActivity.class, next).setup().get();
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.ll_cose);
        awaitToast("验证码已发送");
        // The code the stub backend stored when sending it.
        String code = backend.table("checkCodes").get(0).getAsJsonObject().get("code").getAsString();
        // A wrong code that can never equal the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(register, R.id.et_cord, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.ll_ok);
        awaitToast("验证码错误");
        type(register, R.id.et_cord, code);
        click(register, R.id.ll_ok);
        awaitToast("密码修改成功");
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Delivered by hand, the OK result makes the forget screen finish as well.
        shadowOf(forget).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.ll_ok);
        // The new password now signs in and starts the main screen.
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void noCodeForAnUnknownPhone() {
        // The extras the forget screen passes, built directly.
        Intent intent = new Intent().putExtra("title", "忘记密码").putExtra("password", "x");
        RegisterNextActivity register = Robolectric.buildActivity(RegisterNextActivity.class, intent).setup().get();
        click(register, R.id.ll_cose);
        // With the phone field empty, the toast is shown at once, so no wait is needed.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13999999999");
        click(register, R.id.ll_cose);
        // A phone the backend does not know gets an error toast instead of a code.
        awaitToast("该手机号未注册");
    }
}
