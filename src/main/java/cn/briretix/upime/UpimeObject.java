/*
 * Describes one board resource and maps a MIME type to its numeric type through a single table.
 * Entries ending in a slash match by prefix and the rest must match exactly; the table is scanned
 * in order and the first hit wins. The picker's list is built from the same table, so anything the
 * picker offers is also accepted by the lookup.
 */
package cn.briretix.upime;

/**
 * A resource to put onto the board. Types: 1 PPT, 2 image, 3 PDF, 4 Word, 5 Excel, 6 audio, 7 video
 * (10 and 11 are PPT parsed the new or iSpring way); -1 is unsupported.
 */
public class UpimeObject {
    private static final String[][] TYPES = {
            {"application/vnd.ms-powerpoint", "1"},
            {"application/vnd.openxmlformats-officedocument.presentationml.presentation", "1"},
            {"image/", "2"},
            {"application/pdf", "3"},
            {"application/msword", "4"},
            {"application/vnd.openxmlformats-officedocument.wordprocessingml.document", "4"},
            {"application/vnd.ms-excel", "5"},
            {"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "5"},
            {"audio/", "6"},
            {"video/", "7"},
    };

    public String title;
    public Object info;
    public int type;
    public boolean shouldConvertToPdf;
    public int totalsPages;

    public static int getSupportedType(String mime) {
        if (mime != null) {
            for (String[] t : TYPES) {
                // For example "image/png" matches the "image/" prefix and gives 2, while
                // "application/pdf" must equal its entry, so "application/pdf; charset=x" gives
                // -1.
                if (t[0].endsWith("/") ? mime.startsWith(t[0]) : mime.equals(t[0])) {
                    return Integer.parseInt(t[1]);
                }
            }
        }
        // A null MIME type also lands here.
        return -1;
    }

    /** The MIME types the file picker offers. */
    public static String[] getSupportedTypeArray() {
        String[] mimes = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            mimes[i] = TYPES[i][0].endsWith("/") ? TYPES[i][0] + "*" : TYPES[i][0];
        }
        return mimes;
    }

    @Override
    public String toString() {
        return "UpimeObject{title=" + title + ", info=" + info + ", type=" + type + "}";
    }
}
