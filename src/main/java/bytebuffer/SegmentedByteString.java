/*
 * Holds a byte string split across several byte arrays without joining them, and answers
 * ByteString operations by walking those arrays in order. The directory array has two halves of
 * segments.length entries each: the first half holds each segment's cumulative end offset in the
 * whole string, and the second half holds where that segment's bytes start inside its own array.
 * getByte, regionMatches and appendTo map a string offset to a segment and then to an array index
 * through these halves, while utf8, toString and toAsciiLowerCase build a flat copy with
 * toByteArray and defer to a plain ByteString.
 */
package bytebuffer;

import app.util.MiscUtils;
import runtime.Preconditions;
import helpers.NavigationHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SegmentedByteString extends ByteString {
  /**
   * Byte arrays whose slices, taken in order, make up the content; a slice may start past index 0
   * of its array.
   */
  public final transient byte[][] segments;
  /**
   * For segments of 3 and 5 bytes starting at indexes 10 and 0, this is [3, 8, 10, 0]: end offsets
   * first, start positions second.
   */
  public final transient int[] directory;

  /**
   * The superclass gets the empty string's data; this class reads its content from segments and
   * directory instead.
   */
  public SegmentedByteString(byte[][] segments, int[] directory) {
    super(ByteString.EMPTY.data);
    this.segments = segments;
    this.directory = directory;
  }

  @Override
  public final String utf8() {
    return new ByteString(toByteArray()).utf8();
  }

  @Override
  public final boolean equals(Object o) {
    // Equal when the other string has the same size and its bytes match this one's from index 0
    // for that many bytes.
    return o == this
        || (o instanceof ByteString && ((ByteString) o).size() == size() && rangeEquals((ByteString) o, size()));
  }

  @Override
  public final boolean regionMatches(int offset, int otherOffset, int byteCount, byte[] other) {
    Preconditions.checkNotNullParameter(other, "other");
    // A range that would fall outside either side returns false instead of throwing.
    if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }
    int end = byteCount + offset;
    // Each pass compares the part of the range inside segment s and then moves both offsets by
    // that count, so a range that spans a boundary is checked in pieces.
    for (int s = NavigationHelper.segmentIndex(this, offset); offset < end; s++) {
      final int[] m = this.directory;
      final int segmentOffset = (s == 0) ? 0 : m[s - 1];
      final int segmentSize = m[s] - segmentOffset;
      final int segmentPos = m[segments.length + s];
      // Stops at the end of the range or at the end of this segment, whichever comes first.
      final int segmentCount = Math.min(end, segmentOffset + segmentSize) - offset;
      if (!MiscUtils.rangesEqual(segments[s], (segmentPos + offset) - segmentOffset, other,
          otherOffset,
          segmentCount)) {
        return false;
      }
      otherOffset += segmentCount;
      offset += segmentCount;
    }
    return true;
  }

  @Override
  public final boolean rangeEquals(ByteString other, int offset) {
    Preconditions.checkNotNullParameter(other, "other");
    // Here offset acts as a byte count from the start of this string; a count above size() makes
    // this negative and returns false.
    int byteCount = size() - offset;
    if (byteCount < 0) {
      return false;
    }
    int otherOffset = 0;
    int end = offset + 0;
    int pos = 0;
    for (int s = NavigationHelper.segmentIndex(this, 0); pos < end; s++) {
      final int[] m = this.directory;
      final int segmentOffset = (s == 0) ? 0 : m[s - 1];
      final int segmentSize = m[s] - segmentOffset;
      final int segmentPos = m[segments.length + s];
      final int segmentCount = Math.min(end, segmentOffset + segmentSize) - pos;
      // The other string compares its own bytes at otherOffset with this segment's array at the
      // mapped index.
      if (!other.regionMatches(otherOffset, (segmentPos + pos) - segmentOffset, segmentCount,
          segments[s])) {
        return false;
      }
      otherOffset += segmentCount;
      pos += segmentCount;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A stored hash of 0 means not yet computed, so a string whose hash really is 0 is recomputed
    // on each call.
    int result = this.hash;
    if (result == 0) {
      result = 1;
      byte[][] segmentArrays = this.segments;
      int i = 0;
      int segmentCount = 0;
      for (byte[] segment : segmentArrays) {
        int segmentOffset = this.directory[segmentArrays.length + segmentCount];
        int start = this.directory[segmentCount];
        // limit is the array index just past this segment's slice: its start position plus its
        // length, the end offset minus the previous end.
        int limit = start - i + segmentOffset;
        while (segmentOffset < limit) {
          // Folds every byte in order as result*31+byte from a start of 1; bytes {1, 2} give
          // (1*31+1)*31+2 = 994.
          result = (result * 31) + segment[segmentOffset];
          segmentOffset++;
        }
        segmentCount++;
        i = start;
      }
      this.hash = result;
    }
    return result;
  }

  @Override
  public final ByteString toAsciiLowerCase() {
    return new ByteString(toByteArray()).toAsciiLowerCase();
  }

  @Override
  public final void appendTo(Buffer buffer, int byteCount) {
    Preconditions.checkNotNullParameter(buffer, "buffer");
    int end = byteCount + 0;
    int offset = 0;
    for (int s = NavigationHelper.segmentIndex(this, 0); offset < end; s++) {
      final int[] m = this.directory;
      final int segmentOffset = (s == 0) ? 0 : m[s - 1];
      final int segmentSize = m[s] - segmentOffset;
      final int segmentPos = m[segments.length + s];
      final int segmentCount = Math.min(end, segmentOffset + segmentSize) - offset;
      // pos is where the current string offset falls inside segment s's array.
      final int pos = (segmentPos + offset) - segmentOffset;
      Segment rs = new Segment(segments[s], pos, pos + segmentCount, true);
      Segment segment = buffer.head;
      // An empty buffer gets the new segment as a one-node ring pointing to itself; otherwise it
      // is pushed after the tail, which is head.prev in the ring.
      if (segment == null) {
        rs.prev = rs;
        rs.next = rs;
        buffer.head = rs;
      } else {
        Segment tail = segment.prev;
        Preconditions.checkNotNull(tail);
        tail.push(rs);
      }
      offset += segmentCount;
    }
    // Size grows once by the whole count after all segments are linked.
    buffer.size += byteCount;
  }

  public final byte[] toByteArray() {
    byte[] result = new byte[size()];
    byte[][] segmentArrays = this.segments;
    int i = 0;
    int lastOffset = 0;
    int segmentCount = 0;
    for (byte[] segment : segmentArrays) {
      int segmentPos = this.directory[segmentArrays.length + segmentCount];
      int segmentOffset = this.directory[segmentCount];
      // size is this segment's length: its end offset minus the previous one.
      int size = segmentOffset - lastOffset;
      kotlin.collections.g_2.y(segment, i, result, segmentPos, segmentPos + size);
      i += size;
      segmentCount++;
      lastOffset = segmentOffset;
    }
    return result;
  }

  @Override
  public final String toString() {
    return new ByteString(toByteArray()).toString();
  }

  @Override
  public final String base64() {
    throw null;
  }

  @Override
  public final ByteString digest(String algorithm) throws NoSuchAlgorithmException {
    // getInstance throws NoSuchAlgorithmException for an unknown algorithm name before any bytes
    // are read.
    MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
    byte[][] segmentArrays = this.segments;
    int i = 0;
    int segmentCount = 0;
    for (byte[] segment : segmentArrays) {
      int segmentPos = this.directory[segmentArrays.length + segmentCount];
      int segmentOffset = this.directory[segmentCount];
      // Each segment's slice is fed in order, so the digest equals that of the joined bytes.
      messageDigest.update(segment, segmentPos, segmentOffset - i);
      segmentCount++;
      i = segmentOffset;
    }
    byte[] digestBytes = messageDigest.digest();
    Preconditions.checkNotNullExpressionValue(digestBytes, "digestBytes");
    return new ByteString(digestBytes);
  }

  @Override
  public final int size() {
    // The last cumulative end offset is the total length; with no segments this index is -1 and
    // the lookup throws.
    return this.directory[this.segments.length - 1];
  }

  @Override
  public final byte[] internalArray() {
    // Returns a newly built joined copy on each call.
    return toByteArray();
  }

  @Override
  public final byte getByte(int pos) {
    byte[][] segmentArrays = this.segments;
    MiscUtils.checkOffsetAndCount(this.directory[segmentArrays.length - 1], pos, 1L);
    int s = NavigationHelper.segmentIndex(this, pos);
    int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
    int segmentPos = this.directory[this.segments.length + s];
    // With directory [3, 8, 10, 0], pos 4 lies in segment 1, whose offset is 3, so the index is 0
    // + 4 - 3 = 1.
    int index = (segmentPos + pos) - segmentOffset;
    return this.segments[s][index];
  }
}
