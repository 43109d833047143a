/*
 * Gson adapter that maps java.sql.Time to and from 12-hour text in the "hh:mm:ss a" pattern, using
 * the default locale for the AM/PM marker. Its factory answers only for the raw type java.sql.Time
 * and returns null otherwise. JSON null reads as null, and a null Time writes JSON null.
 */
package sql.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends TypeAdapter {
    /**
     * Shared SimpleDateFormat, guarded by synchronizing on this adapter in both read and write,
     * since the class is not thread-safe.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == java.sql.Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Time time = (Time) value;
        String timeFormatAsString;
        if (time == null) {
            out.nullValue();
            return;
        }

        synchronized (this) {
            timeFormatAsString = format.format(time);
        }
        out.value(timeFormatAsString);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            synchronized (this) {
                // Parsing only a time fills in the epoch date, so the Time carries the millis of
                // that clock time on the epoch day in the default time zone.
                Date date = format.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
        }
    }
}
