/*
 * Hosts the staff pages in one screen whose toolbar and bottom navigation both follow a single
 * NavController. A destination listener is attached only while the screen is resumed, and it shows
 * the logout menu item on the account page alone. onCreateOptionsMenu applies the same check once
 * the item exists. Choosing logout calls clearAll on the preferences, starts the splash screen and
 * finishes this one.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.databinding.ActivityDoctorViewBinding;
import ir.lanmerel.khrc.utils.Utilities;

/**
 * The staff screen: bottom-navigation pages for users, conversations and account.
 */
public class DoctorViewActivity extends FullAppCompatActivity {

    private ActivityDoctorViewBinding binding;
    /**
     * Null until onCreateOptionsMenu runs, so onPageChange does nothing before the menu is built.
     */
    private MenuItem logoutItem;
    private NavController navController;
    // navigation listener
    private final NavController.OnDestinationChangedListener listener = (controller, destination, bundle) -> onPageChange(destination.getId());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDoctorViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The chat pages read the premium state from MainActivity, as stored from the server's answer.
        MainActivity.IS_PREMIUM = appPreference.isPremium();
        // The three tab pages are all top-level destinations, so the toolbar shows no up arrow on
        // any of them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_users, R.id.nav_chat, R.id.nav_account)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_doctor);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.bnve, navController);
        Utilities.bottomNavigationFont(this, binding.bnve);
    }

    private void onPageChange(int id) {
        // logout only on the account page
        if (logoutItem != null)
            logoutItem.setVisible(id == R.id.nav_account);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        logoutItem = menu.findItem(R.id.action_logout);
        NavDestination destination = navController.getCurrentDestination();
        // The current page may have been reached before the menu existed, so it is applied here.
        // With no destination yet, id 0 matches no resource id and the item stays hidden.
        onPageChange(destination == null ? 0 : destination.getId());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            appPreference.clearAll();
            // Finishing after starting the splash screen keeps back from returning to the staff
            // pages.
            startActivity(new Intent(DoctorViewActivity.this, SplashActivity.class));
            finish();
        }
        // Every item still reaches the base class, which closes the screen for the toolbar's home
        // button.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adding the listener also calls it at once with the current destination, so the item is
        // right after returning to the screen.
        navController.addOnDestinationChangedListener(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed in onPause to match onResume, so page changes are only followed while the screen
        // is in front.
        navController.removeOnDestinationChangedListener(listener);
    }
}
