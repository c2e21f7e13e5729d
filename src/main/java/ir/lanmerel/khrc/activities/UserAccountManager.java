/*
 * Shows and edits the signed-in user's profile. onCreate builds the layout, wires the birth-date
 * picker and the save button, and at once requests the current user info through RequestManager.
 * Both the load and the save reply through onResponseReceived, which branches on the request type.
 * A save reply clears the "userdata" preference flag, cancels the progress dialog and closes on
 * success, while any other reply fills the four fields and reveals the form. Failures end in
 * onErrorReceived, and finish is overridden so that a launch with extras returns to
 * SplashActivity.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityUserAccountManagerBinding;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;
import ir.lanmerel.khrc.utils.Utilities;

import org.json.JSONObject;

import retrofit2.Response;

public class UserAccountManager extends FullAppCompatActivity implements RequestListener {

    ActivityUserAccountManagerBinding binding;
    private RequestManager requestManager;
    /**
     * Created lazily on the first tap on the birth-date field and then kept, so later taps reuse
     * the same dialog.
     */
    private PersianDatePickerDialog picker;
    /**
     * Shown just before the save request and cancelled by either the save reply or
     * onErrorReceived.
     */
    private DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserAccountManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, "اطلاعات کاربری"));
        requestManager = new RequestManager(this);

        binding.birthDate.setOnClickListener(v -> {
            if (picker == null) {
                // Negative max values are the picker's relative limits (current year, month, day)
                picker = new PersianDatePickerDialog(this)
                        .setPositiveButtonString("تایید")
                        .setNegativeButton("انصراف")
                        .setTodayButton("امروز")
                        .setTodayButtonVisible(true)
                        .setMinYear(1300)
                        .setMaxYear(-1)
                        .setMaxMonth(-2)
                        .setMaxDay(-3)
                        .setInitDate(1370, 3, 13)
                        .setActionTextColor(Color.GRAY)
                        .setTypeFace(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"))
                        .setTitleType(2)
                        .setShowInBottomSheet(true)
                        .setListener(new PersianPickerListener() {
                            @Override
                            public void onDateSelected(PersianPickerDate persianPickerDate) {
                                // Parts are joined without zero padding, for example 1370/3/13,
                                // and this text is exactly what checkInputs later sends as
                                // birthDate.
                                String persianDate = persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay();
                                binding.birthDate.setText(persianDate);
                            }

                            @Override
                            public void onDismissed() {

                            }
                        });
            }
            picker.show();
        });

        binding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInputs();
            }
        });

        // The load starts without any user action; onResponseReceived makes the content and save
        // button visible and hides the progress view.
        requestManager.getUserInfo(AppPreference.getInstance(this).getUserId());
    }

    /**
     * Checks first name, last name, birth date and national id, in that order, after trimming, so
     * whitespace-only input counts as empty. The first empty field gets an error and focus, and
     * the method returns false without sending. Only when all four are filled does it show the
     * progress dialog, send the save request and return true.
     */
    private boolean checkInputs() {
        String firstName = binding.firstName.getText().toString().trim();
        if (firstName.isEmpty()) {
            binding.firstName.setError("لطفا نام خود را وارد کنید.");
            binding.firstName.requestFocus();
            return false;
        }

        String lastName = binding.lastName.getText().toString().trim();
        if (lastName.isEmpty()) {
            binding.lastName.setError("لطفا نام خانوادگی خود را وارد کنید.");
            binding.lastName.requestFocus();
            return false;
        }

        String birthDate = binding.birthDate.getText().toString().trim();
        if (birthDate.isEmpty()) {
            binding.birthDate.setError("لطفا تاریخ تولد خود را وارد کنید.");
            binding.birthDate.requestFocus();
            return false;
        }

        String nationalId = binding.nationalId.getText().toString().trim();
        if (nationalId.isEmpty()) {
            binding.nationalId.setError("لطفا کدملی خود را وارد کنید.");
            binding.nationalId.requestFocus();
            return false;
        }
        progressDialog.show(getSupportFragmentManager(), "");
        requestManager.saveUserInfo(AppPreference.getInstance(this).getUserId(), firstName, lastName, birthDate, nationalId);
        return true;
    }


    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID requestType, Response response) {
        try {
            String json;
            // A null body falls back to the error body, so server error replies are parsed the
            // same way and usually carry a false or missing status.
            if (response.body() != null) json = response.body().toString();
            else json = response.errorBody().string();
            Log.d("hdb--userdetails", json);
            JSONObject jsonObject = new JSONObject(json);
            // A missing status key is treated as false.
            boolean status = jsonObject.has("status") && jsonObject.getBoolean("status");
            if (requestType == RequestManager.REQUEST_ID.SAVE_UER_INFO) {
                // The flag is cleared after every save reply, whether or not status is true.
                appPreference.setBoolean("userdata", false);
                progressDialog.cancel();
                // On a failed save the activity stays open with the entered values still in place.
                if (status) finish();
            } else {
                // For a load, status false closes the screen; a missing field key throws and is
                // handled by the catch below.
                if (status) {
                    binding.contentView.setVisibility(View.VISIBLE);
                    binding.buttonSave.setVisibility(View.VISIBLE);
                    binding.progress.setVisibility(View.GONE);
                    binding.firstName.setText(jsonObject.getString("first_name"));
                    binding.lastName.setText(jsonObject.getString("last_name"));
                    binding.birthDate.setText(jsonObject.getString("birth_date"));
                    binding.nationalId.setText(jsonObject.getString("national_id"));
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            // Any exception here, such as a non-JSON body or a missing key, goes to
            // onErrorReceived, which shows the toast and cancels the dialog.
            e.printStackTrace();
            onErrorReceived(e);
        }
    }

    @Override
    public void onErrorReceived(Throwable error) {
        Toast.makeText(currentActivity, "خطا در دریافت اطلاعات از شبکه!", Toast.LENGTH_SHORT).show();
        progressDialog.cancel();
    }

    @Override
    public void finish() {
        // A launching intent with any extras makes SplashActivity start before this screen closes;
        // without extras it simply closes. Every finish call in onResponseReceived follows this
        // rule.
        if (getIntent().getExtras() != null) {
            startActivity(new Intent(currentActivity, SplashActivity.class));
        }
        super.finish();
    }
}
