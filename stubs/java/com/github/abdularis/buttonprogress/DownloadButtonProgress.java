// Stand-in for the unpublished DownloadButtonProgress library: a round button that spins (with a cancel cross) until
// setIdle() turns it into a download arrow. Clicks are the View's own.
package com.github.abdularis.buttonprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class DownloadButtonProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean idle;

    public DownloadButtonProgress(Context context) {
        this(context, null);
    }

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colors are fixed here as a half-transparent black disc and white strokes, and XML attributes
     * are not read, unlike the library, whose attributes set its colors.
     */
    public DownloadButtonProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setIdle() {
        idle = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(width, height) / 2 - paint.getStrokeWidth();
        if (r <= 0) return;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (idle) {
            canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, paint);
            canvas.drawLine(cx - r / 3, cy + r / 6, cx, cy + r / 2, paint);
            canvas.drawLine(cx + r / 3, cy + r / 6, cx, cy + r / 2, paint);
        } else {
            float c = r / 3;
            canvas.drawLine(cx - c, cy - c, cx + c, cy + c, paint);
            canvas.drawLine(cx + c, cy - c, cx - c, cy + c, paint);
            arc.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(arc, (SystemClock.uptimeMillis() % 1000) * 0.36f, 90, false, paint);
            postInvalidateOnAnimation();
        }
    }
}
