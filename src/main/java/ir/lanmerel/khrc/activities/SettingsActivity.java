/*
 * Hosts a framework PreferenceFragment that builds its screen from R.xml.settings_preference,
 * under a toolbar set up by Utilities.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.utils.Utilities;

public class SettingsActivity extends FullAppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// replace() on R.id.content puts a fresh fragment into the container each time onCreate
		// runs.
		getFragmentManager().beginTransaction().replace(R.id.content, new MyPreferenceFragment()).commit();
		Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, "تنظیمات"));
	}
	
	public static class MyPreferenceFragment extends PreferenceFragment {
		
		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.settings_preference);
		}
	}
}
