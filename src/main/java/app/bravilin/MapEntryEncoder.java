package app.bravilin;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    /**
     * Writes one map entry as two fields through the context, key first, then value.
     */
    public final void encode(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        encoderContext.add(com.google.firebase.encoders.proto.ProtobufDataEncoderContext.MAP_KEY_DESC, entry.getKey());
        encoderContext.add(com.google.firebase.encoders.proto.ProtobufDataEncoderContext.MAP_VALUE_DESC, entry.getValue());
    }
}
