/*
 * Loads one image by its URL from the intent into the layout's image view with Glide, showing a
 * placeholder drawable until it arrives.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.utils.AppConstant;

/**
 * A chat attachment (extra "url") full screen.
 */
public class ImageZoomActivity extends FullAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        ImageView image = findViewById(R.id.image);
        // Glide.with on the screen ties the request to this screen's lifecycle.
        Glide.with(currentActivity)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.image_holder))
                .load(getIntent().getStringExtra(AppConstant.BUNDLE_KEY_URL))
                .into(image);
    }
}
