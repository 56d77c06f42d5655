/*
 * Draws two dots, one at a quarter and one at three quarters of the width, and swaps their colours
 * on every draw. While the view is shown, each draw schedules the next one 300 ms later, so the
 * animation drives itself without a timer.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dranemex.module.erase.R;

/**
 * Loading indicator: two dots that swap colours every 300 ms while the view is shown.
 */
public class DotAlternatelyView extends View {
    private static final long STEP = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int firstColor;
    private final int secondColor;
    private boolean swapped;

    public DotAlternatelyView(Context context) {
        this(context, null);
    }

    public DotAlternatelyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        firstColor = ContextCompat.getColor(context, R.color.public_pic_theme_color);
        secondColor = ContextCompat.getColor(context, R.color.public_white);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets a half-width cell. For a 200x40 view the radius is min(50, 20) * 0.8 = 16.
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f) * 0.8f;
        paint.setColor(swapped ? secondColor : firstColor);
        canvas.drawCircle(getWidth() / 4f, getHeight() / 2f, radius, paint);
        paint.setColor(swapped ? firstColor : secondColor);
        canvas.drawCircle(getWidth() * 3 / 4f, getHeight() / 2f, radius, paint);
        // Once the view is hidden no redraw is posted and the loop stops; it starts again the next
        // time the view is drawn.
        if (isShown()) {
            swapped = !swapped;
            postInvalidateDelayed(STEP);
        }
    }
}
