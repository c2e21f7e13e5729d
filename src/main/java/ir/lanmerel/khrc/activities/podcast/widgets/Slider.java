/*
 * Draws a light-gray line across the vertical middle of the view, from the left padding to the
 * width minus the right padding. It holds no progress value and handles no touch.
 */
package ir.lanmerel.khrc.activities.podcast.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The audio progress bar of the audio controls, drawn as a plain horizontal track.
 */
public class Slider extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.LTGRAY);
        // The stroke is 4 dp turned into pixels; a density of 2 gives 8 px.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Halved as a float, so a height of 41 gives 20.5 rather than 20.
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
