/*
 * Gson factory that gives one shared Calendar adapter to requests for exactly Calendar or
 * GregorianCalendar. For every other type it returns null, so Gson goes on to its next factory.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeFactory implements TypeAdapterFactory {
    public final Class<? super GregorianCalendar> gregorianType = GregorianCalendar.class;
    public final Class<? super Calendar> calendarType = Calendar.class;
    public final TypeAdapter<?> adapter;

    public CalendarTypeFactory(TypeAdapter<Calendar> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> cls = type.getRawType();
        // The raw class is compared by identity, so Calendar subclasses other than
        // GregorianCalendar are not matched.
        if (cls != this.gregorianType && cls != this.calendarType) {
            return null;
        }
        return (TypeAdapter<T>) this.adapter;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.calendarType.getName() + "+" + this.gregorianType.getName() + ",adapter=" + this.adapter + "]";
    }
}
