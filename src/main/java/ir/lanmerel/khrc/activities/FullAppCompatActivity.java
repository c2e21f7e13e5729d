package ir.lanmerel.khrc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.AppPreference;

/**
 * Base of the app's screens: the screen itself as currentActivity, the shared preferences, the
 * loading view of the layout, and the toolbar's home (back or close) button closing the screen.
 */
public class FullAppCompatActivity extends AppCompatActivity {

    /**
     * This screen; set from construction on, so inner classes can use it as their context.
     */
    protected AppCompatActivity currentActivity = this;
    /**
     * Set in onCreate.
     */
    protected AppPreference appPreference;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreference = AppPreference.getInstance(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Finds the layout's loading view (@id/loadingView); call it after setContentView and before
     * showLoader or hideLoader.
     */
    public void initLoader() {
        loadingView = findViewById(R.id.loadingView);
    }

    public void showLoader() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A premium post stays locked for a user who hasn't paid, as in the course list: the
     * subscription dialog shows, its buy button opens the checkout, and true is returned.
     */
    protected boolean showPremiumLock(PostItem post) {
        if (!post.isPremium() || MainActivity.IS_PREMIUM)
            return false;
        new AlertDialog.Builder(currentActivity)
                .setMessage("برای دسترسی به تمام امکانات اپلیکیشن لطفا اشتراک اپلیکیشن را تهیه کنید.")
                .setNegativeButton("انصراف", null)
                .setPositiveButton("خرید اشتراک", (dialog, which) -> startActivity(new Intent(currentActivity, CheckoutActivity.class)))
                .show();
        return true;
    }
}
