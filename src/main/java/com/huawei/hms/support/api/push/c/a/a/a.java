/*
 * Converts byte arrays to uppercase hexadecimal text and back, and turns bytes into a string with
 * the charset b.a.
 */
package com.huawei.hms.support.api.push.c.a.a;

import app.util2.AppUtils;

public abstract class a {
    /**
     * Maps a nibble value 0–15 to its uppercase hex digit.
     */
    private static final char[] a_4 = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String a(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return "";
        }
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            byte value = data[i];
            int index = i * 2;
            char[] digits = a_4;
            // The high nibble is written first, so byte 0xA5 gives 'A' then '5'. Masking before
            // the shift keeps a negative byte's sign bits out of the index.
            chars[index] = digits[(value & 240) >> 4];
            chars[index + 1] = digits[value & 15];
        }
        return new String(chars);
    }

    public static String b(byte[] data) {
        // Null input gives an empty string, not null as in the hex encoder.
        return data == null ? "" : new String(data, b.a);
    }

    // Decodes pairs of hex digits into bytes.
    public static byte[] a(String str) {
        // With an odd length, the last digit is ignored.
        int length = str.length() / 2;
        byte[] result = new byte[length];
        byte[] bytes = str.getBytes(b.a);
        for (int i = 0; i < length; i++) {
            // For "A5", 'A' becomes "0xA", which decodes to 10 and shifts to 160. The XOR with 5
            // then gives 165, stored as byte -91. The nibbles never overlap, so XOR acts as OR.
            int byteValue = Byte.decode(AppUtils.newBuilderWith("0x").append(new String(new byte[]{bytes[i * 2]}, b.a)).toString()).byteValue() << 4;
            result[i] = (byte) (byteValue ^ Byte.decode(AppUtils.newBuilderWith("0x").append(new String(new byte[]{bytes[(i * 2) + 1]}, b.a)).toString()).byteValue());
        }
        return result;
    }
}
