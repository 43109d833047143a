/*
 * Gson adapter for java.sql.Timestamp that reuses the Gson instance's java.util.Date adapter
 * instead of a format of its own. The factory answers only for the raw type Timestamp and looks up
 * the Date adapter from the same Gson, so Timestamp text follows whatever Date handling that Gson
 * has.
 */
package sql.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() != java.sql.Timestamp.class) {
                return null;
            }
            TypeAdapter<Date> adapter = gson.getAdapter(TypeToken.get(java.util.Date.class));
            return (TypeAdapter<T>) new SqlTimestampAdapter(adapter);
        }
    };
    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampAdapter(TypeAdapter typeAdapter) {
        this.dateAdapter = typeAdapter;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // Only the millisecond time is carried over; a null from the delegate stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp extends java.util.Date, so it is passed to the delegate as is.
        dateAdapter.write(out, timestamp);
    }
}
