/*
 * Turns touch gestures into shapes and draws them. onTouchEvent sends down, move and up events to
 * startStroke, moveStroke and endStroke. beginShape picks a Shape and Paint from the current
 * ShapeBuilder, or a clearing region in eraser mode, wraps them in a ShapeItem and pushes it onto
 * shapes, which onDraw paints in push order. On release the item is added to completedShapes and
 * dropped from shapes if it asks to be discarded, and the BrushViewListener is told drawing
 * stopped and completed. Touch is handled only while touchEnabled is set, and not within 500 ms of
 * the last release.
 */
package com.dranemex.module.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.dranemex.module.photoeditor.shape.BitmapShape;
import com.dranemex.module.photoeditor.shape.LassoShape;
import com.dranemex.module.photoeditor.shape.LineShape;
import com.dranemex.module.photoeditor.shape.OvalShape;
import com.dranemex.module.photoeditor.shape.RectangleShape;
import com.dranemex.module.photoeditor.shape.RegionShape;
import com.dranemex.module.photoeditor.shape.Shape;
import com.dranemex.module.photoeditor.shape.ShapeBuilder;
import com.dranemex.module.photoeditor.shape.ShapeItem;
import com.dranemex.module.photoeditor.shape.ShapeType;
import com.dranemex.module.photoeditor.shape.StrokeBrushShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class DrawingView extends View {
    private static final String TAG = DrawingView.class.getSimpleName();
    private BrushViewListener brushViewListener;
    /**
     * Current Shape Builder
     */
    private ShapeBuilder currentShapeBuilder;
    /**
     * Current shape that user is drawing(before completion)
     */
    private ShapeItem currentShape;
    /**
     * All the shapes drawn on view
     */
    private final Stack<ShapeItem> shapes = new Stack<>();
    /**
     * Returned with shapes by getDrawingPath and emptied by clearShapes.
     */
    private final Stack<ShapeItem> redoShapes = new Stack<>();
    /**
     * All the shapes that are completed. Once the shape is completed
     * they are added to this stack from currentShape
     */
    private final Stack<ShapeItem> completedShapes = new Stack<>();
    /**
     * Indicates if it's allowed to draw with touch events
     */
    private boolean touchEnabled = false;
    /**
     * To scale the dash shape with size of brush
     */
    private int dashScale = 2;

    /**
     * Is eraser mode on
     */
    private boolean eraserMode = false;
    /**
     * Eraser size
     */
    private float eraserSize = 50;
    /**
     * Set during a move once the finger is more than the shape size from the down point on either
     * axis; reset after every release.
     */
    boolean strokeMoved = false;
    /**
     * Position of the last ACTION_DOWN, the reference point for the strokeMoved check.
     */
    float downX = 0;
    float downY = 0;
    /**
     * Release time in milliseconds, with 0 meaning no recent release; cleared on move and 100 ms
     * after a refused touch.
     */
    private long lastTouchTime;
    /**
     * Whether the brush cursor (a ring of the brush size at the last stroke's start) is drawn.
     */
    private boolean brushVisible;
    /**
     * Reused for the cursor ring on every onDraw, which sets its style, width and color each time.
     */
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Initialize view
     */
    private void initialize() {
        // Starts hidden, but setDrawingMode(true) below makes it visible again, so a new view is
        // visible, with touch on and eraser mode off.
        setVisibility(GONE);
        currentShapeBuilder = new ShapeBuilder();
        setDrawingMode(true);
    }

    /**
     * Create Stroke Paint
     *
     * @return Paint
     */
    private Paint createStrokePaint() {
        // Ignores the builder: always white and 100 px wide. It is used for bitmap shapes.
        final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(100);
        return strokePaint;
    }

    /**
     * Create Eraser Paint
     *
     * @return Paint
     */
    private Paint createEraserPaint() {
        // CLEAR removes the pixels under the stroke instead of painting; width comes from
        // eraserSize, not the builder's shape size.
        final Paint eraserPaint = createBasePaint();
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setStrokeWidth(eraserSize);
        return eraserPaint;
    }

    /**
     * Create Base Paint
     *
     * @return Paint
     */
    private Paint createBasePaint() {
        // setAlpha runs after setColor, so the builder's opacity replaces whatever alpha the color
        // carried.
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setStrokeWidth(currentShapeBuilder.getShapeSize());
        paint.setColor(currentShapeBuilder.getShapeColor());
        paint.setAlpha(currentShapeBuilder.getShapeOpacity());
        return paint;
    }

    /**
     * Begin Shape
     */
    private void beginShape() {
        Shape shape = null;
        // The base paint is the default; the eraser, bitmap, stroke-brush and lasso branches
        // replace it.
        Paint paint = createBasePaint();
        if (eraserMode) {
            shape = new RegionShape();
            paint = createEraserPaint();
        } else {
            if (currentShapeBuilder.getShapeType() == ShapeType.OVAL) {
                shape = new OvalShape();
            } else if (currentShapeBuilder.getShapeType() == ShapeType.RECTANGLE) {
                shape = new RectangleShape();
            } else if (currentShapeBuilder.getShapeType() == ShapeType.LINE) {
                shape = new LineShape();
            } else if (currentShapeBuilder.getShapeType() == ShapeType.BITMAP) {
                Bitmap[] bitmaps = currentShapeBuilder.getBitmaps();
                // With no bitmaps to stamp, the shape falls back to a plain RegionShape drawn with
                // the base paint.
                if (bitmaps != null && bitmaps.length > 0) {
                    shape = new BitmapShape();
                    ((BitmapShape) shape).setBitmaps(bitmaps);
                    ((BitmapShape) shape).setBitmapStyle(currentShapeBuilder.getBitmapStyle());
                    paint = createStrokePaint();
                } else {
                    shape = new RegionShape();
                }
            } else if (currentShapeBuilder.getShapeType() == ShapeType.STROKE_BRUSH) {
                shape = new StrokeBrushShape();
                paint = createDashedPaint();
            } else if (currentShapeBuilder.getShapeType() == ShapeType.LASSO) {
                shape = new LassoShape();
                paint = createDashedPaint();
            } else {
                shape = new RegionShape();
            }
        }
        // Pushed before any point is added, so onDraw shows the shape while it is still being
        // drawn.
        currentShape = new ShapeItem(shape, paint);
        shapes.push(currentShape);
        if (brushViewListener != null) {
            brushViewListener.onStartDrawing();
        }
    }

    private Paint createDashedPaint() {
        Paint dashedPaint = createBasePaint();
        // Dash and gap are equal, both shape size times dashScale; a size of 10 with dashScale 2
        // gives 20 px dashes separated by 20 px gaps.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{currentShapeBuilder.getShapeSize() * dashScale, currentShapeBuilder.getShapeSize() * dashScale}, 0));
        return dashedPaint;
    }

    /**
     * End Shape
     *
     * @param touchX my last touch x
     * @param touchY my last touch y
     */
    private void endShape(float touchX, float touchY, RectF region) {
        Log.d(TAG, "DrawingView-endShape-293-end shape" + System.currentTimeMillis());
        // Asked after stopShape; a discarded shape disappears from shapes and is no longer drawn,
        // but it stays in completedShapes.
        if (currentShape.getShape().shouldDiscard()) {
            shapes.remove(currentShape);
        }
        if (brushViewListener != null) {
            // onStopDrawing always comes before onDrawingComplete.
            brushViewListener.onStopDrawing();
            brushViewListener.onDrawingComplete(this);
        }
    }

    float touchX;
    float touchY;

    /**
     * Start Stroke
     *
     * @param touchX Touch x
     * @param touchY Touch y
     */
    private void startStroke(float touchX, float touchY) {
        beginShape();
        if (currentShape != null && currentShape.getShape() != null) {
            // The stored point marks where onDraw rings the brush cursor; moves don't update it,
            // so the ring stays at the stroke's start.
            this.touchX = touchX;
            this.touchY = touchY;
            currentShape.getShape().startShape(touchX, touchY);
            Log.d(TAG, "isEndShape is start" + touchEnabled + "touchY" + touchY + "touchX" + touchX);
        }
    }

    boolean hasPendingShape;

    /**
     * Move Stroke
     *
     * @param touchX Touch x
     * @param touchY Touch y
     */
    private void moveStroke(float touchX, float touchY) {
        if (currentShape != null && currentShape.getShape() != null) {
            currentShape.getShape().moveShape(touchX, touchY);
            // Holds the result of the latest move only; canUndo depends on it.
            hasPendingShape = currentShape.getShape().hasContent();
        }
    }

    /**
     * End Stroke
     *
     * @param touchX Touch x
     * @param touchY Touch y
     */
    private void endStroke(float touchX, float touchY) {
        if (currentShape != null && currentShape.getShape() != null) {
            // stopShape runs before the item is recorded as completed and before endShape checks
            // it for discarding.
            currentShape.getShape().stopShape();
            Shape shape = currentShape.getShape();
            completedShapes.add(currentShape);
            if (shape instanceof RegionShape) {
                RegionShape regionShape = (RegionShape) shape;
                // Region shapes hand their bounds on to endShape; other shapes pass null.
                RectF region = regionShape.getBounds();
                endShape(touchX, touchY, region);
            } else {
                endShape(touchX, touchY, null);
            }

        }
    }

    /**
     * Set Drawing Mode.
     *
     * @param enabled whether to enable/disable DrawingMode
     */
    public void setDrawingMode(boolean enabled) {
        // Drawing and eraser modes are opposites: false turns touch off and eraser on, so erasing
        // also needs setTouchEnabled(true). Disabling leaves the visibility unchanged.
        touchEnabled = enabled;
        eraserMode = !enabled;
        if (enabled) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * It sets brush view change listener which then notifies
     * if brush drawing starts or stops
     *
     * @param brushViewChangeListener the listener which listens to brush drawing view state change
     */
    public void setBrushViewChangeListener(BrushViewListener brushViewChangeListener) {
        this.brushViewListener = brushViewChangeListener;
    }

    /**
     * Set Shape builder
     *
     * @param shapeBuilder ShapeBuilder
     */
    public void setShapeBuilder(final ShapeBuilder shapeBuilder) {
        // The builder is read again at each beginShape and onDraw, so new settings reach the next
        // stroke and the cursor; paints already built for existing items keep their old values.
        this.currentShapeBuilder = shapeBuilder;
    }

    /**
     * Returns true if there are shapes on view and the last stroke drew something.
     *
     * @return true if there are shapes on view.
     */
    public boolean canUndo() {
        // Both conditions are needed; after clearShapes hasPendingShape is false, so this stays
        // false until a later move adds content.
        return !shapes.empty() && hasPendingShape;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Clears all shapes and resets the touch state
     */
    public void clearShapes() {
        touchX = 0.0f;
        touchY = 0.0f;
        hasPendingShape = false;
        shapes.clear();
        redoShapes.clear();
        completedShapes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "drawShapes SIZE" + shapes.size());
        // Later items paint over earlier ones, and an eraser item clears whatever was drawn before
        // it.
        for (final ShapeItem item : shapes) {
            item.getShape().draw(canvas, item.getPaint());
        }
        // clearShapes resets the touch point to 0,0, which hides the cursor until the next stroke.
        if (brushVisible && (touchX != 0 || touchY != 0)) {
            brushPaint.setStyle(Paint.Style.STROKE);
            brushPaint.setStrokeWidth(2);
            brushPaint.setColor(currentShapeBuilder.getShapeColor());
            // Ring radius is half the brush size with a 2 px outline; a brush size of 40 draws a
            // ring of radius 20.
            canvas.drawCircle(touchX, touchY, currentShapeBuilder.getBrushSize() / 2f, brushPaint);
        }
    }

    @VisibleForTesting
    ShapeItem getCurrentShape() {
        return this.currentShape;
    }

    @VisibleForTesting
    ShapeBuilder getCurrentShapeBuilder() {
        return this.currentShapeBuilder;
    }

    @VisibleForTesting
    Pair<Stack<ShapeItem>, Stack<ShapeItem>> getDrawingPath() {
        // The Pair holds the live stacks, so changes made through it affect the view.
        return new Pair<>(shapes, redoShapes);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        long currentTime = System.currentTimeMillis();
        Log.d(TAG, "the time is" + (currentTime - lastTouchTime));
        // A release at t=1000 followed by a touch at t=1300 gives 300 < 500, so that event is
        // refused. Refusing ACTION_DOWN also stops the rest of that gesture from reaching this
        // view.
        if (lastTouchTime != 0 && currentTime - lastTouchTime < 500) {
            // 拦截处理
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms later and clears the release time so the next event is handled.
                    lastTouchTime = 0;
                }
            }, 100);
            return false;
        } else {
            if (touchEnabled) {
                float touchX = event.getX();
                float touchY = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        startStroke(touchX, touchY);
                        Log.d(TAG, "the xxx down is" + System.currentTimeMillis());
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Clears the release time mid-gesture; the next release sets it again.
                        lastTouchTime = 0;
                        float moveX = event.getX();
                        float moveY = event.getY();
                        float moveAbsX = Math.abs(moveX - downX);
                        float moveAbsY = Math.abs(moveY - downY);
                        Log.d(TAG, "the absX is" + moveAbsX);
                        Log.d(TAG, "the absY is" + moveAbsY);
                        // With shape size 20 and a down at (100,100), a move to (115,125) exceeds
                        // it on y (25 > 20) and marks the stroke as moved.
                        if (moveAbsX > currentShapeBuilder.getShapeSize() || moveAbsY > currentShapeBuilder.getShapeSize()) {
                            strokeMoved = true;
                        }
                        Log.d(TAG, "the xxx move is" + System.currentTimeMillis());
                        moveStroke(touchX, touchY);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        lastTouchTime = System.currentTimeMillis();
                        // A tap that never moved adds a point half the shape size to the right, so
                        // it still leaves a mark; size 20 at (50,50) adds (60,50). Lasso shapes
                        // are left out.
                        if (!strokeMoved && currentShapeBuilder != null && currentShape != null && currentShape.getShape() != null && !(currentShape.getShape() instanceof LassoShape)) {
                            Log.d(TAG, "the xxx moveTouch is" + strokeMoved);
                            moveStroke(touchX + currentShapeBuilder.getShapeSize() / 2.0f, touchY);
                        }
                        endStroke(touchX, touchY);
                        // Reset so the next gesture starts out unmoved.
                        strokeMoved = false;
                        Log.d(TAG, "the xxx up is" + System.currentTimeMillis());
                        break;
                    }
                    default:
                        break;
                }
                // Redraws after every handled event; the listener then gets the raw event after
                // this view has processed it.
                invalidate();
                Log.d(TAG, "the xxx moveTouch is" + canUndo());
                if (brushViewListener != null) {
                    brushViewListener.onTouch(event);
                }
                // Returning true consumes the gesture so that later move and up events keep
                // arriving.
                return true;
            }
        }
        return false;
    }

    float getEraserSize() {
        // Read by createEraserPaint at each beginShape, so a new size applies only to eraser
        // strokes started afterwards.
        return eraserSize;
    }

    void setBrushEraserSize(float brushEraserSize) {
        this.eraserSize = brushEraserSize;
    }

    public void setTouchEnabled(boolean b) {
        // Only switches touch handling; eraser mode and visibility stay as setDrawingMode left
        // them.
        touchEnabled = b;
    }

    /**
     * Shows or hides the brush cursor.
     */
    public void setBrushVisible(boolean visible) {
        brushVisible = visible;
        invalidate();
    }

    /**
     * The shapes drawn now, in drawing order, for the engine that erases what they cover.
     */
    public List<ShapeItem> getShapes() {
        // A new list, so callers can't change the stack; the ShapeItem objects themselves are
        // shared.
        return new ArrayList<>(shapes);
    }
}
