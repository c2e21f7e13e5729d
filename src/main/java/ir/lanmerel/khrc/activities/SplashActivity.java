/*
 * Routes app startup. A user who is not logged in goes to LoginActivity. A logged-in user whose
 * "userdata" flag is set goes to UserAccountManager. Everyone else fetches the server index, or
 * falls back to the cached copy when offline. processIndex applies the version, active and premium
 * settings and may offer a role choice. It builds the shared intent field to MainActivity, which
 * processContents fills with the sorted courses. Then either the posts file is downloaded and
 * reloaded into the cache database by ReadFile, or MainActivity starts at once. processIndex must
 * run first so that intent is set when processContents or ReadFile launch it.
 */
package ir.lanmerel.khrc.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.api.ApiUtils;
import ir.lanmerel.khrc.database.CacheDbController;
import ir.lanmerel.khrc.models.CourseItem;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.AppConstant;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.AppUtils;
import ir.lanmerel.khrc.utils.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
	
	private static final int SPLASH_DURATION = 2500;
	CacheDbController dbController;
	private Intent intent;
	private AppPreference appPreference;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// light status bar on M+, full screen below
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(Color.WHITE);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.activity_splash);
		
		appPreference = AppPreference.getInstance(this);
		
		dbController = new CacheDbController(this);
		
		// A user who is not logged in sees the splash for 3000 ms before LoginActivity opens.
		if (!appPreference.getBoolean("SP_KEY_IS_LOGGED_IN", false)) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(SplashActivity.this, LoginActivity.class));
					finish();
				}
			}, 3000);
		} else {
			
			// The default of true means a missing "userdata" flag also sends the user to
			// UserAccountManager.
			if (appPreference.getBoolean("userdata", true)) {
				Intent intent = new Intent(SplashActivity.this, UserAccountManager.class);
				intent.putExtra("first", true);
				startActivity(intent);
				finish();
			} else {
				enterAsPatient();
			}
			
		}
		
	}
	
	private void enterAsPatient() {
		if (AppUtils.isNetworkAvailable(SplashActivity.this)) {
			
			// Sends the stored posts version, 1 until downloadFile has saved one.
			getIndex(appPreference.getUserId(), appPreference.getInteger("version", 1));
			
		} else {
			
			// Offline, the last successful index body saved by getIndex is replayed. A parse
			// failure shows the same warning as having no cache.
			String cache = appPreference.getString("cache");
			if (cache != null)
				try {
					processIndex(cache);
				} catch (Exception e) {
					AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
				}
			else {
				AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
			}
		}
		
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
	
	public void getIndex(String id, int version) {
		ApiUtils.getApiInterface().getIndex(id, version).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// On an error status the error body is read instead, but not cached, so the last
					// good index stays for offline starts. If it is not valid JSON, the catch shows
					// the warning.
					ResponseBody body = response.body() != null ? response.body() : response.errorBody();
					String contents = body.string();
					if (response.isSuccessful())
						appPreference.setString("cache", contents);
					processIndex(contents);
				} catch (Exception e) {
					e.printStackTrace();
					AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
				}
			}
			
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
			}
		});
	}
	
	/**
	 * Parses the index and returns early in two cases: when a newer app version is announced, or
	 * when the account is inactive. role keeps the stored value, default "subscriber", when the
	 * index has no "settings" block.
	 */
	private void processIndex(String responseBody) throws JSONException {
		final JSONObject jsonObject = new JSONObject(responseBody);
		intent = new Intent(SplashActivity.this, MainActivity.class);
		String role = appPreference.getString("SP_KEY_USER_ROLE", "subscriber");
		if (jsonObject.has("settings")) {
			JSONObject settings = jsonObject.getJSONObject("settings");
			
			if(settings.has("app_version")) {
				// Compares integers, so for example a server app_version of 12 against a local 11
				// shows the update dialog. Both of its buttons finish the activity.
				if (settings.getInt("app_version") > AppConstant.APP_VERSION) {
					String link = settings.getString("download_link");
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("نگارش جدید از اپلیکیشن بازتوانی ریوی موجود است. لطفا برای بهبود خدمات، نگارش جدید را دریافت و نصب کنید.");
					builder.setPositiveButton("تایید و دریافت", (dialog, which) -> {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse(link));
						startActivity(intent);
						finish();
					});
					builder.setNegativeButton("انصراف و خروج", (dialog, which) -> finish());
					builder.show();
					return;
				}
			}
			
			
			// The raw settings JSON is stored before the is_active check, so it is saved even for
			// a blocked account.
			appPreference.setString("settings", jsonObject.getString("settings"));
			if (!settings.getBoolean("is_active")) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setMessage("دسترسی شما به اپلیکیشن محدود شده است.لطفا با پشتیبانی تماس بگیرید.");
				alertDialog.setNeutralButton("تماس با پشتیبانی", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(SplashActivity.this, PostReadActivity.class);
						intent.putExtra("ispage", true);
						intent.putExtra("title", "تماس با ما");
						intent.putExtra("post_id", "152");
						startActivity(intent);
						finish();
					}
				});
				alertDialog.setNegativeButton("خروج", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				alertDialog.show();
				return;
			}
			role = settings.getString("role");
			boolean s = settings.getBoolean("is_premium");
			// This runs before setIsPremium so that isPremium still returns the old value. Going
			// from premium to not premium sets "showPremiumDialog".
			if (!s && appPreference.isPremium()) {
				appPreference.setBoolean("showPremiumDialog", true);
			}
			appPreference.setIsPremium(s);
		}
		
		// Any role string without "subscriber" in it gets a non-cancelable chooser: enter as
		// patient, which continues with processContents; enter as doctor, which opens
		// DoctorViewActivity; or exit.
		if (!role.contains("subscriber")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(new CharSequence[]{"ورود به عنوان بیمار", "ورود به عنوان پزشک", "خروج"}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0:
							processContents(jsonObject);
							break;
						case 1:
							startActivity(new Intent(SplashActivity.this, DoctorViewActivity.class));
							finish();
							break;
						case 2:
							finish();
							break;
					}
				}
			});
			builder.setCancelable(false);
			builder.show();
		} else
			processContents(jsonObject);
	}
	
	/**
	 * Reads "category" as a CourseItem list and sorts it ascending by order, so orders 3, 1, 2
	 * become 1, 2, 3. The posts file is downloaded only when the device is online, "status" is
	 * true and "file" is non-blank. Otherwise MainActivity starts with the existing cached posts.
	 * A missing key lands in the catch and shows the warning.
	 */
	private void processContents(JSONObject jsonObject) {
		try {
			Gson gson = new Gson();
			ArrayList<CourseItem> items = gson.fromJson(jsonObject.getString("category"), new TypeToken<List<CourseItem>>() {
			}.getType());
			Collections.sort(items, new Comparator<CourseItem>() {
				@Override
				public int compare(CourseItem o1, CourseItem o2) {
					// Integer.compare avoids the overflow that subtracting two orders could cause.
					return Integer.compare(o1.getOrder(), o2.getOrder());
				}
			});
			intent.putExtra("courses", items);
			JSONObject post = jsonObject.getJSONObject("posts");
			if (Utilities.isOnline(this) && post.getBoolean("status") && post.has("file") &&
					!post.getString("file").trim().isEmpty()) {
				String file = post.getString("file");
				int version = post.getInt("version");
				downloadFile(file, version);
			} else {
				startActivity(intent);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
		}
	}
	
	
	/**
	 * On success the body is written to disk and then ReadFile loads it into the database and
	 * starts the next screen. A non-success status or a network failure only shows the warning.
	 */
	private void downloadFile(String filename, int version) {
		ApiUtils.getApiInterface().downloadFile(filename).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					boolean written = writeResponseBodyToDisk(response.body());
					ReadFile();
					// Saved only when the file was written and ReadFile parsed it (it then
					// finishes), so the next getIndex call reports the version now on disk.
					if (written && isFinishing())
						appPreference.setInteger("version", version);
				} else
					AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
			}
			
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
			}
		});
	}
	
	/**
	 * Maps posts.json read-only and decodes it with the platform default charset. It parses the
	 * text as a JSON array, then replaces every cached post with the array's elements converted to
	 * PostItem by Gson. Finally it launches the prepared intent and finishes. Any exception lands
	 * in the outer catch, which shows the warning and does not finish, so downloadFile does not
	 * save the version.
	 */
	public void ReadFile() {
		try {
			
			File file = new File(getCacheDir() + "/files/posts.json");
			FileInputStream stream = new FileInputStream(file);
			String str = null;
			
			try {
				FileChannel fc = stream.getChannel();
				MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
				str = Charset.defaultCharset().decode(bb).toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				stream.close();
			}
			
			JSONArray jsonArray = new JSONArray(str);
			// The old rows are deleted only after the array has parsed, so a malformed file leaves
			// the previous cache in place.
			dbController.deleteAllCache();
			for (int i = 0; i < jsonArray.length(); i++) {
				dbController.insertData(new Gson().fromJson(jsonArray.getString(i), PostItem.class));
			}
			
			
			// Falls back to restarting this activity when ReadFile runs before processIndex has
			// built the target intent.
			if (intent == null)
				intent = new Intent(this, SplashActivity.class);
			
			startActivity(intent);
			finish();
			
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.noInternetWarning(findViewById(R.id.splashBody), SplashActivity.this);
		}
		
	}
	
	/**
	 * Copies the response stream into the cache directory's files/posts.json in 4096-byte chunks,
	 * creating the folder first and overwriting any earlier file. It returns true after the flush.
	 * It returns false on an IOException during the copy, or while closing the streams, which the
	 * outer catch handles.
	 */
	private boolean writeResponseBodyToDisk(ResponseBody body) {
		try {
			File postsFile = new File(getCacheDir() + "/files/posts.json");
			File dir = new File(getCacheDir() + "/files");
			dir.mkdirs();
			
			InputStream inputStream = null;
			OutputStream outputStream = null;
			
			try {
				byte[] buffer = new byte[4096];
				
				body.contentLength();
				
				inputStream = body.byteStream();
				outputStream = new FileOutputStream(postsFile);
				
				while (true) {
					int read = inputStream.read(buffer);
					
					// read returns -1 at the end of the stream, which ends the copy.
					if (read == -1) {
						break;
					}
					
					outputStream.write(buffer, 0, read);
				}
				
				outputStream.flush();
				
				return true;
			} catch (IOException e) {
				return false;
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
				
				if (outputStream != null) {
					outputStream.close();
				}
			}
		} catch (IOException e) {
			return false;
		}
	}
}
