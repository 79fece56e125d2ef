/* Stand-in for the speech-scoring engine's (com.stkouyu) per-recording settings: not the vendor's SDK. */
package com.stkouyu.setting;

public class RecordSetting {
    private String coreProvideType = "cloud";
    private String coreType = "word.eval";
    private String refText = "";

    public void setCoreProvideType(String coreProvideType) {
        this.coreProvideType = coreProvideType;
    }

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public void setRefText(String refText) {
        this.refText = refText == null ? "" : refText;
    }

    public String getCoreProvideType() {
        return coreProvideType;
    }

    public String getCoreType() {
        return coreType;
    }

    public String getRefText() {
        return refText;
    }
}
