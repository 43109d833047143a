/*
 * Gson adapter that maps java.sql.Date to and from text in the "MMM d, yyyy" pattern of the
 * default locale. Its factory returns the adapter only for the raw type java.sql.Date and null
 * otherwise, so Gson tries other factories. JSON null reads as null, and a null date writes JSON
 * null.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter {
    /**
     * SimpleDateFormat is not thread-safe, so read and write lock on this adapter around every
     * use.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            java.util.Date date;
            synchronized (this) {
                date = format.parse(s);
            }
            return new Date(date.getTime());
        } catch (ParseException e) {
            // Unparsable text, such as a numeric string, becomes a JsonSyntaxException naming the
            // text and the JSON path.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(date);
        }
        out.value(dateFormatAsString);
    }
}
