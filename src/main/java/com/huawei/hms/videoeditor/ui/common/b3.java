/*
 * Interpolates a PointF along each keyframe's Path, sampling a PathMeasure at keyframeProgress
 * times the path length.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class b3 extends y2<PointF> {
    private final PointF i = new PointF();
    private final float[] j = new float[2];
    private final PathMeasure k = new PathMeasure();

    private a3 l;

    public b3(List<? extends u5<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF i(u5<PointF> keyframe, float keyframeProgress) {
        a3 pathKeyframe = (a3) keyframe;
        Path path = pathKeyframe.j();
        // With no path, keyframe.b is returned as is.
        if (path == null) {
            return keyframe.b;
        }

        // When e is set, its result wins; only a null result falls through to path sampling.
        if (this.e != null) {
            PointF value = (PointF) this.e.b(pathKeyframe.g, pathKeyframe.h, pathKeyframe.b,
                    pathKeyframe.c, e(), keyframeProgress, f());
            if (value != null) {
                return value;
            }
        }


        // 仅在关键帧变化时重新设置路径
        if (l != pathKeyframe) {
            k.setPath(path, false);
            l = pathKeyframe;
        }
        PathMeasure pathMeasure = this.k;
        // For example, progress 0.5 on a path of length 200 samples the point at distance 100,
        // with no tangent requested.
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), j, null);
        i.set(j[0], j[1]);
        // The same PointF instance is returned on every call, so later calls overwrite it.
        return i;
    }
}
