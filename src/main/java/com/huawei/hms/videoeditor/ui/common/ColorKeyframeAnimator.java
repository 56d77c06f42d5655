/*
 * Interpolates gradient colors between keyframes, writing each result into one GradientColor that
 * is reused across calls.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class ColorKeyframeAnimator extends KeyframeInterpolator<GradientColor> {
  private final GradientColor colorValue;

  public ColorKeyframeAnimator(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
    // The buffer is sized from the first keyframe's start value, so an empty list throws and a
    // null start value gives zero colors.
    GradientColor startValue = keyframes.get(0).startValue;
    int numColors = startValue != null ? startValue.getSize() : 0;
    colorValue = new GradientColor(new float[numColors], new int[numColors]);
  }

  @Override
  GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
    // The same instance is returned on every call. A caller must copy it to keep a value past the
    // next call.
    colorValue.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return colorValue;
  }
}
