/*
 * The three untyped fields are read two ways: a() treats them as a bitmap, a FiltersFragment and a
 * file, while apply treats them as an event store, an event and its transport context. apply first
 * checks the database size against the configured limit. It then finds or creates the transport
 * context row, and writes the event row, any payload chunks and one metadata row per entry, all
 * keyed by the new event id it returns.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Inserts an event into the store's database, splitting payloads that are too large for one
 * row into chunks, or opens a saved filtered image.
 */
public final class EventSaver implements SQLiteEventStore.Function, df.a_2 {

    public final Object first;
    public final Object second;
    public final Object third;

    public EventSaver(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void a() {
        Bitmap bitmap = (Bitmap) this.first;
        Fragment fragment = (FiltersFragment) this.second;
        File file = (File) this.third;
        // The bitmap is recycled before launching, so the shown image comes from the file path,
        // not from this bitmap.
        bitmap.recycle();
        Intent intent = new Intent(fragment.requireContext(), ImageShowActivity.class);
        intent.putExtra("url", file.getAbsolutePath());
        intent.putExtra("cache", true);
        fragment.startActivity(intent);
    }

    @Override
    public final Object apply(Object db) {
        SQLiteEventStore store = (SQLiteEventStore) this.first;
        c6.o_2 event = (c6.o_2) this.second;
        c6.t_2 transportContext = (c6.t_2) this.third;
        SQLiteDatabase database = (SQLiteDatabase) db;
        boolean inline = false;
        long pageCount =
                store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long pageSize =
                store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
        // Size in bytes is page count times page size, e.g. 1000 pages of 4096 bytes is 4,096,000.
        // At or above the limit, nothing is inserted.
        if (pageCount * pageSize >= store.config.getMaxStorageSizeInBytes()) {
            long longValue = Long.valueOf(-1L).longValue();
            // One drop is recorded under CACHE_FULL for the event's transport name, and -1 is
            // returned in place of a row id.
            store.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.g());

            return Long.valueOf(longValue);
        }
        Long contextId = SQLiteEventStore.getTransportContextId(database, transportContext);
        long longValue;
        // An existing context row is reused. Otherwise a new one starts with next_request_ms 0 and
        // stores extras, Base64-encoded, only when they are present.
        if (contextId != null) {
            longValue = contextId.longValue();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", transportContext.b());
            contentValues.put("priority",
                    Integer.valueOf(l6.a_2.a(transportContext.d())));
            contentValues.put("next_request_ms",
                    (Integer) 0);
            if (transportContext.c() != null) {
                contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
            }
            // insert returns the new row id, which becomes the event's context_id.
            longValue = database.insert("transport_contexts", null, contentValues);
        }
        int maxBlobByteSizePerRow = store.config.getMaxBlobByteSizePerRow();
        byte[] bytes = event.d().b;
        // A payload of exactly the per-row limit still goes inline.
        if (bytes.length <= maxBlobByteSizePerRow) {
            inline = true;
        }
        ContentValues contentValues3 = new ContentValues();
        contentValues3.put("context_id", Long.valueOf(longValue));
        contentValues3.put("transport_name", event.g());
        contentValues3.put("timestamp_ms", Long.valueOf(event.e()));
        contentValues3.put("uptime_ms", Long.valueOf(event.h()));
        contentValues3.put("payload_encoding", event.d().a.a);
        contentValues3.put("code", event.c());
        contentValues3.put("num_attempts", (Integer) 0);
        contentValues3.put("inline", Boolean.valueOf(inline));
        // Non-inline rows store an empty array, keeping the column non-null while the bytes go to
        // event_payloads.
        contentValues3.put("payload", inline ? bytes : new byte[0]);
        long insert = database.insert("events", null, contentValues3);
        if (!inline) {
            // Payload is too large for a single row: store it in numbered chunks.
            int ceil = (int) Math.ceil(((double) bytes.length) / ((double) maxBlobByteSizePerRow));
            // A 2500-byte payload with a 1000-byte limit gives ceil(2.5) = 3 chunks: bytes 0–999,
            // 1000–1999 and 2000–2499, with sequence_num 1 to 3.
            for (int i = 1; i <= ceil; i++) {
                byte[] copyOfRange = Arrays.copyOfRange(bytes, (i - 1) * maxBlobByteSizePerRow,
                        Math.min(i * maxBlobByteSizePerRow, bytes.length));
                ContentValues contentValues4 = new ContentValues();
                contentValues4.put("event_id", Long.valueOf(insert));
                contentValues4.put("sequence_num", Integer.valueOf(i));
                contentValues4.put("bytes", copyOfRange);
                database.insert("event_payloads", null, contentValues4);
            }
        }
        // Each metadata entry becomes its own event_metadata row; an empty map adds none.
        for (Map.Entry<String, String> entry : Collections.unmodifiableMap(event.b())
                .entrySet()) {
            ContentValues contentValues5 = new ContentValues();
            contentValues5.put("event_id", Long.valueOf(insert));
            contentValues5.put("name", entry.getKey());
            contentValues5.put("value", entry.getValue());
            database.insert("event_metadata", null, contentValues5);
        }
        return Long.valueOf(insert);
    }
}
