/*
 * Captures a full generic type, such as List<String>, either from an anonymous subclass's type
 * argument or from a given Type. The type is normalized with Gson's canonicalize. equals compares
 * the canonical types, and the hash is computed once at construction.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hashCode;

    public TypeToken() {
        // Needs a subclass like new TypeToken<List<String>>() {}, whose superclass is
        // parameterized. A raw subclass yields a plain Class and throws.
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is cached because type is final, and it stays consistent with equals, which
        // compares the same type.
        this.hashCode = type.hashCode();
    }

    public TypeToken(Type type2) {
        // Fails fast on a null type.
        type2.getClass();
        this.type = $Gson$Types.canonicalize(type2);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
