/*
 * Encodes a Map.Entry as two fields through the given encoder context: the key under the
 * descriptor b_2.g and the value under b_2.h.
 */
package app.bravilin;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final void encode(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        encoderContext.add(com.google.firebase.encoders.proto.b_2.g, entry.getKey());
        encoderContext.add(com.google.firebase.encoders.proto.b_2.h, entry.getValue());
    }
}
