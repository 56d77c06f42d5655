/*
 * Reads one JSON object into a com.airbnb.lottie.model.content.h built from five values: a name,
 * color and opacity keyframe values, a transform and a hidden flag. Each case of the switch over
 * the "nm", "c", "o", "tr", "hd" list stores into one local.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Helper class to parse a {@link com.airbnb.lottie.model.content.h} from Json.
 */
class ShapeLayerParser {
    
    private static JsonReader.a propertyNames = JsonReader.a.a(
            "nm",
            "c",
            "o",
            "tr",
            "hd"
           );
    static com.airbnb.lottie.model.content.h parse(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        String name = null;
        AnimatableValue color = null;
        AnimatableValue opacity = null;
        TransformModel transform = null;
        boolean hidden = false;

        // Values missing from the input stay null, or false for hidden, and are passed to the
        // constructor as they are. A repeated case overwrites the earlier value.
        while (reader.w()) {
            switch (reader.F(propertyNames)) {
                case 0:
                    name = reader.B();
                    break;
                case 1:
                    color = KeyframeParsers.parseShapeDataScaled(reader, composition,false);
                    break;
                case 2:
                    opacity = KeyframeParsers.parseShapeDataScaled(reader, composition,false);
                    break;
                case 3:
                    transform = TransformParser.parse(reader, composition);
                    break;
                case 4:
                    hidden = reader.x();
                    break;
                // Unmatched names go to reader.H() alone, without the reader.G() call that the
                // effects parser makes first.
                default:
                    reader.H();
            }
        }

        return new com.airbnb.lottie.model.content.h(name, color, opacity, transform, hidden);
    }
}
