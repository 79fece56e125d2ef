/*
 * Always returns a new TrtcEngine for the given app id and context, whatever the current mode.
 */
package cn.briretix.rtcs.trtc;

import android.content.Context;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.RtcEngine;

/**
 * Engine type 3.
 */
public class TrtcEngineCreater implements Engines.EngineCreater {
    @Override
    public RtcEngine create(String appId, Context context) {
        return new TrtcEngine(appId, context);
    }
}
