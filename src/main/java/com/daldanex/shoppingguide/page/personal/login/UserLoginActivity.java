/*
 * Signs the user in. onClick reads the account and password fields found in onCreate and rejects
 * an empty one with a toast. Otherwise it sends both to the server's login call through ApiClient.
 * On success, the token from the returned map goes to LoginChecker and the screen closes. On
 * failure, a toast is shown and the screen stays open for another try.
 */
package com.daldanex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.util.log.LoginChecker;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The login screen: asks the server's sign-in for a session, keeps its token and finishes.
 */
public class UserLoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        etAccount = findViewById(R.id.et_login_account);
        etPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The account is trimmed but the password is taken as typed, so spaces in a password are
        // kept and a password of only spaces still passes the empty check.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // A LinkedHashMap keeps the parameters in insertion order, account before password.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("account", account);
        params.put("password", password);
        ApiClient.get("login", params, new TypeToken<Map<String, String>>() {
        }.getType(), new ApiClient.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(ApiResponse<Map<String, String>> response) {
                LoginChecker.saveToken(response.getData().get("token"));
                finish();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(UserLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
