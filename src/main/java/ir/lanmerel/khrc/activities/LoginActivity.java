/*
 * Signs a user in by phone number. login checks that the field is non-empty and starts with 09,
 * stores the phone, shows a progress dialog and hands the number to RequestManager, which reports
 * back through onResponseReceived or onErrorReceived. A successful reply marks activation as
 * required and moves on to SMS verification, while a reply whose exists flag is false only shows a
 * toast. RequestCompleted handles a different JSON reply carrying status, active, userId and
 * username; it saves the session through loginSuccessful and opens the account screen. Support and
 * privacy buttons open PostReadActivity pages, and close finishes the screen.
 */
package ir.lanmerel.khrc.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityLoginBinding;
import ir.lanmerel.khrc.utils.AppConstants;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;
import ir.lanmerel.khrc.utils.Utilities;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginActivity extends FullAppCompatActivity implements RequestListener<ResponseBody> {
    /**
     * Built with this activity as its listener, so replies to the login request arrive in
     * onResponseReceived or onErrorReceived below.
     */
    private final RequestManager requestManager = new RequestManager(this);
    /**
     * Shown in login and cancelled by the reply and error paths; getShowsDialog guards the cancels
     * in RequestCompleted and onErrorEccured.
     */
    private final DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    boolean forgetMode = false;
    private AppPreference appPreference;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so views bound after the failing step are
        // left without listeners.
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityLoginBinding.inflate(getLayoutInflater());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.WHITE);
            }
            setContentView(binding.getRoot());
            appPreference = AppPreference.getInstance(this);
            binding.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            binding.support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both info buttons open PostReadActivity in page mode; post_id selects the
                    // page and title is the header text.
                    Intent intent = new Intent(currentActivity, PostReadActivity.class);
                    intent.putExtra("ispage", true);
                    intent.putExtra("title", "تماس با پشتیبانی");
                    intent.putExtra("post_id", "contact");
                    startActivity(intent);
                }
            });
            binding.privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(currentActivity, PostReadActivity.class);
                    intent.putExtra("ispage", true);
                    intent.putExtra("title", "قوانین استفاده");
                    intent.putExtra("post_id", "terms");
                    startActivity(intent);
                }
            });
            binding.login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the login flag, user id, display name and phone to preferences, then reports
     * RESULT_OK, opens UserAccountManager with after_login set and closes this screen.
     */
    private void loginSuccessful(String userId, String username) {
        appPreference.setBoolean("SP_KEY_IS_LOGGED_IN", true);
        appPreference.setString("SP_KEY_USER_ID", userId);
        String currentPhone = binding.loginPhone.getText().toString().trim();
        // if email account
        String uname = username;
        // An email username is cut at the first @, so name@host is stored as name; any other
        // username is stored unchanged.
        if (Utilities.isValidEmail(username)) {
            uname = username.substring(0, username.indexOf("@"));
        }
        appPreference.setString("SP_KEY_USER_NAME", uname);
        // The phone is taken from the input field, trimmed, not from the reply.
        appPreference.setString("SP_KEY_PHONE", currentPhone);
        Toast.makeText(LoginActivity.this, "شما با موفقیت وارد حساب کاربری خود شدید!", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        Intent intent = new Intent(currentActivity, UserAccountManager.class);
        intent.putExtra("after_login", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever activity returns a result, and whatever its codes, this screen closes.
        finish();
    }

    /**
     * Parsed with org.json, so a missing status, or a missing active, userId or username when
     * status is true, throws JSONException to the caller.
     */
    public void RequestCompleted(String result) throws JSONException {
        JSONObject obj = new JSONObject(result);
        boolean status = obj.getBoolean("status");
        if (obj.has("active"))
            appPreference.setBoolean("SP_KEY_REQUIRE_ACTIVATION", !obj.getBoolean("active"));
        if (progressDialog.getShowsDialog()) {
            progressDialog.cancel();
        }
        if (status) {
            // An inactive account opens SMS verification with send true and the register view
            // type, and loginSuccessful below still runs, so the session is saved and the account
            // screen is started as well.
            if (!obj.getBoolean("active")) {
                Intent intent = new Intent(this, SMSVerificationActivity.class);
                intent.putExtra("viewType", AppConstants.VIEW_TYPE_REGISTER);
                intent.putExtra("send", true);
                startActivity(intent);
            }
            loginSuccessful(obj.getString("userId"), obj.getString("username"));
        } else {
            // Stays on screen until dismissed, showing the error text from the reply.
            Snackbar.make(binding.coordinator, obj.getString("error"), Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    /**
     * Only closes the progress dialog; any message is shown by the caller.
     */
    public void onErrorEccured() {
        if (progressDialog.getShowsDialog()) {
            progressDialog.cancel();
        }
    }

    /**
     * The check reads the raw text while the stored phone is trimmed, so a leading space fails the
     * 09 test. For example 09121234567 passes, and 9121234567 gets the format error.
     */
    public void login() {
        String username = binding.loginPhone.getText().toString();
        if (username.isEmpty()) {
            binding.loginPhone.setError("نام کاربری یا ایمیل خود را وارد کنید!");
            binding.loginPhone.requestFocus();
            return;
        }
        if (!username.startsWith("09")) {
            binding.loginPhone.setError("فرمت شماره تلفن صحیح نیست!");
            binding.loginPhone.requestFocus();
            return;
        }
        appPreference.setString("SP_KEY_PHONE", binding.loginPhone.getText().toString().trim());
        Utilities.hideKayboard(this, binding.loginPhone);
        // The dialog stays up until a callback cancels it.
        progressDialog.show(getSupportFragmentManager(), "");
        // Sends the untrimmed text; the reply arrives later through the listener callbacks.
        requestManager.login(username);
    }

    @Override
    public <T> void onResponseReceived(RequestManager.REQUEST_ID request_id, Response<T> response) {
        String result;
        try {
            // Retrofit leaves the body null for a non-2xx reply, so the text is read from the
            // error body instead.
            if (response.body() != null) {
                result = response.body().toString();
            } else {
                result = response.errorBody().string();
            }
            Log.d("hdb-login", result);
            JSONObject jsonResult = new JSONObject(result);
            // status true with exists false means the account has no access; any other true reply
            // leads to SMS verification.
            if (jsonResult.getBoolean("status")) {
                if (jsonResult.has("exists") && !jsonResult.getBoolean("exists")) {
                    Toast.makeText(currentActivity, "دسترسی شما برای ورود به اپلیکیشن تعریف نشده است. لطفا با بخش پشتیبانی تماس بگیرید.", Toast.LENGTH_SHORT).show();
                } else {
                    appPreference.setBoolean("SP_KEY_REQUIRE_ACTIVATION", true);
                    // Time of this request in milliseconds, saved under the key last.
                    appPreference.setLong("last", System.currentTimeMillis());
                    Intent intent = new Intent(LoginActivity.this, SMSVerificationActivity.class);
                    // send is false here, unlike RequestCompleted, which passes true.
                    intent.putExtra("send", false);
                    startActivity(intent);
                    finish();
                }
            }
            // The message is shown whether status was true or false.
            if (jsonResult.has("message")) {
                Snackbar.make(binding.getRoot(), jsonResult.getString("message"), Snackbar.LENGTH_LONG).show();
            }
            // If reading or parsing throws, the catch only prints the trace and this cancel is not
            // reached, so the dialog remains.
            progressDialog.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onErrorReceived(Throwable error) {
        // A network failure shows a toast and then closes the dialog.
        error.printStackTrace();
        Toast.makeText(currentActivity, "خطا در اتصال به شبکه", Toast.LENGTH_SHORT).show();
        onErrorEccured();
    }
}
