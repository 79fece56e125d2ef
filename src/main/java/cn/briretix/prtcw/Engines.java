/*
 * Keeps a registry of engine creators keyed by type and the single engine in use, which views read
 * from the static field. A type must be registered before selectEngine asks for it.
 */
package cn.briretix.prtcw;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The one RTC engine of the process, made by the creator registered for its type (2 Agora, 3 TRTC).
 */
public class Engines {
    public interface EngineCreater {
        RtcEngine create(String appId, Context context) throws Exception;
    }

    public static RtcEngine engine;
    /** 1 while the Flutter plugin drives the engine. */
    public static int mCurrentMode;

    private static final Map<Integer, EngineCreater> sCreaters = new HashMap<>();

    /**
     * Registering a type again replaces the earlier creator.
     */
    public static void register(int type, EngineCreater creater) {
        sCreaters.put(type, creater);
    }

    /**
     * Releases the current engine and makes one of the given type. An unknown type throws and keeps the current
     * engine.
     */
    public static void selectEngine(String appId, int type, Context context) throws Exception {
        EngineCreater creater = sCreaters.get(type);
        if (creater == null) {
            throw new IllegalArgumentException("no engine of type " + type);
        }
        // The old engine is released only after the lookup succeeds. If create then throws, the
        // old engine is already gone and engine stays null.
        releaseEngine();
        engine = creater.create(appId, context);
    }

    public static void releaseEngine() {
        if (engine != null) {
            engine.releaseEngine();
            engine = null;
        }
    }
}
