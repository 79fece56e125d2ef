/*
 * Turns a string into its MD5 digest as hex text.
 */
package com.xy.basics.annex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String GetMD5Code(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                // Masking makes a negative byte unsigned; for example, -1 becomes 255 and prints
                // as ff, so 16 bytes give 32 characters.
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            // Any failure, including a null argument, gives the empty string rather than an
            // exception.
            return "";
        }
    }
}
