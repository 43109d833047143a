/*
 * Persists serialized report events as UTF-8 files under per-session directories, and reads and
 * lists stored report files. writeEvent encodes an event to JSON and writes it to a file named
 * from a zero-padded counter. It then deletes the session's oldest event files, by comparator
 * order, until the count fits a limit read from settings. getAllFiles merges files from three
 * report directories in a fixed order.
 */
package session.storage;

import android.util.Log;

import com.google.firebase.crashlytics.internal.model.k_2;
import com.google.firebase.crashlytics.internal.settings.f_2;

import encoding.JsonEncoder;

import serialization.JsonConverter;

import sorting.EventFileComparator;
import sorting.FileComparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore {
    public static final Charset UTF8;
    public static final int MAX_EVENTS = 15;
    public final FileStore fileStore;
    public final f_2 settings;
    public static final JsonConverter jsonConverter;
    /**
     * Shared by concurrent writeEvent calls through getAndIncrement, so each event file from this
     * instance gets a distinct number; a new instance starts again at 0.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public static final FileComparator FILE_COMPARATOR;
    public static final DefaultFileFilter DEFAULT_FILTER;

    public EventStore(FileStore fileStore, com.google.firebase.crashlytics.internal.settings.d_2 settings) {
        this.fileStore = fileStore;
        this.settings = settings;
    }

    /**
     * File.delete results are ignored, so a file that cannot be deleted stays without any error.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8; read returns -1 at
     * end of file, which ends the loop.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            int read = 0;
            do {
                read = fis.read(buffer);
                if (read > 0) {
                    bos.write(buffer, 0, read);
                }
            } while (read > 0);
            return new String(bos.toByteArray(), UTF8);
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        try (OutputStreamWriter fileOutputStream = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            fileOutputStream.write(content);
        }
    }

    public final ArrayList getAllFiles() {
        ArrayList files = new ArrayList();
        FileStore fileStore = this.fileStore;
        files.addAll(FileStore.toList(fileStore.primaryReportsDir.listFiles()));
        files.addAll(FileStore.toList(fileStore.secondaryReportsDir.listFiles()));
        // The primary and secondary files are sorted together first, so the third directory's
        // files, sorted on their own, always come after them.
        FileComparator comparator = FILE_COMPARATOR;
        Collections.sort(files, comparator);
        List<File> unmaterialized = FileStore.toList(fileStore.reportsDir.listFiles());
        Collections.sort(unmaterialized, comparator);
        files.addAll(unmaterialized);
        return files;
    }

    public final void writeEvent(k_2 event, String sessionId, boolean withSuffix) {
        FileStore fileStore = this.fileStore;
        int maxEventCount = ((com.google.firebase.crashlytics.internal.settings.d_2) this.settings).h.get().a.a;
        this.jsonConverter.getClass();
        JsonEncoder convert2Json = JsonConverter.ENCODER;
        convert2Json.getClass();
        StringWriter stringWriter = new StringWriter();
        // An IOException from encoding is swallowed, and whatever the writer already holds is
        // still persisted as the event.
        try {
            convert2Json.encode(event, stringWriter);
        } catch (IOException unused) {
        }
        String json = stringWriter.toString();
        int andIncrement = this.eventCounter.getAndIncrement();
        StringBuilder builder = new StringBuilder();
        // Zero-padding to ten digits makes names sort as text in write order, for example counter
        // 42 gives 0000000042; Locale.US keeps the digits ASCII.
        builder.append(String.format(Locale.US, "%010d", new Object[]{Integer.valueOf(andIncrement)}));

        String fileName = androidx.activity.result.c_2.c("event", builder.toString(), withSuffix ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        // Delete event files beyond the configured limit for this session
        EventFileFilter filter = new EventFileFilter();
        fileStore.getClass();
        File sessionTypeDirectory = new File(fileStore.sessionsDir, sessionId);
        // mkdirs makes sure the directory exists, so listFiles returns an array rather than null.
        sessionTypeDirectory.mkdirs();
        List filesList = FileStore.toList(sessionTypeDirectory.listFiles(filter));
        Collections.sort(filesList, new EventFileComparator(2));
        // Files early in the EventFileComparator(2) order are deleted until at most maxEventCount
        // remain. Example: 17 files with a limit of 15 deletes the first two, then returns at the
        // third when size reaches 15.
        int size = filesList.size();
        for (File file : (List<File>) filesList) {
            if (size <= maxEventCount) {
                return;
            } else {
                FileStore.deleteFile(file);
            }
            size--;
        }
    }

    static {
        UTF8 = Charset.forName("UTF-8");
        jsonConverter = new JsonConverter();
        FILE_COMPARATOR = new FileComparator(1);
        DEFAULT_FILTER = new DefaultFileFilter();
    }
}
