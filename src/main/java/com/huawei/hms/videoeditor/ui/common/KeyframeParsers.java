/*
 * Static helpers that read a keyframe list through KeyframeParser.parse with a given value parser
 * and scale. Each wraps the list in its matching Animatable*Value type. Plain values use scale 1.
 * Shape data scaled by default, multi-dimensional values and gradients use LottieUtils.dpScale().
 */
package com.huawei.hms.videoeditor.ui.common;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {
    /**
     * Passes false as KeyframeParser.parse's last argument, as does parseKeyframes.
     */
    private static <T> List<Keyframe<T>> parseKeyframesScaled(JsonReader reader, float scale, com.airbnb.lottie.d composition, ValueParser<T> valueParser) throws IOException {
        return KeyframeParser.parse(reader, composition, scale, valueParser, false);
    }

    /**
     * Same as parseKeyframesScaled with the scale fixed at 1.0.
     */
    private static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader,  com.airbnb.lottie.d composition, ValueParser<T> valueParser) throws IOException {
        return KeyframeParser.parse(reader, composition, 1.0F,  valueParser, false);
    }

    static AnimatableFloatValue parseFloatKeyframes(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        return new AnimatableFloatValue(parseKeyframes(reader, composition, FloatParser.INSTANCE));
    }

    static AnimatableIntegerValue parseIntegerKeyframes(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }

    /**
     * Always passes true, so shape data from this entry point is scaled by dpScale.
     */
    static AnimatableShapeValue parseShapeData(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        return parseShapeDataScaled(reader, composition, true);
    }

    /**
     * The flag only picks the scale: dpScale when true, 1.0 when false.
     */
    public static AnimatableShapeValue parseShapeDataScaled(JsonReader reader, com.airbnb.lottie.d composition, boolean remapInFrames) throws IOException {
        return new AnimatableShapeValue(parseKeyframesScaled(reader, remapInFrames ? LottieUtils.dpScale() : 1.0F, composition, ShapeDataParser.INSTANCE));
    }

    static AnimatableIntegerValueWithDefault parseIntegerKeyframesWithDefault(JsonReader reader, com.airbnb.lottie.d composition, int defaultValue) throws IOException {
        // Builds a new IntegerWithDefaultParser per call, carrying this call's defaultValue.
        return new AnimatableIntegerValueWithDefault(parseKeyframes(reader, composition, new IntegerWithDefaultParser(defaultValue)));
    }

    static AnimatableVectorValue parseVectorKeyframes(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        return new AnimatableVectorValue(parseKeyframes(reader, composition, VectorParser.INSTANCE));
    }

    static AnimatableMultiDimensionalValue parseMultiDimensionalKeyframes(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        // Calls KeyframeParser.parse directly with PathParser, and is the only helper here that
        // passes true as the last argument.
        return new AnimatableMultiDimensionalValue(KeyframeParser.parse(reader, composition, LottieUtils.dpScale(), PathParser.INSTANCE, true));
    }

    static AnimatableColorValue parseColorKeyframes(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        return new AnimatableColorValue(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    static AnimatableGradientColorValue parseGradientKeyframes(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        return new AnimatableGradientColorValue(parseKeyframesScaled(reader, LottieUtils.dpScale(), composition, GradientColorParser.INSTANCE));
    }
}
