/*
 * Produces the GradientColor for a keyframe at a given progress. An optional value callback can
 * override the result; otherwise the x and y of the start and end values are interpolated.
 */
package com.huawei.hms.videoeditor.ui.common;

import java.util.List;

public class ColorKeyframeAnimation extends KeyframeInterpolator<GradientColor> {

    /**
     * Every interpolated call returns this one instance and the next call overwrites it, so
     * callers must copy it if they keep it.
     */
    private final GradientColor reusableValue = new GradientColor();

    public ColorKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }

    @Override
    public GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        GradientColor startValue = (GradientColor) keyframe.startValue;
        GradientColor endValue = (GradientColor) keyframe.endValue;


        // A null answer from the callback falls through to interpolation.
        if (valueCallback != null) {
            GradientColor value = valueCallback
                    .getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getInterpolatedCurrentKeyframeProgress());
            if (value != null) {
                return value;
            }
        }
        // Interpolate both components and reuse the same instance.
        reusableValue.set(MiscUtils.lerp(startValue.getX(), endValue.getX(), keyframeProgress),
                MiscUtils.lerp(startValue.getY(), endValue.getY(), keyframeProgress));
        return reusableValue;
    }
}
