/*
 * Interpolates a keyframe's PointF linearly between its start and end values, with separate
 * progress for x and y. A value callback, when set and returning non-null, replaces the computed
 * point.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeInterpolator extends KeyframeInterpolator<PointF> {
    /**
     * One instance is mutated and returned by every interpolation, so callers must copy it to keep
     * a value.
     */
    private final PointF pointValue = new PointF();

    public PointKeyframeInterpolator(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Uses the same progress for x and y.
        return this.interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
    }

    @Override
    protected PointF interpolateValue(Keyframe<PointF> keyframe, float keyframeProgress, float interpolatedKeyframeProgressX, float interpolatedKeyframeProgressY) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            PointF startPoint = (PointF)keyframe.startValue;
            PointF endPoint = (PointF)keyframe.endValue;
            // A callback result of null falls through to linear interpolation.
            if (this.valueCallback != null) {
                PointF value = (PointF)this.valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint,
                                keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.getOverallProgress());
                if (value != null) {
                    return value;
                }
            }

            // Start (0, 10), end (100, 30) and progress 0.25 give (25, 15).
            this.pointValue.set(startPoint.x + interpolatedKeyframeProgressX * (endPoint.x - startPoint.x),
                    startPoint.y + interpolatedKeyframeProgressY * (endPoint.y - startPoint.y));
            return this.pointValue;
        } else {
            // Thrown when either the start or the end value is null.
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }
}
