/*
 * Verifies a phone number by SMS code. The entered code is sent with the stored phone and an FCM
 * token through RequestManager.checkActivation, and a true status stores the returned user data,
 * clears the activation-required flag and relaunches the app from its launch intent. Resending a
 * code goes straight through the API interface. The time of a successful send is stored under
 * "last" and drives a one-minute countdown that hides the resend button, so the wait carries over
 * when the activity is recreated. Leaving by back or home asks for confirmation and then closes
 * the task.
 */
package ir.lanmerel.khrc.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.api.ApiUtils;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivitySmsverficationBinding;
import ir.lanmerel.khrc.utils.AppConstants;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;
import ir.lanmerel.khrc.utils.Utilities;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SMSVerificationActivity extends FullAppCompatActivity implements RequestListener<String> {
    /**
     * Built in the field initializer with this activity as listener, so checkActivation replies
     * arrive in onResponseReceived.
     */
    private final RequestManager requestManager = new RequestManager(this);

    /**
     * Filled asynchronously by the Firebase token task; it stays null until that task succeeds.
     */
    private String fcmToken;

    private ActivitySmsverficationBinding binding;
    private AppPreference appPreference;
    /**
     * The value 1001 selects the first of the two exit messages; any other value selects the
     * second.
     */
    private int viewType;

    private DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySmsverficationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appPreference = AppPreference.getInstance(this);
        if (getIntent().getExtras() != null)
            viewType = getIntent().getExtras().getInt("viewType", AppConstants.VIEW_TYPE_REGISTER);
        // Captured by the click lambdas below; an empty value leaves the guide text hidden.
        String mobile = appPreference.getUserPhone();
        appPreference.getUserId();

        // Not cancelable, so the user cannot dismiss it while a request is running.
        progressDialog.setCancelable(false);

        binding.validate.setOnClickListener(view -> {
            String code = binding.userVerficationCode.getText().toString().trim();
            progressDialog.show(getSupportFragmentManager(), "");
            requestManager.checkActivation(mobile, code, fcmToken);
        });


        // This second read is the one that takes effect; when the extra is absent it yields 0.
        if (getIntent().getExtras() != null)
            viewType = getIntent().getExtras().getInt("viewType", 0);

        appPreference = AppPreference.getInstance(this);
        if (!mobile.isEmpty()) {
            binding.sendGuid.setVisibility(View.VISIBLE);
            binding.sendGuid.setText(String.format("کد فعالسازی برای شماره تلفن %s ارسال شد. ", mobile));
        }

        binding.changeNumber.setOnClickListener((v) -> {
            startActivity(new Intent(currentActivity, LoginActivity.class));
            finish();
        });

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the token keeps its previous value, null on a fresh screen.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        fcmToken = task.getResult();
                    }
                });

        binding.resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivationCode(mobile);
            }
        });


        // Milliseconds of the last successful send; removed after activation succeeds. Example: a
        // code sent 20 s ago gives 20000 < 60000, so the timer runs for the remaining 40000 ms.
        long lastSent = appPreference.getLong("last");

        // Resend is only allowed once a minute after the last code was sent
        if (System.currentTimeMillis() - lastSent < 60000) {
            startTimer();

        } else
            binding.resend.setVisibility(View.VISIBLE);

        // A true "send" extra requests a code immediately on opening.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("send"))
            getActivationCode(mobile);
    }

    private void startTimer() {
        binding.time.setVisibility(View.VISIBLE);
        binding.resend.setVisibility(View.GONE);
        long lastSent = appPreference.getLong("last");
        Log.d("hdb-time", (System.currentTimeMillis() - lastSent) + "");

        // Counts down what is left of the minute since the last code was sent.
        timer = new CountDownTimer(60000 - (System.currentTimeMillis() - lastSent), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 42500 ms left gives seconds 42 and minutes 0, shown as 00:42 through
                // the two-digit format.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                DecimalFormat format = new DecimalFormat("00");
                binding.time.setText(String.format("امکان ارسال مجدد کد در %s دیگر", format.format(minutes) + ":" + format.format(seconds - minutes * 60)));
            }


            @Override
            public void onFinish() {
                // When the countdown ends, the resend button comes back and the countdown text is
                // hidden.
                binding.resend.setVisibility(View.VISIBLE);
                binding.time.setVisibility(View.GONE);
            }
        }.start();
    }

    private void getActivationCode(String phoneNumber) {
        if (Utilities.isOnline(this)) {
            progressDialog.show(getSupportFragmentManager(), "");
            ApiUtils.getApiInterface().getActivationCode(phoneNumber).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        progressDialog.cancel();
                        // When the body is null the error body is read instead, so a JSON reply on
                        // an error status is still checked for status.
                        String strJSON = response.body() != null ? response.body() : response.errorBody().string();
                        Log.d("hdb-submitActivityKey", strJSON);

                        if (new JSONObject(strJSON).getBoolean("status")) {
                            // The time is stored before startTimer, which reads "last" to compute
                            // the remaining time, so a new send yields a full 60 s countdown.
                            appPreference.setLong("last", System.currentTimeMillis());
                            Toast.makeText(SMSVerificationActivity.this, "کد فعالسازی برای شما ارسال شد!", Toast.LENGTH_SHORT).show();
                            startTimer();
                        } else {
                            new AlertDialog.Builder(currentActivity)
                                    .setTitle("خطا در ارسال کد")
                                    .setMessage("در ارسال کد فعالسازی مشکلی به وجود آمده! لطفا با پشتیبانی تماس بگیرید.")
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure takes the same path as a network failure: cancel the
                        // dialog and show the toast.
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.cancel();
                    Toast.makeText(SMSVerificationActivity.this, "خطایی در روند ارسال درخواست بوجود آمده!", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(this, "اتصال به شبکه امکان پذیر نیست!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (viewType == 1001) {
            builder.setMessage("برای بازنشانی کلمه ی عبور باید کد تایید را وارد کنید. آیا از خروج خود اطمینان دارید؟");
        } else {
            builder.setMessage("برای استفاده از اپلیکیشن باید حساب کاربری خود را فعال کنید. آیا از خروج خود اطمینان دارید؟");
        }

        builder.setNegativeButton("خیر", null);
        builder.setPositiveButton("بله خارج میشوم!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this activity and those below it in the task; on API 21
                // and above finishAndRemoveTask also removes the task.
                finishAffinity();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    finishAndRemoveTask();
            }
        });

        builder.show();
    }

    /**
     * Sets the logged-in flag unconditionally and copies each optional field only when present, so
     * absent keys keep their earlier stored values.
     */
    private void saveValues(JSONObject jsonObject) throws JSONException {
        appPreference.setBoolean("SP_KEY_IS_LOGGED_IN", true);
        if (jsonObject.has("user_id")) {
            appPreference.setString("SP_KEY_USER_ID", jsonObject.getString("user_id"));

        }
        if (jsonObject.has("username")) {
            appPreference.setString("SP_KEY_USER_NAME", jsonObject.getString("username"));

        }
        if (jsonObject.has("message")) {
            Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        }

        if (jsonObject.has("role")) {
            appPreference.setString("SP_KEY_USER_ROLE", jsonObject.getString("role"));
        }
    }


    @Override
    public <T> void onResponseReceived(RequestManager.REQUEST_ID request_id, Response<T> response) {
        try {
            if (progressDialog.getShowsDialog())
                progressDialog.cancel();
            Log.d("hdb-checkActivation", response.body().toString());
            JSONObject jsonObject = new JSONObject(response.body().toString());

            if (jsonObject.getBoolean("status")) {
                appPreference.setBoolean("SP_KEY_REQUIRE_ACTIVATION", false);
                // Clearing "last" means a later visit to this screen starts without a countdown.
                appPreference.removeKey("last");

                JSONObject data = jsonObject.getJSONObject("data");

                saveValues(data);

                // Restarts the app at its launcher activity with CLEAR_TOP, then closes this
                // screen.
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } else {
                // A false status keeps the user here with an error on the code field.
                binding.userVerficationCode.setError("کد فعال سازی اشتباه است!");
                binding.userVerficationCode.requestFocus();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A missing body or bad JSON is reported as a connection failure.
            onErrorReceived(e);
        }
    }

    @Override
    public void onErrorReceived(Throwable throwable) {
        if (progressDialog.getShowsDialog())
            progressDialog.cancel();
        Toast.makeText(currentActivity, getString(R.string.message_connection_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not update views after the activity is destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
