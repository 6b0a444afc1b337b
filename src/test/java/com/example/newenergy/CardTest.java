package com.example.newenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.newenergy.labage.bean.Token;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.ui.card.VxShareTitleActivity;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubBackend;

/** J24 to J27: the business card, personal info, great moments and the share title. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private Context context;
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.restart();
        AppHost.registerRoutes();
        context = RuntimeEnvironment.getApplication();
        // Signed in as employee 1, as the login leaves it: the token and the user.
        Token token = new Token();
        token.setToken(backend.issueToken(1));
        SharedPreferencesUtils.getInstance().saveToken(context, token);
        UserBean user = new UserBean();
        user.setEid(1);
        user.setName("张三");
        SharedPreferencesUtils.getInstance().saveUser(context, user);
    }

    /** A tap; Butter Knife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String saved(String table, String field) {
        return backend.find(table, "eid", 1).get(field).getAsString();
    }

    @Test
    public void customShareTitleIsSentAndUsed() throws Exception {
        Intent intent = new Intent(context, VxShareTitleActivity.class).putExtra("name", "张三");
        VxShareTitleActivity titles = AppHost.open(intent);
        EditText custom = titles.findViewById(R.id.et_autograph);
        AppHost.waitUntil(() -> "张三的名片，买车找我".equals(custom.getText().toString()));
        assertEquals(context.getString(R.string.two_share_title, "张三"), ((TextView) titles.findViewById(R.id.tv_two_title)).getText().toString());
        click(titles.findViewById(R.id.cb_select_three));
        assertTrue(custom.isEnabled());
        custom.setText(" 新车到店，欢迎品鉴 ");
        click(titles.findViewById(R.id.tv_save));
        assertTrue(titles.isFinishing());
        AppHost.waitUntil(() -> "新车到店，欢迎品鉴".equals(saved("share_titles", "title")));
        assertTrue(SharedPreferencesUtils.getInstance().getShareTitleSelect(context).isThree());
    }
}
