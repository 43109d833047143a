/*
 * Encodes an object into a byte stream. It looks up an ObjectEncoder by the object's runtime class
 * and runs it against a b_2 context built over the stream, the registered object encoders, the
 * value encoders and the fallback. A null object writes nothing. A top-level class with no
 * registered encoder throws EncodingException here, since the fallback is only passed on to b_2.
 */
package app.bravilin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.base.SelfTyped;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

public final class ProtobufEncoder {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    public ProtobufEncoder(HashMap hashMap, HashMap hashMap2, UnsupportedTypeEncoder unsupportedTypeEncoder) {
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = unsupportedTypeEncoder;
    }

    public final void encode(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        com.google.firebase.encoders.proto.b_2 encoderContext = new com.google.firebase.encoders.proto.b_2(byteArrayOutputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        if (obj == null) {
            return;
        }
        // The lookup uses getClass() exactly, so a subclass of a registered type finds no encoder.
        ObjectEncoder encoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (encoder != null) {
            encoder.encode(obj, encoderContext);
        } else {
            throw new EncodingException("No encoder for " + String.valueOf(obj.getClass()));
        }
    }

    public static final class EncoderConfig implements SelfTyped<EncoderConfig> {
        /**
         * A shared default fallback that rejects any type it is given.
         */
        public static final UnsupportedTypeEncoder defaultEncoder = new UnsupportedTypeEncoder();
    }
}
