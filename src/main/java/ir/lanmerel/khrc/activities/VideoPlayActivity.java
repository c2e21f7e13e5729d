/*
 * Plays the video whose URL arrives in the launching intent's "link" extra in an AndExoPlayerView,
 * and closes at once when there are no extras or the link is null or blank.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.potyvideo.library.AndExoPlayerView;

import ir.lanmerel.khrc.R;

import java.util.HashMap;

public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        if(getIntent().getExtras() == null) {
            finish();
            // The return stops onCreate from reading extras from a null bundle after finish is
            // called.
            return;
        }

        String url = getIntent().getExtras().getString("link");
        if(url != null && !url.trim().isEmpty()) {
            setContentView(R.layout.activity_video_player);
            AndExoPlayerView andExoPlayerView = findViewById(R.id.andExoPlayerView);
            // An empty HashMap is passed as the second argument of setSource.
            andExoPlayerView.setSource(url, new HashMap<>());
        } else {
            finish();
        }
    }
}
