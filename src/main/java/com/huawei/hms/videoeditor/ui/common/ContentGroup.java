/*
 * Draws, measures and builds the outline of a group of child contents created from a shape-group
 * model. An optional transform is folded into each operation. The constructor builds the children
 * once, dropping any the models do not produce. It then gives every MergePathsContent child an
 * iterator over the full list. connect() tells each child which siblings come before and after it.
 * draw(), getBounds(), getPath() and getMatrix() share the transformMatrix scratch field, and each
 * of them overwrites it.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener, com.airbnb.lottie.model.e {
    /**
     * Paint for the offscreen layer in draw(); only its alpha is set, to the group's combined
     * alpha.
     */
    private Paint layerPaint = new ContentPaint();
    private RectF boundsRect = new RectF();
    /**
     * Scratch matrix rewritten by draw(), getBounds(), getPath() and getMatrix(), so a value read
     * from it is only valid until the next of these calls.
     */
    private final Matrix transformMatrix = new Matrix();
    /**
     * Reused for every getPath() call and returned directly, so a caller's path is cleared by the
     * next call.
     */
    private final Path pathCache = new Path();
    private final RectF tmpBounds = new RectF();
    private final String name;
    private final com.airbnb.lottie.f lottieDrawable;
    private final List<Linkable> contents;
    @Nullable private TransformWrapper transform;
    private final boolean hidden;
    /**
     * Built on the first getPathContents() call and kept afterwards.
     */
    @Nullable private List<PathContent> pathContents;

    /**
     * Builds the children from shapeGroup.b() and passes shapeGroup.c() and shapeGroup.d() through
     * as name and hidden; findTransform scans the same model list.
     */
    public ContentGroup(com.airbnb.lottie.f lottieDrawable, com.airbnb.lottie.model.layer.a layer, com.airbnb.lottie.model.content.k shapeGroup) {
        this(
                lottieDrawable,
                layer,
                shapeGroup.c(),
                shapeGroup.d(),
                createContents(lottieDrawable, layer, shapeGroup.b()),
                findTransform(shapeGroup.b()));
    }

    private static List<Linkable> createContents(com.airbnb.lottie.f lottieDrawable,
        com.airbnb.lottie.model.layer.a layer, List<com.airbnb.lottie.model.content.c> contentModels) {
        // A model whose a(...) returns null adds nothing, so contents can be shorter than
        // contentModels.
        List<Linkable> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            Linkable content = contentModels.get(i).a(lottieDrawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Returns the first TransformModel in list order, or null when there is none.
     */
    @Nullable
    static TransformModel findTransform(List<com.airbnb.lottie.model.content.c> contentModels) {
        for (int i = 0; i < contentModels.size(); i++) {
            com.airbnb.lottie.model.content.c content = contentModels.get(i);
            if (content instanceof TransformModel) {
                return (TransformModel) content;
            }
        }
        return null;
    }

    ContentGroup(com.airbnb.lottie.f lottieDrawable, com.airbnb.lottie.model.layer.a layer, String name,
        boolean hidden, List<Linkable> contents, @Nullable TransformModel transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;
        if (transform != null) {
            this.transform = transform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.setContent(this);
        }
        // Collects merge paths back to front, then walks that list backwards, so setContents runs
        // in list order: for [A, M1, B, M2] the calls go to M1, then M2, each with an iterator
        // placed at the end of contents.
        List<MergePathsContent> mergePaths = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Linkable content = contents.get(i);
            if (content instanceof MergePathsContent) {
                mergePaths.add((MergePathsContent) content);
            }
        }
        for (int i = mergePaths.size() - 1; i >= 0; i--) {
            MergePathsContent mergePathsContent = mergePaths.get(i);
            mergePathsContent.setContents(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged() {
        // Any transform animation change asks the drawable to redraw.
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void connect(List<Linkable> beforeContents, List<Linkable> afterContents) {
        // Walks children last to first. Each child's "before" list is the outer before-list plus
        // the later siblings already visited, and its "after" list is the earlier siblings: for
        // [A, B, C], C gets before=outer and after=[A, B], and B gets before=outer+[C] and
        // after=[A].
        List<Linkable> myContentsBefore = new ArrayList<>(beforeContents.size() + contents.size());
        myContentsBefore.addAll(beforeContents);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Linkable content = contents.get(i);
            content.connect(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public <T> void c(T property, @Nullable LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.addValueCallback(property, callback);
        }
    }

    @Override
    public void d(
        com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator, com.airbnb.lottie.model.d currentPartialKeyPath) {
        // A group named "__container" is always descended into, and is never itself added to the
        // accumulator or to the partial key path.
        if (!keyPath.g(getName(), depth) && !"__container".equals(getName())) {
            return;
        }

        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.a(getName());

            if (keyPath.c(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.i(this));
            }
        }

        if (!keyPath.h(getName(), depth)) {
            return;
        }

        // Children are resolved one level deeper by whatever keyPath.e(...) returns for this name.
        int newDepth = depth + keyPath.e(getName(), depth);
        for (int i = 0; i < contents.size(); i++) {
            Linkable content = contents.get(i);
            if (content instanceof com.airbnb.lottie.model.e) {
                com.airbnb.lottie.model.e contentToResolve = (com.airbnb.lottie.model.e) content;
                contentToResolve.d(keyPath, newDepth, accumulator, currentPartialKeyPath);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentTransform, boolean applyParents) {
        // outBounds is only unioned into, never cleared here, so the caller must reset it first,
        // as draw() does.
        transformMatrix.set(parentTransform);
        if (transform != null) {
            transformMatrix.preConcat(transform.getMatrix());
        }

        tmpBounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Linkable content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(tmpBounds, transformMatrix, applyParents);
                outBounds.union(tmpBounds);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        transformMatrix.set(parentMatrix);
        if (transform != null) {
            transformMatrix.preConcat(transform.getMatrix());
            // A missing opacity counts as 100. With parentAlpha 200 and opacity 50 the result is
            // about 100, truncated toward zero by the int cast.
            int opacity = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
            parentAlpha = (int) (parentAlpha * (opacity / 100f) / 255f * 255);
        }

        // An offscreen layer is used only when lottieDrawable.I() holds, at least two children
        // draw, and the alpha is below fully opaque.
        boolean isRenderingWithLayers = this.lottieDrawable.I() && hasMultipleContainers() && parentAlpha != 255;

        if (isRenderingWithLayers) {

            boundsRect.set(0, 0, 0, 0);
            getBounds(boundsRect, transformMatrix, true);
            layerPaint.setAlpha(parentAlpha);
            LottieUtils.saveLayerWithAlpha(canvas, boundsRect, layerPaint);
        }

        if (isRenderingWithLayers) {
            // The layer paint already carries the alpha, so children draw at full alpha; otherwise
            // the alpha would be applied twice.
            parentAlpha = 255;
        }

        // Children draw from the end of the list to the start, so the first child lands on top.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Linkable content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, transformMatrix, parentAlpha);
            }
        }

        if (isRenderingWithLayers) {
            // Pairs with the saveLayer call above and runs only when that layer was pushed.
            canvas.restore();
        }
    }

    /**
     * Stops counting at the second DrawingContent child; an empty or single-drawer list gives
     * false.
     */
    private boolean hasMultipleContainers() {
        int containerCount = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent && ++containerCount >= 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Applies only this group's own transform, not any parent matrix, to the child paths.
        transformMatrix.reset();
        if (transform != null) {
            transformMatrix.set(transform.getMatrix());
        }
        pathCache.reset();
        // A hidden group returns the empty, reset path.
        if (hidden) {
            return pathCache;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            Linkable content = contents.get(i);
            if (content instanceof PathContent) {
                pathCache.addPath(((PathContent) content).getPath(), transformMatrix);
            }
        }
        return pathCache;
    }

    /**
     * Keeps only PathContent children, front to back; the cached list is reused on later calls.
     */
    List<PathContent> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Linkable content = contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    Matrix getMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        // Without a transform, returns the shared scratch matrix reset to identity.
        transformMatrix.reset();
        return transformMatrix;
    }
}
