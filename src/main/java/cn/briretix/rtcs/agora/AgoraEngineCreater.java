/*
 * Reads Engines.mCurrentMode each time create runs, so the mode must be set before an engine is
 * created; an engine already made keeps its class if the mode changes.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.RtcEngine;

/**
 * Engine type 2. The Flutter plugin's mode (1, set by createEngine) gets AgoraEngine1609, which reports role
 * changes, leaving, device and error events to the plugin; any other mode gets AgoraEngine.
 */
public class AgoraEngineCreater implements Engines.EngineCreater {
    @Override
    public RtcEngine create(String appId, Context context) throws Exception {
        return Engines.mCurrentMode == 1 ? new AgoraEngine1609(appId, context) : new AgoraEngine(appId, context);
    }
}
