/*
 * Reads effect data from a JsonReader and returns at most one effect, or null when none is built.
 * parseEffects loops while reader.w() is true, and in its case 0 it runs an inner loop that calls
 * parseEffectProperties on each pass. parseEffectProperties switches over the "ty"/"v" list and
 * builds an effect with KeyframeParsers.parseShapeData only after its type test has passed.
 */
package com.huawei.hms.videoeditor.ui.common;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Helper class to parse effects.
 */
class EffectsParser {
    
    
    private static final JsonReader.a effectsNames = JsonReader.a.a("ef");
    
    private static final JsonReader.a effectNames = JsonReader.a.a("ty", "v");


    @Nullable
    private static com.airbnb.lottie.model.content.a parseEffectProperties(
            JsonReader reader, com.airbnb.lottie.d composition)
            throws IOException {
        com.airbnb.lottie.model.content.a effect = null;

        reader.t();
        // Because hasType starts false, a case 1 value met before any case 0 is skipped.
        boolean hasType = false;
        while (reader.w()) {
            switch (reader.F(effectNames)) {
                case 0:
                    // This is recomputed on every case 0, so only the latest type test decides,
                    // and any reader.z() result other than 0 blocks a later build.
                    hasType = reader.z() == 0;
                    break;
                case 1:
                    if (hasType) {
                        effect = new com.airbnb.lottie.model.content.a(
                                KeyframeParsers.parseShapeData(reader, composition));
                    } else {
                        // Unsupported type. Skip value
                        reader.H();
                    }
                    break;
                default:
                    reader.G();
                    reader.H();
                    break;
            }
        }
        reader.v();
        return effect;
    }


    @Nullable
    static com.airbnb.lottie.model.content.a parseEffects(
            JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        // The last parsed effect wins.
        com.airbnb.lottie.model.content.a effect = null;
        while (reader.w()) {
            switch (reader.F(effectsNames)) {
                case 0:
                    reader.s();
                    while (reader.w()) {
                        com.airbnb.lottie.model.content.a next = parseEffectProperties(reader, composition);
                        // A null result leaves the earlier effect in place instead of clearing it.
                        if (next != null) {
                            effect = next;
                        }
                    }
                    reader.u();
                    break;
                default:
                    reader.G();
                    reader.H();
            }
        }
        return effect;
    }
}
