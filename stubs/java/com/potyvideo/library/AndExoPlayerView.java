// Stand-in for the unpublished AndExoPlayer library: a FrameLayout that plays a URL with the platform's MediaPlayer
// through a VideoView with media controls.
package com.potyvideo.library;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.HashMap;

public class AndExoPlayerView extends FrameLayout {
    private final VideoView videoView;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only FrameLayout reads attrs here; the library's own XML attributes, such as aspect ratio or
     * looping, are ignored.
     */
    public AndExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setSource(String url, HashMap<String, String> headers) {
        MediaController controller = new MediaController(getContext());
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }
}
