/*
 * Decides once, at class load, whether java.sql is present by loading java.sql.Date, and exposes
 * the three SQL adapter factories only in that case. Without it, sqlAvailable is false and every
 * factory field is null, so callers must null-check a factory before registering it.
 */
package sql.adapter;

import com.google.gson.TypeAdapterFactory;

public final class SqlTypeAdapters {
    public static final boolean sqlAvailable;
    public static TypeAdapterFactory sqlDateFactory;
    public static TypeAdapterFactory sqlTimeFactory;
    public static final TypeAdapterFactory sqlTimestampFactory;

    static {
        boolean available = false;
        try {
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException ignored) {
        }
        sqlAvailable = available;
        TypeAdapterFactory typeAdapterFactory = null;
        if (available) {
            sqlDateFactory = SqlDateAdapter.FACTORY;
            sqlTimeFactory = SqlTimeAdapter.FACTORY;
            typeAdapterFactory = SqlTimestampAdapter.FACTORY;
        } else {
            sqlDateFactory = null;
            sqlTimeFactory = null;
        }
        sqlTimestampFactory = typeAdapterFactory;
    }
}
