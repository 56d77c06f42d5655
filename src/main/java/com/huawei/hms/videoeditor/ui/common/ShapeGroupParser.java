/*
 * Reads one JSON object field by field into locals and passes them to a
 * com.airbnb.lottie.model.content.g constructor. Keys not listed go to reader.H(). A key that
 * never appears leaves its value null, or false for hidden.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser {
    /**
     * The order of these names fixes the switch cases below: nm=0, p=1, s=2, r=3, hd=4.
     */
    private static JsonReader.a NAMES = JsonReader.a.a("nm", "p", "s", "r", "hd");

    static com.airbnb.lottie.model.content.g parseShapeGroup(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        String name = null;
        BaseAnimatableValue<PointF, PointF> position = null;
        AnimatableMultiDimensionalValue anchor = null;
        AnimatableShapeValue rotation = null;
        boolean hidden = false;
        while (reader.w()) {
            switch(reader.F(NAMES)) {
                case 0:
                    name = reader.B();
                    break;
                case 1:
                    // "p" is read with AnimatablePathValueParser.
                    position = AnimatablePathValueParser.parse(reader, composition);
                    break;
                case 2:
                    // "s" is read as multi-dimensional keyframes, so it is scaled by dpScale.
                    anchor = KeyframeParsers.parseMultiDimensionalKeyframes(reader, composition);
                    break;
                case 3:
                    // "r" is read as shape data through parseShapeData, which applies dpScale.
                    rotation = KeyframeParsers.parseShapeData(reader, composition);
                    break;
                case 4:
                    hidden = reader.x();
                    break;
                default:
                    reader.H();
            }
        }
        return new com.airbnb.lottie.model.content.g(name, position, anchor, rotation, hidden);
    }

}
