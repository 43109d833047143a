/*
 * Connects JsonSerializer and JsonDeserializer callbacks to Gson's streaming API. Values are
 * converted to or from a JsonElement tree, which is handed to the callback along with a context
 * that calls back into the same Gson. When a callback is missing, that direction falls back to the
 * adapter Gson would otherwise pick for the type; it is looked up on first use and cached. JSON
 * null and an empty document never reach the deserializer, and a null value never reaches the
 * serializer.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    public final GsonContextImpl context;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;

    /**
     * Marked volatile so that a delegate cached on one thread is seen by the others. Two threads
     * may both run the lookup, and the last write is kept.
     */
    public volatile TypeAdapter<T> delegate;
    public final TypeAdapterFactory skipPastFactory;
    public final JsonSerializer<T> serializer;
    public final TypeToken<T> typeToken;

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken) {
        this.context = new GsonContextImpl();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPastFactory = null;
    }

    @Override
    public final void write(JsonWriter out, T value) throws IOException {
        JsonSerializer<T> serializer = this.serializer;
        if (serializer == null) {
            TypeAdapter<T> adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.skipPastFactory, this.typeToken);
                this.delegate = adapter;
            }
            adapter.write(out, value);
            return;
        }
        // A null value is written as JSON null without calling the serializer.
        if (value == null) {
            out.nullValue();
            return;
        }
        Type type = this.typeToken.getType();
        JsonElement serialize = serializer.serialize(value, type, this.context);
        // The tree built by the serializer is streamed out by Gson's JsonElement adapter.
        TypeAdapters.JSON_ELEMENT.write(out, serialize);
    }

    @Override
    public final T read(JsonReader in) throws IOException {
        JsonDeserializer<T> deserializer = this.deserializer;
        if (deserializer == null) {
            TypeAdapter<T> adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.skipPastFactory, this.typeToken);
                this.delegate = adapter;
            }
            return adapter.read(in);
        }
        // An end of input before the first token means an empty document
        boolean isEmpty = true;
        JsonElement tree;
        try {
            // peek throws EOFException only when the input ends before the first token. Once it
            // succeeds the flag is false, so a later EOF means truncated input and is reported as
            // a JsonSyntaxException.
            in.peek();
            isEmpty = false;
            tree = TypeAdapters.JSON_ELEMENT.read(in);
        } catch (EOFException e) {
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            // An empty document is read as JsonNull, so the check below returns null for it.
            tree = JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        if (tree instanceof JsonNull) {
            return null;
        }
        Type type = this.typeToken.getType();
        return deserializer.deserialize(tree, type, this.context);
    }

    /**
     * Context handed to the callbacks. Every call goes back through the full Gson, so a callback
     * that serializes its own type comes back into this adapter.
     */
    public final class GsonContextImpl implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public final JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public final <R> R deserialize(JsonElement json, Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }
    }
}
