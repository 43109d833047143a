/*
 * Several callbacks share one class. apply switches on kind to read one long, join blob rows, or
 * serialise a messaging event. b parses one JSON object with name, importance and frames keys into
 * a three-element list. onStartOrResume also switches on kind, while processRegistrar, d, c, g and
 * onPause do not. Each apply branch casts its argument to the type it expects, so a caller must
 * pair kind with the matching input.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callback.TaskCallback;
import app.imagecustom.BaseImageActivity;
import app.messaging.MessagingEventHolder;
import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

/**
 * Several small callbacks sharing one class; {@code kind} selects what {@link #apply} does:
 * kind 0 reads a single long, kind 1 joins all blob chunks of a result set, any other kind
 * encodes a messaging event as protobuf bytes.
 */
public final class CursorConverter implements androidx.arch.core.util.Function, ComponentRegistrarProcessor,
        OnStartOrResumeListener, OnPauseListener {
    /**
     * Read only by apply and onStartOrResume.
     */
    public final int kind;

    public CursorConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                Cursor cursor = (Cursor) obj;
                // Only the first row's column 0 is read. A cursor with no rows yields 0L, so an
                // empty result and a stored zero look the same.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }
            case 1: {
                Cursor cursor = (Cursor) obj;
                List arrayList = new ArrayList();
                // The first pass collects the chunks and sums their lengths, so the result is
                // allocated once at its exact size. Each row's column 0 must hold bytes, because
                // its length is read.
                int i = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i += blob.length;
                }
                byte[] bArr = new byte[i];
                int i2 = 0;
                // The second pass copies chunks in cursor order, so the query's ordering fixes the
                // byte order: chunks of 3 and 2 bytes give a 5-byte array with the second chunk
                // starting at offset 3. No rows give an empty array.
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i3);
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                    i2 += bArr2.length;
                }
                return bArr;
            }
            default: {
                MessagingEventHolder holder = (MessagingEventHolder) obj;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // An IOException from writeTo is ignored, and whatever the stream holds by
                    // then is returned, possibly zero bytes.
                    MessagingClientEventExtension.newBuilder().setMessagingClientEvent(holder.event).build().writeTo(stream);
                } catch (IOException ignored) {
                }
                return stream.toByteArray();
            }
        }
    }

    public Object b(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List frames = null;
        Integer num = null;
        String str = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // 65535 marks an unrecognised key. The hash cases only preselect a key and equals
            // confirms it, so a different string with the same hash also ends in skipValue.
            char c = 65535;
            switch (nextName.hashCode()) {
                case -1307827859:
                    if (nextName.equals("frames")) {
                        c = 2;
                        break;
                    }
                    break;
                case 3373707:
                    if (nextName.equals("name")) {
                        c = 0;
                        break;
                    }
                    break;
                case 398795216:
                    if (nextName.equals("importance")) {
                        c = 1;
                        break;
                    }
                    break;
            }
            // A repeated key overwrites the earlier value, so the last one wins.
            if (c == 0) {
                str = jsonReader.nextString();
                if (str == null) {
                    throw new NullPointerException("Null name");
                }
            } else if (c == 1) {
                num = jsonReader.nextInt();
            } else if (c != 2) {
                jsonReader.skipValue();
            } else {
                // The frames value itself is skipped; only its presence is recorded, as a new
                // empty list.
                jsonReader.skipValue(); frames = new ArrayList();
            }
        }
        jsonReader.endObject();
        // Each missing key appends its name: an object holding only name fails with "Missing
        // required properties: importance frames".
        String str2 = "";
        if (str == null) {
            str2 = str2 + " name";
        }
        if (num == null) {
            str2 = str2 + " importance";
        }
        if (frames == null) {
            str2 = str2 + " frames";
        }
        if (str2.isEmpty()) {
            // The list is ordered name, importance, frames.
            return java.util.Arrays.asList(str, num, frames);
        }
        throw new IllegalStateException("Missing required properties:".concat(str2));
    }

    public Object[] d() {
        return new Object[0];
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own list without filtering.
        return componentRegistrar.getComponents();
    }

    public final void c() {
    }

    public final void g(Object obj) {
    }

    @Override
    public final void onStartOrResume() {
        switch (this.kind) {
            case 11: {
                int none = BaseImageActivity.NONE;
                break;
            }
            case 12: {
                int frameIndex = ImageFrameFilterActivity.DEFAULT_STATE;
                break;
            }
            case 14: {
                int resultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                break;
            }
            default: {
                int defaultIndex = VideoFilterFragment.DEFAULT_INDEX;
                break;
            }
        }
    }

    @Override
    public final void onPause() {
        int position = MultiImageFilterActivity.DEFAULT_POSITION;
    }
}
