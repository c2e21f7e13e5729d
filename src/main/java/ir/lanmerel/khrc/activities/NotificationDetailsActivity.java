/*
 * Fills the title and message views from intent extras. A link button appears only when the url
 * extra has non-blank text, and it hands the link to any app that handles ACTION_VIEW. The
 * from-push flag is read once here and checked when back is pressed.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ir.lanmerel.khrc.databinding.ContentNotificationDetailsBinding;
import ir.lanmerel.khrc.utils.AppConstant;

/**
 * A notification's title and message. Opened from a push, it is alone in its task, so leaving it
 * starts the app.
 */
public class NotificationDetailsActivity extends FullAppCompatActivity {
    private ContentNotificationDetailsBinding binding;
    private boolean fromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentNotificationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        fromPush = intent.getBooleanExtra(AppConstant.BUNDLE_FROM_PUSH, false);
        binding.title.setText(intent.getStringExtra(AppConstant.BUNDLE_KEY_TITLE));
        binding.message.setText(intent.getStringExtra(AppConstant.BUNDLE_KEY_MESSAGE));

        final String link = intent.getStringExtra(AppConstant.BUNDLE_KEY_URL);
        // Null, empty and whitespace-only links all hide the button.
        if (link != null && !link.trim().isEmpty()) {
            binding.linkButton.setVisibility(View.VISIBLE);
            binding.linkButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        } else {
            binding.linkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The splash screen starts before super.onBackPressed finishes this screen, so leaving a
        // push-opened notification lands in the app instead of closing it.
        if (fromPush)
            startActivity(new Intent(currentActivity, SplashActivity.class));
        super.onBackPressed();
    }
}
