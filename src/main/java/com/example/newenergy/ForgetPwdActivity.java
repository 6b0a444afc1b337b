package com.example.newenergy;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.newenergy.base.BaseActivity;

/**
 * Forgot password, step one (extra "title"): the new password, twice. RegisterNextActivity then
 * checks the phone with a code and sets it.
 */
public class ForgetPwdActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_ok).setOnClickListener(v -> {
            String pwd = ((EditText) findViewById(R.id.et_pwd)).getText().toString().trim();
            if (pwd.isEmpty()) {
                showToast("请输入新密码");
            } else if (!pwd.equals(((EditText) findViewById(R.id.et_pwd_again)).getText().toString().trim())) {
                showToast("两次输入的密码不一致");
            } else {
                startActivityForResult(new Intent(this, RegisterNextActivity.class).putExtra("title", title).putExtra("password", pwd), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password was set: back to the login.
        if (resultCode == RESULT_OK) finish();
    }
}
