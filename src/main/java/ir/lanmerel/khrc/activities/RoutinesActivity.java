/*
 * Shows the daily routine layout under a closable toolbar and finishes the activity when the
 * submit button is pressed.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;
import android.view.View;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.utils.Utilities;

public class RoutinesActivity extends FullAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_routines);

        Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, "برنامه بررسی روزانه"));

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
