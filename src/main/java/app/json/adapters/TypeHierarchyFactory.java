/*
 * Gson factory that applies one adapter to a base type and to all of its subtypes. On read it
 * checks that the decoded object belongs to the exact type that was requested.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TypeHierarchyFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final Class<?> baseType;

    public TypeHierarchyFactory(Class<?> baseType, TypeAdapter<?> adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // isAssignableFrom matches the base class itself and any subclass or implementer. For
        // example, a base of Number matches a request for Integer.
        if (!this.baseType.isAssignableFrom(rawType)) {
            return null;
        }
        // A new wrapper is made for each request so that it keeps the requested rawType for the
        // read check. The shared adapter may return a different subtype from the one asked for.
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public final void write(JsonWriter out, Object value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public final Object read(JsonReader in) throws IOException {
                Object obj = adapter.read(in);
                // Null is returned without a check. A non-null object of another class fails and
                // the error reports the reader's path, for example when Integer was requested but
                // the adapter produced a Long.
                if (obj != null) {
                    Class cls = rawType;
                    if (!cls.isInstance(obj)) {
                        throw new JsonSyntaxException("Expected a " + cls.getName() + " but was " + obj.getClass().getName() + "; at path " + in.getPath());
                    }
                }
                return obj;
            }
        };
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + this.baseType.getName() + ",adapter=" + this.adapter + "]";
    }
}
