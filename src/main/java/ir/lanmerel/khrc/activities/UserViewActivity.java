/*
 * Shows the activity_user_view layout and nothing else, with no state, requests or listeners.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.lanmerel.khrc.R;

public class UserViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_view);
    }
}
