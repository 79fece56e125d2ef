/*
 * Reversible XOR scrambling of strings into lowercase hex and back, keyed by a system property
 * with a built-in default.
 */
package com.xy.zuoyebao.annex;

/**
 * 简单加密解密
 */
public class Encrypt {
    /**
     * Read once at class load; both methods use key positions 0 to 15 only, so it needs at least
     * 16 characters and both sides must see the same value.
     */
    private static final String secretKey = System.getProperty("basics.phoneKey", "tt-basics-phone1");

    public static String encrypt(String value) {

        try {
            // Re-reading UTF-8 bytes as ISO-8859-1 gives one char per byte, so non-ASCII text is
            // scrambled byte by byte.
            value = new String(value.getBytes("UTF-8"), "iso-8859-1");
        } catch (Exception e) {

        }
        char[] beforys = new char[value.length()];
        String mi = "";
        for (int i = 0, j = 0; i < value.length(); i ++,j++) {
            if(j==16){
                j=0;
            }
            // Each char is XORed with key char j, cycling j from 0 to 15, and written as two hex
            // digits, e.g. 10 becomes 0a.
            beforys[i] = (char) (value.charAt(i) ^ secretKey.charAt(j));
            String a1 = Integer.toHexString(beforys[i]);
            if (a1.length() == 1) {
                mi = mi + "0" + a1;
            } else {
                mi = mi + a1;
            }
        }
        return mi;

    }

    public static String decrypt(String value) {
        // Reverses encrypt two hex digits at a time with the same key cycle, then rebuilds UTF-8
        // from the byte-valued chars; an odd trailing digit is ignored.
        char[] charys = new char[value.length() / 2];
        for (int i = 0, j = 0; i < value.length() / 2; i ++,j++) {
            if(j==16){
                j=0;
            }
            String b = value.substring(i * 2, i * 2 + 2);
            int a2 = Integer.valueOf(b, 16);
            charys[i] = (char) a2;
            charys[i] = (char) (charys[i] ^ secretKey.charAt(j) );
        }
        String mi = "";
        try {
            mi = new String(String.valueOf(charys).getBytes("iso-8859-1"),
                    "UTF-8");
        } catch (Exception e) {
        }
        return mi;
    }

    public static void main(String[] args) {
        String value = encrypt("");
        System.out.println(value);
        System.out.println(decrypt(value));

    }


}
