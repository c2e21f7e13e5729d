/*
 * Draws a filled triangle that points right, in anti-aliased dark gray, scaled to the view's
 * current size. It keeps no play or pause state.
 */
package ir.lanmerel.khrc.activities.podcast.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The play button of the audio controls, drawn as a plain play triangle.
 */
public class PlayPauseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The path is reset on each draw, so points from an earlier size don't build up.
        path.reset();
        // The points are fractions of the size and padding is ignored; a 100 by 100 view gets
        // (30,20), (80,50) and (30,80).
        path.moveTo(w * 0.3f, h * 0.2f);
        path.lineTo(w * 0.8f, h * 0.5f);
        path.lineTo(w * 0.3f, h * 0.8f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
