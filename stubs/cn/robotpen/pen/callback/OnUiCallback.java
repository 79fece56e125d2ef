// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): the events that the pen
// service reports to the app's UI side.
package cn.robotpen.pen.callback;

public interface OnUiCallback {
    void onPenServiceError(String errorMsg);
    void opneReportedData();
    void closeReportedData();
    void onSyncProgress(String name, int byteNum, int total);
    void onOffLineNoteHeadReceived(String name);
    void cleanDeviceDataWithType(int type);
    void requetMemorySizeCallBack(int type);
    void startSyncNoteWithPassWord(String password);
    void onOffLineNoteSyncFinished(String name, byte[] bytes);
    void startSyncNoteWithPassWordCallBack(int type);
    void setSyncPassWordWithOldPassWord(String newPassword, String oldPassword);
    void onSetSyncPassWordWithOldPasswordCallback(int type);
    void reportProtectInfo(String rp);
    void onLargeOffLineNoteSyncFinished(String name, String path);
    void cleanDeviceDataWithTypeCallBack(int type);
    void requetSleepTimeCallBack(int type);
    void opneReportedDataCallBack(int type);
    void closeReportedDataCallBack(int type);
    void onPageInfo(int pageNumber, int writingTimes);
    void onPageNumberAndCategory(long s, int pageOwner);
    void onPageNumberOnly(long s);
    void onWritingDistanceChange(float s);
    void onD7ReadPoint(int x, int y, byte s);
    void onPenPointPaperType(int type, int x, int y, int pressure, byte s, long timeStamp, int x_angle, int y_angle, int z_angle, String filePath);
    void onPenPointPositionChanged(int i, float v, float v1, int i1, byte b, long l);
    void onPaperAngle(int i);
    void onCheckPressureing();
    void onCheckPressureFinish(int i);
    void onSupportPenPressureCheck(boolean b);
    void onCheckPressurePen();
    void onCheckModuleUpdate();
    void onCheckModuleUpdateFinish(byte[] bytes);
    void onUpdateModuleFinished();
    void onD7Point(int i, int i1, int i2, int i3, byte b, int i4, int i5, int i6);
    void onUpdateBattery(int i);
    void onRobotKeyEvent(int eventType);
    void onStateChanged(int i, String s);
    void onUpdateFirmwareProgress(int i, int i1, String s);
    void onUpdateFirmwareFinished();
    void onWidthAndHeight(int width, int height);
    void onPenPositionChanged(int i, int i1, int i2, int i3, byte b);
    void onRemoteOptimalPoint(int i, float v, float v1, float v2, float v3, int i1, int reserved1, int reserved2, int reserved3, long s, String scode);
    void onRobotPenState(int i);
}
