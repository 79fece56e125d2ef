/*
 * Base options shared by every class config. addConfigToMap writes both fields into the caller's
 * map, and subclasses extend it with their own keys.
 */
package cn.briretix.upime;

import java.util.Map;

/** Class-wide options that the app hands to the classroom; they reach Dart through the board's start parameters. */
public class UpimeConfig {
    /** Blocks screen recording and screenshots of the classroom (FLAG_SECURE). */
    public boolean fobiddenRecordScreen;
    /** How PPT files are parsed: 17 new parser, 21 iSpring, anything else the default. */
    public int pptType;

    public boolean getFobiddenRecordScreen() {
        return fobiddenRecordScreen;
    }

    public int getPptType() {
        return pptType;
    }

    /**
     * The keys repeat the field names exactly, spelling included, so whatever reads the map must
     * use these same keys.
     */
    public void addConfigToMap(Map<String, Object> params) {
        params.put("fobiddenRecordScreen", fobiddenRecordScreen);
        params.put("pptType", pptType);
    }
}
