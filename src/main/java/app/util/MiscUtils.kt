/*
 * Gathers shared helpers: API-guarded trace sections, an array bounds check, logging with an
 * attached stack trace, byte-range comparison and a lazily created singleton. It also converts a
 * Collection to an array, handling an iterator that yields more or fewer elements than the
 * reported size, and holds fixed lookup tables. Instances carry no fields. The interface methods
 * do nothing, scale a value read from a JsonReader, or create a MetadataHelper. INSTANCE is
 * created eagerly and is a different object from the one getInstance creates on its first call.
 */
package app.util

import android.content.res.Resources
import android.os.Trace
import android.util.Log
import b3.i0_2
import b3.p_2
import coroutine.context.ContextElement
import com.airbnb.lottie.parser.moshi.JsonReader
import com.bumptech.glide.manager.n_2
import com.google.android.gms.ads.internal.util.zzbj
import com.google.android.gms.internal.cloudmessaging.zzb
import com.google.android.gms.stats.zzd
import metadata.MetadataHelper
import pa.x_2
import platform.Versions
import provider.HelperProvider
import java.io.PrintWriter
import java.io.StringWriter

class MiscUtils() : Resettable,
    i0_2<Int>,
    n_2,
    zzbj,
    zzb,
    zzd,
    x_2,
    HelperProvider {

    /**
     * Both secondary constructors ignore their argument and delegate to the no-argument
     * constructor.
     */
    constructor(resources: Resources) : this()

    constructor(value: Int) : this()

    /**
     * There is no instance state to clear, so this does nothing.
     */
    override fun reset() {
    }

    /**
     * Rounds the scaled value to the nearest Int, with halves rounding up. A read value of 1.25
     * with scale 2 gives 2.5, which returns 3.
     */
    override fun c(reader: JsonReader, scale: Float): Int {
        return Math.round(p_2.d(reader) * scale)
    }

    /**
     * Returns a new MetadataHelper on each call.
     */
    override fun createHelper(): Any {
        return MetadataHelper()
    }


    companion object {
        @JvmField
        val INSTANCE = MiscUtils()

        /**
         * Shared zero-length array. toObjectArray returns this same instance for an empty
         * collection.
         */
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Trace exists from API 18, so older devices skip it. Each call must be matched by
         * endTrace on the same thread.
         */
        @JvmStatic
        fun beginTrace(sectionName: String) {
            if (Versions.apiLevel >= 18) {
                Trace.beginSection(sectionName)
            }
        }

        /**
         * (offset or byteCount) has its sign bit set if either Long is negative, so one test
         * rejects both. Comparing arrayLength - offset with byteCount avoids overflowing offset +
         * byteCount. With length 6, offset 4 and count 3, only 2 remain, so it throws.
         */
        @JvmStatic
        fun checkOffsetAndCount(arrayLength: Long, offset: Long, byteCount: Long) {
            if (offset or byteCount < 0 || offset > arrayLength || arrayLength - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$arrayLength offset=$offset byteCount=$byteCount"
                )
            }
        }

        @JvmStatic
        fun endTrace() {
            if (Versions.apiLevel >= 18) {
                Trace.endSection()
            }
        }

        /**
         * The tag is prefixed with "unknown:". A null message prints as "null", and with no
         * exception the text ends in a bare newline.
         */
        @JvmStatic
        fun logWithStack(level: Int, tag: String, message: String?, exception: Throwable?) {
            val cleanTag = "unknown:$tag"
            Log.println(
                level, cleanTag, message + '\n' + (exception?.run {
                    val stringWriter = StringWriter()
                    printStackTrace(PrintWriter(stringWriter))
                    stringWriter.toString()
                } ?: "")
            )
        }

        /**
         * Compares byteCount bytes pairwise and stops at the first mismatch. A count of 0 returns
         * true, and a range that runs past either array throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun rangesEqual(
            a: ByteArray,
            aStart: Int,
            b: ByteArray,
            bStart: Int,
            byteCount: Int
        ): Boolean {
            repeat(byteCount) { i ->
                if (a[aStart + i] != b[bStart + i]) return false
            }
            return true
        }

        /**
         * Separate from INSTANCE and set lazily by getInstance.
         */
        @JvmField
        var instance: MiscUtils? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MiscUtils {
            if (instance == null) {
                instance = MiscUtils()
            }
            return instance!!
        }

        /**
         * Follows the toArray(T[]) contract. With 2 elements and a 5-slot original, it fills slots
         * 0 and 1, nulls slot 2 and returns original. With 3 elements and a 1-slot original, it
         * returns a new array of original's component type. Java callers see it as safeGetArray.
         */
        @JvmStatic
        @JvmName(name = "safeGetArray")
        fun Collection<*>.toTypedArray(original: Array<Any?>): Array<Any?> {
            val collectionSize = size
            var index = 0
            if (collectionSize == 0) {
                if (original.isNotEmpty()) {
                    original[0] = null
                }
            } else {
                val iterator = iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var array: Array<Any?> = if (collectionSize <= original.size) {
                        original
                    } else {
                        java.lang.reflect.Array.newInstance(
                            original.javaClass.componentType,
                            collectionSize
                        ) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        array[index] = iterator.next()
                        if (next >= array.size) {
                            if (!iterator.hasNext()) {
                                return array
                            }
                            // Grows by about half when the collection yields more elements than its reported size.
                            var newSize = (next * 3 + 1) ushr 1
                            // If overflow in next * 3 + 1 leaves the size no larger than next, the
                            // size is pinned at 2147483645. Once next reaches that limit,
                            // OutOfMemoryError is thrown.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            array = array.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // Iteration ended before the array filled. Original gets a null marker
                            // just after the last element.
                            if (array === original) {
                                original[next] = null
                                return original
                            }
                            // A newly made array is trimmed to the next elements actually read.
                            return array.copyOf(next)
                        }
                        index = next
                    }
                }
                // Reached when the reported size was nonzero but the iterator was already empty.
                // This is handled like an empty collection.
                if (original.isNotEmpty()) {
                    original[0] = null
                }
            }
            return original
        }

        /**
         * Zero-length ContextElement array shared by every reader of this field.
         */
        @JvmField
        val EMPTY_ITEMS = arrayOf<ContextElement>()

        /**
         * Table of 16 entries indexed directly. An index outside 0..15 throws.
         */
        @JvmField
        val CHANNEL_COUNTS = intArrayOf(
            1,
            2,
            2,
            2,
            2,
            3,
            3,
            4,
            4,
            5,
            6,
            6,
            6, 7, 8, 8
        )

        @JvmField
        val SAMPLE_RATES = intArrayOf(
            -1,
            8000,
            16000,
            32000,
            -1,
            -1,
            11025,
            22050,
            44100,
            -1,
            -1, 12000, 24000, 48000, -1, -1
        )

        /**
         * Table of 29 entries in ascending order.
         */
        @JvmField
        val BITRATES = intArrayOf(
            64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536,
            1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
        )

        /**
         * Copies elements into a new Array<Any?> sized from the reported size, growing or trimming
         * it if the iterator yields more or fewer. An empty collection returns the shared
         * EMPTY_OBJECTS.
         */
        @JvmStatic
        fun Collection<*>.toObjectArray(): Array<Any?> {
            val collectionSize = size
            var result = EMPTY_OBJECTS
            if (collectionSize != 0) {
                val iterator = iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(collectionSize)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grows by about half when the collection yields more elements than its reported size.
                            var newSize = (next * 3 + 1) ushr 1
                            // Uses the same overflow cap as safeGetArray.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(next)
                        }
                        index = next
                    }
                }
            }
            return result
        }

    }
}
