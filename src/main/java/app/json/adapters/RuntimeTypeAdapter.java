/*
 * Wraps the adapter for a declared type. On write it may switch to the adapter for the value's
 * actual class, so subclass fields get written too. Reads always use the declared adapter.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;
    public final Gson gson;
    public final Type runtimeType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.runtimeType = type;
    }

    @Override
    public final void write(JsonWriter out, T value) throws IOException {
        Type runtimeTypeHint = this.runtimeType;
        Type runtimeType;
        // The actual class is used only for a non-null value whose declared type is Object, a type
        // variable or a plain Class. Parameterized declared types keep their declared type.
        if (value != null && (runtimeTypeHint == Object.class || (runtimeTypeHint instanceof TypeVariable) || (runtimeTypeHint instanceof Class))) {
            runtimeType = value.getClass();
        } else {
            runtimeType = runtimeTypeHint;
        }
        TypeAdapter delegate = this.delegate;
        if (runtimeType != runtimeTypeHint) {
            TypeAdapter delegate2 = this.gson.getAdapter(TypeToken.get(runtimeType));
            // The runtime adapter wins unless it is reflective while the declared one is not. For
            // example, a custom adapter for a base class is kept rather than reflection on the
            // subclass.
            delegate = (!(delegate2 instanceof ReflectiveTypeAdapterFactory.Adapter) || (this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) ? delegate2 : delegate;
        }
        delegate.write(out, value);
    }

    @Override
    public final T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }
}
