/*
 * Wraps the b_2 output so a value encoder writes exactly one value for the current field. Each add
 * passes field and inline to the output and returns this. valueWritten makes a second add throw
 * EncodingException, and it is never cleared here, so using the context for another value needs it
 * reset from outside.
 */
package app.bravilin;

import java.io.IOException;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

public final class ProtoValueEncoderContext implements ValueEncoderContext {
    public final com.google.firebase.encoders.proto.b_2 output;
    public FieldDescriptor field;
    public boolean valueWritten = false;
    public boolean inline = false;

    public ProtoValueEncoderContext(com.google.firebase.encoders.proto.b_2 output) {
        this.output = output;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.output.d(this.field, str, this.inline);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        // A boolean is written as the number 1 for true and 0 for false.
        this.output.e(this.field, z ? 1 : 0, this.inline);
        return this;
    }
}
