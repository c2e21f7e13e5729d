/*
 * Checks that VideoPlayActivity finishes at once when its link extra is missing or blank, and
 * stays open with the player shown when given a URL on the mock server.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VideoPlayActivityTest extends AppTestCase {

    private VideoPlayActivity start(Intent intent) {
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void closesWithoutLinkAndPlaysWithOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        assertTrue(start(intent).isFinishing());
        // A link of a single space counts as no link.
        assertTrue(start(new Intent(intent).putExtra("link", " ")).isFinishing());

        // Each launch copies the base intent, so an extra added in one case does not carry into
        // the next.
        VideoPlayActivity playing = start(new Intent(intent).putExtra("link", server.url("/media/a.mp3").toString()));
        assertFalse(playing.isFinishing());
        assertTrue(playing.findViewById(R.id.andExoPlayerView).isShown());
    }
}
