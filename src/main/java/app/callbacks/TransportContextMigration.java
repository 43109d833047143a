/*
 * Adds an extras BLOB column to transport_contexts, then creates a unique index over backend_name,
 * priority and extras before dropping contexts_backend_priority.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

public final class TransportContextMigration implements SchemaManager.Migration {
    @Override
    public final void upgrade(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
