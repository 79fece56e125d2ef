/*
 * Both outcomes carry the code type and the code string.
 */
package cn.briretix.upime;

/** Told the outcome of a code scan that the classroom asked the app for (mobile teaching). */
public interface ScanCodeFinishCallBack {
    void onScanSuccess(String codeType, String code);

    void onScanFailed(String codeType, String code);
}
