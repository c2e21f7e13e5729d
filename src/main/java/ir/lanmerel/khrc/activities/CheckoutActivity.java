/*
 * Drives the premium-subscription checkout. On start it asks the server for the user's payment
 * state, then lets the user either request a payment link or submit a special code, and restarts
 * the app from SplashActivity once premium is confirmed. Replies from RequestManager arrive in
 * onResponseReceived and are told apart by REQUEST_ID: CHECKOUT reports premium state or the name
 * and price to show, SUBMIT_CODE reports whether the code was accepted, and any other id is
 * handled as a reply that may carry a payment link. That link opens through paymentActivityResult,
 * and on return the payment state is checked again.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityCheckoutBinding;
import ir.lanmerel.khrc.databinding.DialogCodeActivationBinding;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;
import ir.lanmerel.khrc.utils.JalaliCalendar;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Response;

public class CheckoutActivity extends FullAppCompatActivity implements RequestListener {
    private ActivityCheckoutBinding binding;
    RequestManager requestManager;
    /**
     * One dialog instance is reused for every request; each callback path cancels it.
     */
    final DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; the result code is only logged and the payment state is re-checked with the
     * server whatever happened in the viewer.
     */
    ActivityResultLauncher<Intent> paymentActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Log.d("hdb--result", "is" + result.getResultCode());
            progressDialog.show(getSupportFragmentManager(), "");
            requestManager.checkPayment(appPreference.getUserId());
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
            requestManager = new RequestManager(this);
            setContentView(binding.getRoot());
            binding.checkoutPhone.setText(appPreference.getUserPhone());
            Calendar calendar = Calendar.getInstance();
            // Shows the date one calendar month after now, formatted by JalaliCalendar; it is
            // computed locally, not read from the server.
            calendar.add(Calendar.MONTH, 1);
            binding.checkoutTime.setText(JalaliCalendar.getDateAndTime(calendar.getTime()));

            binding.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Utilities.setupCustomActivtyToolbar(Utilities.setToolbar(this, "پرداخت"));
            // Opens a bottom sheet for entering a code that is sent with the user id via
            // submitValidation.
            binding.checkoutCode.setOnClickListener((v) -> {
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                // This local binding shadows the activity's field, so the listener below reads the
                // sheet's views.
                final DialogCodeActivationBinding binding = DialogCodeActivationBinding.inflate(getLayoutInflater());
                dialog.setContentView(binding.getRoot());
                binding.submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String valid = binding.validationCode.getText().toString().trim();
                        // An empty code keeps the sheet open and flags the field instead of
                        // sending.
                        if (valid.isEmpty()) {
                            binding.validationCode.requestFocus();
                            binding.validationCode.setError("کد ویژه خود را وارد کنید!");
                            return;
                        }

                        // The sheet closes before the request so only the progress dialog remains.
                        dialog.cancel();
                        progressDialog.show(getSupportFragmentManager(), "");
                        requestManager.submitValidation(appPreference.getUserId(), valid);
                    }
                });
                dialog.show();
            });
            binding.checkoutSubmit.setOnClickListener((v) -> {
                progressDialog.show(getSupportFragmentManager(), "");
                requestManager.addNewSubscription(appPreference.getUserId());
            });

            // The first payment check runs on every creation; its reply decides whether the screen
            // shows the price or restarts the app.
            requestManager.checkPayment(appPreference.getUserId());
        } catch (Exception e) {
            // A setup failure is only printed, leaving the activity open in whatever state it
            // reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID request_id, Response response) {
        try {
            // The body is parsed first, so a malformed reply skips all UI changes and goes to
            // onErrorReceived.
            JSONObject obj = new JSONObject(response.body().toString());

            binding.loader.setVisibility(View.GONE);
            if (request_id == RequestManager.REQUEST_ID.CHECKOUT) {
                if (obj.getBoolean("status")) {
                    // A reply without is_premium changes nothing beyond hiding the loader.
                    if (obj.has("is_premium")) {
                        if (obj.getBoolean("is_premium")) {
                            // Premium is persisted and the "last" key removed before restarting
                            // through SplashActivity; the MainActivity held in a static field is
                            // finished so it is not left behind the restarted app.
                            appPreference.setBoolean("IS_PREMIUM", true);
                            appPreference.removeKey("last");
                            if (MainActivity.mainActivity != null)
                                MainActivity.mainActivity.finish();
                            startActivity(new Intent(currentActivity, SplashActivity.class));
                            finish();
                        } else {
                            binding.content.setVisibility(View.VISIBLE);
                            binding.checkoutSubmit.setVisibility(View.VISIBLE);
                            binding.checkoutName.setText(obj.getString("full_name"));
                            // The integer price is formatted by addMoneyDivider and followed by
                            // the currency word.
                            binding.checkoutPrice.setText(Utilities.addMoneyDivider(obj.getInt("price")) + " تومان");
                        }
                    }
                }
            } else if (request_id == RequestManager.REQUEST_ID.SUBMIT_CODE) {
                if (obj.getBoolean("status")) {
                    // An accepted code sets MainActivity's static premium flag and restarts as in
                    // the CHECKOUT case.
                    MainActivity.IS_PREMIUM = true;
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                    startActivity(new Intent(currentActivity, SplashActivity.class));
                    finish();
                }
                // The server message is shown whether or not the code was accepted.
                if (obj.has("message"))
                    Toast.makeText(currentActivity, obj.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                if (obj.has("message"))
                    Toast.makeText(currentActivity, obj.getString("message"), Toast.LENGTH_SHORT).show();

                // Only a successful reply with a link launches the external viewer; its return
                // triggers a fresh payment check.
                if (obj.getBoolean("status") && obj.has("link")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(obj.getString("link")));
                    paymentActivityResult.launch(intent);
                }
            }
            // Reached only when parsing and handling succeed; otherwise onErrorReceived cancels
            // the dialog.
            progressDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
            onErrorReceived(e);
        }
    }

    @Override
    public void onErrorReceived(Throwable throwable) {
        // Every failure, including a reply that could not be parsed in onResponseReceived, shows
        // the same network message.
        Toast.makeText(currentActivity, "خطا در اتصال به شبکه، لطفا در زمانی دیگر مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
        progressDialog.cancel();
    }
}
