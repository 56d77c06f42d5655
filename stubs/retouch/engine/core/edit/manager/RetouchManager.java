/*
 * Stands in for the Java side of the retouch engine (a native inpainting library, not served).
 * It turns the strokes of the editor's DrawingView into a mask of the picture (a brush stroke
 * covers the pixels within half its width of the stroke line, a lasso the pixels inside its
 * outline), fills the masked pixels from their surroundings in plain Java (layer by layer from the
 * mask's edge inwards, each pixel the average of its filled neighbours) on a worker thread, keeps
 * the result as the base of the next erase, and hands it to the callback on the main thread.
 */
package retouch.engine.core.edit.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.photoeditor.shape.LassoShape;
import com.dranemex.module.photoeditor.shape.ShapeItem;

import java.util.ArrayList;
import java.util.List;

public class RetouchManager {

    public interface RetouchCallback {
        /** The erased picture; it is also the base of the next erase. */
        void onBitmapAdded(Bitmap bitmap);
    }

    private static final RetouchManager INSTANCE = new RetouchManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap base;
    private DrawingView drawingView;
    private RetouchCallback callback;
    /** Counts init/release calls, so a result of an engine released meanwhile is dropped. */
    private int session;

    public static RetouchManager getInstance() {
        return INSTANCE;
    }

    /** Erases on base, from the strokes of drawingView (which has base's size). */
    public RetouchManager init(Bitmap base, DrawingView drawingView) {
        session++;
        this.base = base;
        this.drawingView = drawingView;
        return this;
    }

    public void setCallback(RetouchCallback callback) {
        this.callback = callback;
    }

    /** The picture shown now (after an undo) becomes the base of the next erase. */
    public void updateBitmap(Bitmap bitmap) {
        base = bitmap;
    }

    public void release() {
        session++;
        base = null;
        drawingView = null;
        callback = null;
    }

    /** Erases what the strokes drawn now cover; call on the main thread. */
    public void startRetouch() {
        final Bitmap source = base;
        final int width = source.getWidth();
        final int height = source.getHeight();
        final int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        final Bitmap mask = createMask(drawingView.getShapes(), width, height);
        final int started = session;
        new Thread(() -> {
            Bitmap out = inpaint(pixels, mask, width, height);
            mainHandler.post(() -> {
                if (started == session && callback != null) {
                    base = out;
                    callback.onBitmapAdded(out);
                }
            });
        }, "retouch").start();
    }

    /** White where a stroke covers the picture, transparent elsewhere. */
    static Bitmap createMask(List<ShapeItem> shapes, int width, int height) {
        int[] mask = new int[width * height];
        for (ShapeItem item : shapes) {
            List<PointF> points = item.getShape().getPoints();
            if (points.isEmpty()) {
                continue;
            }
            if (item.getShape() instanceof LassoShape) {
                fillPolygon(mask, width, height, points);
            } else {
                strokePolyline(mask, width, height, points, item.getPaint().getStrokeWidth() / 2f);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(mask, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Marks the pixels whose centre lies within radius of the line through points. */
    private static void strokePolyline(int[] mask, int width, int height, List<PointF> points, float radius) {
        for (int i = 0; i < points.size(); i++) {
            PointF a = points.get(Math.max(0, i - 1));
            PointF b = points.get(i);
            int left = Math.max(0, (int) Math.floor(Math.min(a.x, b.x) - radius));
            int right = Math.min(width - 1, (int) Math.ceil(Math.max(a.x, b.x) + radius));
            int top = Math.max(0, (int) Math.floor(Math.min(a.y, b.y) - radius));
            int bottom = Math.min(height - 1, (int) Math.ceil(Math.max(a.y, b.y) + radius));
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float length2 = dx * dx + dy * dy;
            for (int y = top; y <= bottom; y++) {
                for (int x = left; x <= right; x++) {
                    float px = x + 0.5f;
                    float py = y + 0.5f;
                    float t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - a.x) * dx + (py - a.y) * dy) / length2));
                    float ex = px - (a.x + t * dx);
                    float ey = py - (a.y + t * dy);
                    if (ex * ex + ey * ey <= radius * radius) {
                        mask[y * width + x] = Color.WHITE;
                    }
                }
            }
        }
    }

    /** Marks the pixels whose centre lies inside the closed outline (even-odd rule). */
    private static void fillPolygon(int[] mask, int width, int height, List<PointF> points) {
        for (int y = 0; y < height; y++) {
            float py = y + 0.5f;
            List<Float> crossings = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                PointF a = points.get(i);
                PointF b = points.get((i + 1) % points.size());
                if ((a.y <= py) != (b.y <= py)) {
                    crossings.add(a.x + (py - a.y) / (b.y - a.y) * (b.x - a.x));
                }
            }
            crossings.sort(null);
            for (int i = 0; i + 1 < crossings.size(); i += 2) {
                int from = Math.max(0, (int) Math.ceil(crossings.get(i) - 0.5f));
                int to = Math.min(width - 1, (int) Math.floor(crossings.get(i + 1) - 0.5f));
                for (int x = from; x <= to; x++) {
                    mask[y * width + x] = Color.WHITE;
                }
            }
        }
    }

    /** Fills the masked pixels from the unmasked ones around them; the rest stays as it is. */
    static Bitmap inpaint(int[] pixels, Bitmap maskBitmap, int width, int height) {
        int[] mask = new int[width * height];
        maskBitmap.getPixels(mask, 0, width, 0, 0, width, height);
        boolean[] known = new boolean[width * height];
        List<Integer> missing = new ArrayList<>();
        for (int i = 0; i < known.length; i++) {
            known[i] = Color.alpha(mask[i]) == 0;
            if (!known[i]) {
                missing.add(i);
            }
        }
        while (!missing.isEmpty()) {
            List<Integer> layer = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            List<Integer> rest = new ArrayList<>();
            for (int index : missing) {
                int x = index % width;
                int y = index / width;
                int count = 0;
                int a = 0, r = 0, g = 0, b = 0;
                for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
                        int n = ny * width + nx;
                        if (known[n]) {
                            int c = pixels[n];
                            a += Color.alpha(c);
                            r += Color.red(c);
                            g += Color.green(c);
                            b += Color.blue(c);
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    layer.add(index);
                    colors.add(Color.argb(a / count, r / count, g / count, b / count));
                } else {
                    rest.add(index);
                }
            }
            if (layer.isEmpty()) {
                break; // the whole picture is masked: nothing to fill from
            }
            for (int i = 0; i < layer.size(); i++) {
                pixels[layer.get(i)] = colors.get(i);
                known[layer.get(i)] = true;
            }
            missing = rest;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
