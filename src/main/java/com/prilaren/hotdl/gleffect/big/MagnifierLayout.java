/*
 * Shows a magnifier over a snapshot of a root view while a finger drags. `handleTouch` records
 * touch and focus points and sets `magnifying` from the event action, captures the root into
 * `sourceBitmap`, then requests a redraw. `dispatchDraw` reads those fields, crops a square around
 * the touch point, scales it by `scale`, rounds it, and draws it in a corner panel instead of the
 * children. `dispatchDraw` relies on `handleTouch` having filled `sourceBitmap` before
 * `magnifying` is true, and `releaseBitmaps` frees the bitmaps when done.
 */
package com.prilaren.hotdl.gleffect.big;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.dranemex.module.erase.utils.EraseBitmapUtil;

public class MagnifierLayout extends RelativeLayout {
    private long pressTime = 0;
    private boolean magnifying = false;//放大镜显示
    private Bitmap cutBitmap;
    /**
     * Holds the touch point offset by `radius` right and up; `dispatchDraw` subtracts that offset
     * again when cropping.
     */
    private float focusX = 0;//取像素的坐标
    private float focusY = 0;

    private float touchX = 0;//面板的坐标
    private float touchY = 0;

    private Paint shadowPaint;
    private Bitmap sourceBitmap;
    private float radius = DisplayUtil.dip2px(CommonApplication.getAppContext(), 50);
    private Path path;
    /**
     * Crop side is `2 * radius / scale`, so after scaling the magnified image is about `2 *
     * radius` wide.
     */
    private float scale = 1.3f;
    private Bitmap scaledBitmap;
    private Handler handler = new Handler();
    private Paint bitmapPaint;
    private Bitmap roundBitmap;
    private Paint borderPaint;
    private float borderWidth = 10;


    /**
     * Gap from the left or right edge to the panel; `topSpace` below is both the panel's top
     * offset and the height of the band captured in `handleTouch`.
     */
    private float leftSpace = DisplayUtil.dip2px(CommonApplication.getAppContext(), 10);
    private float topSpace = DisplayUtil.dip2px(CommonApplication.getAppContext(), 100);
    private float spacing = 10;

    public MagnifierLayout(@NonNull Context context) {
        this(context, null);
    }

    public MagnifierLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnifierLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setShadowLayer(20f, 6, 6, Color.BLACK);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
    }

    private void showMagnifier() {
        magnifying = true;
        postInvalidate();
    }

    /**
     * Turns the magnifier on and redraws when run from `handler`.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showMagnifier();
        }
    };

    /**
     * Drops any pending `showRunnable`, so a queued show cannot turn the magnifier back on after a
     * move or lift.
     */
    private void cancelShowMagnifier() {
        handler.removeCallbacks(showRunnable);
    }


    public void releaseBitmaps() {
        EraseBitmapUtil.recycle(cutBitmap, scaledBitmap, roundBitmap,sourceBitmap);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (magnifying) {

            // Example: with `radius` 130 px, `scaledW` is 200. `focusX - radius` is the touch x,
            // so `cutX` is touch x − 100, clamped at 0. `cutY` works the same way, so the crop is
            // centred on the finger.
            float scaledW = (2 * radius) / scale;
            int cutX = Math.max((int) ((focusX - radius) - scaledW / 2f), 0);
            int cutY = Math.max((int) ((focusY + radius) - scaledW / 2f), 0);
            // Clamping to the height lets `cutHeight` reach 0 but not go negative, while
            // `cutWidth` can go negative when `cutX` passes the bitmap width.
            int cutY1 = Math.min(cutY, sourceBitmap.getHeight());

            int cutWidth = cutX + scaledW > sourceBitmap.getWidth() ? sourceBitmap.getWidth() - cutX : (int) scaledW;
            int cutHeight = cutY1 + scaledW > sourceBitmap.getHeight() ? sourceBitmap.getHeight() - cutY1 : (int) scaledW;

            LogUtils.log(LogUtils.TAG_MAIN, "MagnifierLayout-dispatchDraw-120-", "the cut x is", cutX);
            LogUtils.log(LogUtils.TAG_MAIN, "MagnifierLayout-dispatchDraw-120-", "the cut y is", cutY1);


            LogUtils.log(LogUtils.TAG_MAIN, "MagnifierLayout-dispatchDraw-120-", "the cutWidth  is", cutWidth);
            LogUtils.log(LogUtils.TAG_MAIN, "MagnifierLayout-dispatchDraw-120-", "the cutHeight  is", cutHeight);

            //截取区域为空时不绘制
            if (cutWidth <= 0 || cutHeight == 0) {
                return;
            }
            // A new crop, scaled copy and rounded copy are built on every frame and recycled at
            // the end of this branch.
            cutBitmap = Bitmap.createBitmap(sourceBitmap, cutX, cutY1, cutWidth, cutHeight);
            scaledBitmap = Bitmap.createScaledBitmap(cutBitmap, (int) (cutBitmap.getWidth() * scale), (int) (cutBitmap.getHeight() * scale), true);
            roundBitmap = EraseBitmapUtil.toRoundBitmap(scaledBitmap);
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-157-", "mShowMagnifierX", focusX - 200);
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-157-", "mShowMagnifierY", focusY - 200);

            RectF rectF = new RectF( leftSpace, topSpace,  roundBitmap.getWidth() + leftSpace,  roundBitmap.getHeight() + topSpace);

            float touchX1 = touchX;
            float touchY1 = touchY;

            float moveSpace = 0;
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-133-", "rectF left",rectF.left);
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-133-", "rectF right",rectF.right);
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-133-", "rectF top",rectF.top);
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-133-", "rectF bottom",rectF.bottom);
            RectF dispatchRectF;
            // If the finger lies inside the default top-left panel, the panel moves right.
            // Example: width 1080, round width 260, `leftSpace` 30 gives `moveSpace` 760, so the
            // panel spans 790 to 1050, 30 px from the right edge.
            if (touchX1 >= rectF.left && touchX1 <= rectF.right && touchY1 >= rectF.top && touchY1 <= rectF.bottom) {
                moveSpace = getWidth() - roundBitmap.getWidth() - leftSpace * 2;
                LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-167-", "(getWidth()-roundBitmap.getWidth()-leftSpace*2)",getWidth()-roundBitmap.getWidth()-leftSpace*2);
                dispatchRectF = new RectF( leftSpace + (getWidth() - roundBitmap.getWidth() - leftSpace * 2), topSpace,  roundBitmap.getWidth() + leftSpace + moveSpace,  roundBitmap.getHeight() + topSpace);
            } else {
                dispatchRectF = new RectF( leftSpace, topSpace,  roundBitmap.getWidth() + leftSpace,  roundBitmap.getHeight() + topSpace);
            }
            // The white stroked frame is drawn first, then the bitmap over it at the same offset.
            canvas.drawRoundRect(dispatchRectF, 15, 15, borderPaint);
            canvas.save();
              canvas.drawBitmap(roundBitmap, leftSpace + moveSpace, topSpace, null);
             canvas.restore();
            EraseBitmapUtil.recycle(cutBitmap,scaledBitmap,roundBitmap);
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-168-", "the lift is false");
        } else {
            LogUtils.log(LogUtils.TAG_VIEW, "MagnifierLayout-dispatchDraw-168-", "the lift is true");
            // Children are drawn only while not magnifying; the magnifier frame replaces them
            // entirely.
            super.dispatchDraw(canvas);
        }
    }

    public void handleTouch(MotionEvent event, ViewGroup mRoot) {
        // The previous snapshot and derived bitmaps are recycled on each event, so the root is
        // captured again below.
        releaseBitmaps();
        EraseBitmapUtil.recycle(sourceBitmap);
        LogUtils.log(LogUtils.TAG_VIEW, "PictureEditViewModel-onDoublePointTouch-1649-", "magnifier", event.getAction() == MotionEvent.ACTION_UP);

        switch (event.getAction()) {
            // A press only records positions; magnifying stays as it was until a move turns it on.
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                focusX = event.getX() + radius;
                focusY = event.getY() - radius;
                touchX = event.getX();
                touchY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                cancelShowMagnifier();
                magnifying = true;
                focusX = event.getX() + radius;
                focusY = event.getY() - radius;
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                cancelShowMagnifier();
                magnifying = false;
                break;
        }

        if (!EraseBitmapUtil.isAvailable(sourceBitmap)) {

            // RGB_565 stores no alpha. Only the band from `focusY` down by `topSpace`, which
            // starts `radius` above the finger, is drawn into the snapshot.
            sourceBitmap = Bitmap.createBitmap(mRoot.getWidth(), mRoot.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(sourceBitmap);
            canvas.clipRect(0, focusY, mRoot.getWidth(), focusY + topSpace);
            mRoot.draw(canvas);
        }
        // `postInvalidate` schedules the redraw that runs `dispatchDraw` and can be called from
        // any thread.
        postInvalidate();
    }
}
