/*
 * Gson factory that shares one adapter between two exact raw classes. Every other type, subclasses
 * included, gets null. It works like CalendarTypeFactory, but the caller supplies both classes.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TwoTypeFactory implements TypeAdapterFactory {
    public final TypeAdapter<?> adapter;
    public final Class<?> type1;
    public final Class<?> type2;

    public TwoTypeFactory(Class<?> type1, Class<?> type2, TypeAdapter<?> adapter) {
        this.type1 = type1;
        this.type2 = type2;
        this.adapter = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> cls = type.getRawType();
        if (cls != this.type1 && cls != this.type2) {
            return null;
        }
        return (TypeAdapter<T>) this.adapter;
    }

    @Override
    public final String toString() {
        // The description lists type2 before type1.
        return "Factory[type=" + this.type2.getName() + "+" + this.type1.getName() + ",adapter=" + this.adapter + "]";
    }
}
