/*
 * Parses IPv6 text, which may end in a dotted IPv4 part, into 16 bytes, and returns null for any
 * malformed input. Groups of one to four hex digits are stored two bytes each, high byte first. A
 * single "::" records where its zero run belongs, and at the end the groups after it are shifted
 * to the back of the array and the gap is zeroed.
 */
package net.lorralin;

import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.text.Regex;
import okhttp3.internal.Util;

public final class InetAddressParser
{

    /**
     * The first alternative matches hex digits, a colon, then hex digits, colons or dots; the
     * second matches digits and dots only.
     */
    public static final Regex IP_PATTERN = new Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Reads input from pos up to limit, not including limit. nextByte is the next byte to fill,
     * compress is where the "::" gap begins, and groupOffset is the start of the current group.
     */
    public static final byte[] parseIpv6(int pos, int limit, String input) {
        byte[] address = new byte[16];
        int nextByte = 0;
        int compress = -1;
        int groupOffset = -1;
        while (pos < limit) {
            // All 16 bytes filled with text still left means there are too many groups.
            if (nextByte == 16) {
                return null;
            }
            int afterColons = pos + 2;
            if (afterColons <= limit && input.startsWith("::", pos)) {
                // "::" may appear only once; it marks where the zero groups go
                if (compress != -1) {
                    return null;
                }
                // The "::" reserves one zero group: in "1::2" the 1 fills bytes 0-1, then nextByte
                // jumps from 2 to 4.
                nextByte += 2;
                if (afterColons == limit) {
                    compress = nextByte;
                    break;
                }
                compress = nextByte;
                groupOffset = afterColons;
            } else {
                // Every group after the first needs a ':' before it; any other character, other
                // than a '.', rejects the input.
                if (nextByte != 0) {
                    if (!input.startsWith(":", pos)) {
                        if (input.startsWith(".", pos)) {
                            // a dotted IPv4 suffix is decoded over the last group read
                            int addressOffset = nextByte - 2;
                            int ipv4Byte = addressOffset;
                            boolean ipv4Valid;
                            while (true) {
                                invalid:
                                {
                                    if (groupOffset < limit) {
                                        if (ipv4Byte == 16) {
                                            ipv4Valid = false;
                                            break;
                                        }
                                        if (ipv4Byte != addressOffset) {
                                            if (input.charAt(groupOffset) != '.') {
                                                ipv4Valid = false;
                                                break;
                                            }
                                            groupOffset++;
                                        }
                                        int octet = 0;
                                        int digitEnd;
                                        for (digitEnd = groupOffset; digitEnd < limit; digitEnd++) {
                                            char charAt = input.charAt(digitEnd);
                                            if (charAt < '0' || charAt > '9') {
                                                break;
                                            }
                                            // leading zeros are not allowed
                                            if (octet == 0 && groupOffset != digitEnd) {
                                                break invalid;
                                            }
                                            octet = octet * 10 + charAt - 48;
                                            if (octet > 255) {
                                                break invalid;
                                            }
                                        }
                                        if (digitEnd - groupOffset != 0) {
                                            address[ipv4Byte] = (byte) octet;
                                            ipv4Byte++;
                                            groupOffset = digitEnd;
                                            continue;
                                        }
                                    } else if (ipv4Byte == addressOffset + 4) {
                                        ipv4Valid = true;
                                        break;
                                    }
                                }
                                ipv4Valid = false;
                                break;
                            }
                            if (!ipv4Valid) {
                                return null;
                            }
                            // Two bytes were rewound and four written, so the net gain is 2, and
                            // nothing may follow the IPv4 part.
                            nextByte += 2;
                            break;
                        }
                        return null;
                    }
                    pos++;
                }
                groupOffset = pos;
            }
            pos = groupOffset;
            int value = 0;
            for (; pos < limit; pos++) {
                int digit = Util.parseHexDigit(input.charAt(pos));
                if (digit == -1) {
                    break;
                }
                value = (value << 4) + digit;
            }
            int groupLength = pos - groupOffset;
            // "fe80" gives 0xfe80, which is stored as 0xfe then 0x80; empty groups and groups of
            // five or more digits are rejected.
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            int lowByte = nextByte + 1;
            address[nextByte] = (byte) (value >>> 8 & 0xff);
            nextByte = lowByte + 1;
            address[lowByte] = (byte) (value & 0xff);
        }
        if (nextByte != 16) {
            if (compress == -1) {
                return null;
            }
            // move the groups after "::" to the end and zero the gap
            ArraysKt.copyInto(address, address, 16 - (nextByte - compress), compress, nextByte);
            Arrays.fill(address, compress, 16 - nextByte + compress, (byte) 0);
        }
        return address;
    }
}
