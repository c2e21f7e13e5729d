/*
 * Lets the user set a new password by typing it twice and sending it, with the stored user id,
 * through RequestManager. A tap on the change button runs changePassword, which checks that the
 * two fields match and, when online, shows a progress dialog and issues the request.
 * RequestManager then calls back onResponseReceived or onErrorReceived. On a JSON reply whose
 * status is true the screen opens LoginActivity and closes itself. A parse failure is routed to
 * onErrorReceived, which also cancels the dialog.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;
import ir.lanmerel.khrc.utils.Utilities;

import org.json.JSONObject;

import retrofit2.Response;

public class ChangePasswordActivity extends FullAppCompatActivity implements View.OnClickListener, RequestListener<String> {
    private TextView change;
    private EditText password, repassword;
    private AppPreference appPreference;
    private RequestManager requestManager;
    /**
     * Shown before the request and cancelled in both callbacks, so any new path that ends a
     * request must cancel it too.
     */
    private DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        requestManager = new RequestManager(this);
        password = findViewById(R.id.forget_password);
        repassword = findViewById(R.id.forget_repassword);
        Log.d("hdb-pass", "started!!");
        Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, "بازنشانی کلمه ی عبور"));
        // Read later for the user id sent with the new password.
        appPreference = AppPreference.getInstance(this);
        change = findViewById(R.id.forget_change);
        change.setOnClickListener(this);
    }


    private void changePassword() {
        if (checkFields()) {
            // Only when online is the dialog shown and the request sent; offline, the tap has no
            // visible effect.
            if (Utilities.isOnline(this)) {
                progressDialog.show(getSupportFragmentManager(), "");
                // The trimmed password is sent, so leading or trailing spaces never reach the
                // server.
                requestManager.changePassword(appPreference.getString("SP_KEY_USER_ID"), password.getText().toString().trim());
            }
        } else {
            Toast.makeText(this, "کلمه ی عبور را بدرستی وارد کنید!", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkFields() {
        // Compares trimmed texts only, so two empty fields count as matching: "" and "  " both
        // trim to "" and pass.
        if (!password.getText().toString().trim().equals(repassword.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home arrow closes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.forget_change) {
            changePassword();
        }
    }

    @Override
    public <T> void onResponseReceived(RequestManager.REQUEST_ID request_id, Response<T> response) {
        try {
            progressDialog.cancel();
            // The body is expected as a JSON string; a null body throws here and lands in the
            // catch.
            String body = response.body().toString();

            JSONObject obj = new JSONObject(body);
            Log.d("hdb-change", body);
            // A missing or non-boolean "status" makes getBoolean throw, which also goes to
            // onErrorReceived.
            if (obj.getBoolean("status")) {
                Toast.makeText(this, "کلمه ی عبور جدید با موفقیت ثبت شد!" + "اکنون وارد شوید!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else
                Toast.makeText(this, "کد فعالسازی صحیح نمیباشد!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            // Reuses the error path so the dialog is cancelled and the generic toast shown.
            onErrorReceived(e);
        }
    }

    @Override
    public void onErrorReceived(Throwable throwable) {
        progressDialog.cancel();
        Toast.makeText(this, "خطایی در روند ارسال درخواست بوجود آمده!", Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();
    }

}
