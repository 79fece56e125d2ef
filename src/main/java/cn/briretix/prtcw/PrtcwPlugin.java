/*
 * Bridges a Flutter method channel named "prtcw" to a real-time communication engine held
 * statically in Engines, and to native overlay views and device queries. onAttachedToEngine wires
 * the channel, a platform view factory, two engine creators, the audio manager and a PrtcwHandler.
 * onMethodCall dispatches on the method name. Calls above a guard work with no engine; below it,
 * every call except createEngine and getPlatformVersion needs Engines.engine to exist. initEngine
 * and the subscribe calls attach Consumer listeners that push engine events back over the same
 * channel, each muted by a boolean flag; onDetachedFromEngine unsubscribes them. The activity
 * lifecycle callbacks keep _flutterActivity current, and the view and control calls require it.
 */
package cn.briretix.prtcw;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import autodispose2.ScopeProvider;

import cn.briretix.prtcw.views.PluginView;
import cn.briretix.prtcw.views.PluginViewManager;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.IEngineEventHandler;
import cn.briretix.rtcs.IEngineEventHandler2;
import cn.briretix.rtcs.agora.AgoraEngineCreater;
import cn.briretix.rtcs.trtc.TrtcEngine;
import cn.briretix.rtcs.trtc.TrtcEngineCreater;

import com.briretix.plogger.upime.UpimeLog;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.plugin.common.StandardMessageCodec;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the channel handler, the engine-scoped plugin and the activity-aware plugin at once, so
 * one instance holds both the channel and the current activity.
 */
public class PrtcwPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware {
  /**
   * Set in onAttachedToEngine. It receives calls from Dart, and the stats listeners use it to send
   * events to Dart through invokeMethod.
   */
  protected MethodChannel channel;
  private VideoViewFactory videoViewFactory;
  /**
   * The four flags decide whether the matching listener forwards an event. Clearing a flag mutes
   * forwarding even when the engine keeps the listener subscribed.
   */
  private boolean isVolumeEventsSubscribed ;
  private boolean isErrorCodeSubscribed;
  private boolean isDeviceStateSubscribed;
  private boolean isConnectStateSubscribed;
  private AudioManager audioManager;

  private Context context;
  /**
   * Non-null only between an attach or reattach and the next detach. Every view operation and
   * control message checks it before touching the window.
   */
  Activity _flutterActivity;
  /**
   * Created lazily by the first showViewInFlutter. Until then, control and removeViewInFlutter
   * answer with an error, and the head-view calls do nothing.
   */
  private PluginViewManager _manger;
  /**
   * Built with this plugin in onAttachedToEngine. subscribeChannelEvents sends it message 0,
   * initEngine installs it as the engine callback handler, and detach drops its pending messages.
   */
  private PrtcwHandler prtcwHandler;
  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    UpimeLog.d("Prtcw","onAttachedToEngine start.");
    // The application context outlives any activity. It is used for system services, the log
    // directory, permission checks and PluginViewManager.
    context = flutterPluginBinding.getApplicationContext();
    channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "prtcw");
    channel.setMethodCallHandler(this);
    // FlutterApi gets the same channel here and is disposed in onDetachedFromEngine, so both share
    // one attachment lifetime.
    FlutterApi.init(context, channel);

    videoViewFactory = new VideoViewFactory(StandardMessageCodec.INSTANCE);
    // Dart must create its platform views with the view type "prtcwview" to be served by this
    // factory.
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("prtcwview", videoViewFactory);
    // The creators are registered under integer keys 2 and 3 on every attachment, before Dart can
    // ask for createEngine.
    Engines.register(2, new AgoraEngineCreater());
    Engines.register(3, new TrtcEngineCreater());
    // Only the getCurrentAudioRoute* branches read this, and only on API 23 or later.
    audioManager = (AudioManager) context.getSystemService( Context.AUDIO_SERVICE);

    // Created last, after the fields above are set.
    prtcwHandler = new PrtcwHandler(this);

    UpimeLog.d("Prtcw","onAttachedToEngine end.");
  }



  // Registration entry point for the pre-1.12 plugin embedding.
  public static void registerWith(Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "prtcw");
    channel.setMethodCallHandler(new PrtcwPlugin());
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    // The chain is ordered on purpose. Branches before the engine guard are served with or without
    // an engine. The guard then stops every later branch except createEngine and
    // getPlatformVersion. The remaining branches call Engines.engine directly.
    String methodName = call.method;
    UpimeLog.d("Prtcw","prtcw plugin onMethodCall: " + call.method + " , call arguments: " + call.arguments );
    // Reports only the device listed first among the outputs. An empty array yields an empty map
    // rather than an error. Below API 23 (M) the call is answered as not implemented.
    if (methodName.equals("getCurrentAudioRouteOutput")) {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        AudioDeviceInfo[] audioDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (audioDeviceInfos == null ) {
          result.error("-1",  "not found", null);
          return;
        }
        Map<String, String> map = new HashMap<>();
        // All values are stringified. For example, if the first entry is the built-in speaker,
        // portType comes back as "2" (AudioDeviceInfo.TYPE_BUILTIN_SPEAKER), not the number 2.
        if (audioDeviceInfos.length >0) {
          AudioDeviceInfo o = audioDeviceInfos[0];
          UpimeLog.i("Prtcw","onMethodCall: uid: " + o.getProductName());
          map.put("uid", String.valueOf(o.getId()));
          map.put("portType", String.valueOf(o.getType()));
          map.put("portName", String.valueOf(o.getProductName()));
        }
        result.success(map);
      } else {
        result.notImplemented();
      }

    }else if (methodName.equals("getCurrentAudioRouteInput")) {
      // Mirrors the output branch, but queries input devices.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        AudioDeviceInfo[] audioDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        if (audioDeviceInfos == null ) {
          result.error("-1",  "not found", null);
          return;
        }
        Map<String, String> map = new HashMap<>();
        if (audioDeviceInfos.length >0) {
          AudioDeviceInfo o = audioDeviceInfos[0];
          UpimeLog.d("Prtcw","onMethodCall: uid: " + o.getProductName());
          map.put("uid", String.valueOf(o.getId()));
          map.put("portType", String.valueOf(o.getType()));
          map.put("portName", String.valueOf(o.getProductName()));
        }
        result.success(map);
      } else {
        result.notImplemented();
      }

    }else if (methodName.equals("subscribeChannelEvents")) {
      //开启网络监听
      subscribeChannelEvents();
      result.success(null);
    } else if (methodName.equals("showViewInFlutter")) {
      showViewInFlutter(call, result);
    } else if (methodName.equals("removeViewInFlutter")) {
        removeViewInFlutter(call, result);
    } else if (methodName.equals("setResidentCamera")) {
      // Here the argument is a bare boolean, not a list. Any other type throws ClassCastException
      // from this cast.
      boolean enableAll = (boolean) call.arguments;
      setResidentCamera(enableAll);
      result.success(null);
    } else if (methodName.equals("setVideoWall")) {
      boolean enableAll = (boolean) call.arguments;
      setVideoWall(enableAll);
      result.success(null);
    } else if (methodName.equals("setSingleAudioConnect")) {
      boolean enableAll = (boolean) call.arguments;
      setSingleAudioConnect(enableAll);
      result.success(null);
    } else if (methodName.equals("deviceCameraInfo")) {
      result.success(getCameraInfoList());
    } else if (methodName.equals("setNativeBackground")) {
      setNativeBackground(call, result);
    } else if (methodName.equals("setNewScreenShare")) {
      boolean enable = (boolean) call.arguments;
      setNewScreenShare(enable);
      result.success(null);
    } else if (methodName.equals("setSelfHeadVisible")) {
      // The boolean is the first list element. When there is no manager or the engine is not a
      // TrtcEngine, the call still reports success and does nothing.
      List args = (List) call.arguments;
      boolean show = (boolean) args.get(0);
      if (_manger != null && Engines.engine instanceof TrtcEngine) {
        _manger.setHeadVisible(show);
      }
      result.success(null);
    } else if (methodName.equals("initHeadVideoView")) {
      // Arguments are [uid, isHeadVideo]. They take effect only under the same manager and
      // TrtcEngine conditions as setSelfHeadVisible.
      List args = (List) call.arguments;
      String uid = (String) args.get(0);
      boolean isHeadVideo = (boolean) args.get(1);
      if (_manger != null && Engines.engine instanceof TrtcEngine) {
        _manger.initHeadVideoView(uid, isHeadVideo);
      }
      result.success(null);
    } else if (methodName.equals("switchOrientation")) {
      // The orientation is forwarded only to a TrtcEngine; other engines get a silent success.
      boolean portrait = (boolean) call.arguments;
      if (Engines.engine !=null && Engines.engine instanceof TrtcEngine) {
        ((TrtcEngine)Engines.engine).switchOrientation(portrait);
      }
      result.success(null);
    }


    else if (methodName.equals("control")) {
      // Expects a map whose "message" entry is a list. Any other shape is rejected with error code
      // "-1" before onControlMessage runs.
      if (call.arguments instanceof Map) {
        Map<String, Object> resultMap =(Map) call.arguments;
        Object message= resultMap.get("message");
        if (message instanceof List) {
          onControlMessage((List)message, result);
        } else {
          result.error("-1",  "message type is not list when deal control", null);
          return;
        }
      } else {
        result.error("-1",  "arguments type is not map when deal control", null);
        return;
      }
    } else if (Engines.engine == null && !methodName.equals("createEngine") && !methodName.equals("getPlatformVersion")) {
      UpimeLog.w("Prtcw","Engine is not created yet");
      result.success(null);
      return;
    } else if (methodName.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    } else if (methodName.equals("createEngine")) {
      // The mode is set to 1 before selection, whether or not selection succeeds.
      Engines.mCurrentMode = 1;
      UpimeLog.i("Prtcw","createEngine currentMode: " + Engines.mCurrentMode);
      List args = (List) call.arguments;
      // Arguments are [String, int], passed unchanged with the application context. Exceptions
      // from selection are swallowed, and the reply is true whenever Engines.engine is non-null
      // afterwards.
      String str = (String) args.get(0);
      int i = (int) args.get(1);
      boolean success = false;
      try {
        Engines.selectEngine(str, i, context);
      }catch (Exception e) {
        e.printStackTrace();
      }
      if (Engines.engine != null) {
        success = true;
      }
      result.success(success);
      UpimeLog.i("Prtcw","createEngine end.....");
    } else if (methodName.equals("initEngine")) {
      // Arguments are [appid, role, isFHD, optional high resolution, optional low resolution]. The
      // role string is reduced to a video flag.
      List args = (List) call.arguments;
      String appid = (String) args.get(0);
      String role = (String) args.get(1);
      boolean hasVideoRole = false;
      // "speaker" and "assistant" give role 0 and resolution 0; any other string, such as
      // "listener", gives role 1 and resolution 1.
      if (role.equals("speaker") || role.equals("assistant")) {
        hasVideoRole = true;
      }
      boolean isFHD = (boolean) args.get(2);
      EngineConfig engineConfig = new EngineConfig();
      engineConfig.role = hasVideoRole ? 0 : 1;
      engineConfig.resolution = engineConfig.highResolution = hasVideoRole ? 0 : 1;
      engineConfig.audioQuality = hasVideoRole ? 0: 0;
      // isFHD picks channel profile 3; otherwise the profile is 2.
      engineConfig.channelProfile = isFHD ? 3 : 2;
      // Each custom resolution is a [width, height] list. Casting through Number accepts ints or
      // doubles from Dart. For example, [1280.0, 720] becomes 1280x720 as customHighResolution,
      // and a fifth element such as [320, 180] becomes customLowResolution.
      if (args.size() > 3) {
        Resolution customResolution = new Resolution();
        List customRes = (List) args.get(3);
        customResolution.width = ((Number) customRes.get(0)).intValue();
        customResolution.height = ((Number) customRes.get(1)).intValue();
        engineConfig.customHighResolution = customResolution;
      }
      if (args.size() > 4) {
        Resolution customResolution = new Resolution();
        List customRes = (List) args.get(4);
        customResolution.width = ((Number) customRes.get(0)).intValue();
        customResolution.height = ((Number) customRes.get(1)).intValue();
        engineConfig.customLowResolution = customResolution;
      }
      // The log path is the app's external "logs" directory plus the current date in yyyy.MM.dd
      // form, so calls on the same day share one file name.
      engineConfig.logFile = context.getExternalFilesDir("logs").getPath() + "/" + Date2StringYMDd(System.currentTimeMillis());
      Engines.engine.initEngine(engineConfig);
      // The error listener is subscribed with the UNBOUND scope, so it stays until an explicit
      // unsubscribe. The flag is set right away so errors forward without a separate subscribe
      // call.
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine base = ((BaseEngine)Engines.engine);
        base.getEventHandler().subscribeErrorCodeStats(ScopeProvider.UNBOUND, errorCodeStatsListener);
        base.setCallBackHandler(prtcwHandler);
        isErrorCodeSubscribed = true;
        UpimeLog.i("Prtcw","subscribeErrorCodeEvents success");
      } else {
        UpimeLog.w("Prtcw","subscribeErrorCodeEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (methodName.equals("setRole")) {
      List args = (List) call.arguments;
      // Uses the same mapping as initEngine: "speaker" or "assistant" gives role 0, anything else
      // gives 1.
      int role = ("speaker".equals((String) args.get(0)) || "assistant".equals((String) args.get(0))) ? 0 : 1;
      Engines.engine.setRole(role);
      result.success(null);
    } else if (methodName.equals("toggleMyRole")) {
      List args = (List) call.arguments;
      int role = (int) args.get(0);
      result.success(Engines.engine.toggleMyRole(role));
    } else if (methodName.equals("setRenderMode")) {
      List args = (List) call.arguments;
      String uid = (String) args.get(0);
      int userType = (int) args.get(1);
      int type = (int) args.get(2);
      Engines.engine.setRenderMode(uid, userType, type);
      result.success(null);
    } else if (methodName.equals("removeNativeView")) {
      List args = (List) call.arguments;
      String uid = (String) args.get(0);
      int type = (int) args.get(1);
      Engines.engine.releaseVideoView(uid, type);
      result.success(null);
    } else if (methodName.equals("muteLocalAudioStream")) {
      List args = (List) call.arguments;
      boolean isOpen = (boolean) args.get(0);
      result.success(Engines.engine.muteLocalAudio(isOpen));
    } else if (methodName.equals("muteRemoteAudioStream")) {
      List args = (List) call.arguments;
      String uid = (String)args.get(0);
      boolean isOpen = (boolean) args.get(1);
      result.success(Engines.engine.muteRemoteAudioStream(uid, isOpen));
    } else if (methodName.equals("muteAllRemoteAudioStream")) {
      List args = (List) call.arguments;
      boolean isOpen = (boolean) args.get(0);
      result.success(Engines.engine.muteAllRemoteAudioStream(isOpen));
    } else if (methodName.equals("muteLocalVideoStream")) {
      List args = (List) call.arguments;
      boolean isOpen = (boolean) args.get(0);
      //如果是常驻摄像头需要单独设置
      if (UserManager.getInstance().mIsResidentCamera) {
        result.success(Engines.engine.muteLocalVideoStreamOnly(isOpen));
      } else {
        result.success(Engines.engine.muteLocalVideoStream(isOpen));
      }
    } else if (methodName.equals("muteRemoteVideoStream")) {
      List args = (List) call.arguments;
      String uid = (String)args.get(0);
      boolean isOpen = (boolean) args.get(1);
      int type = (int) args.get(2);
      result.success(Engines.engine.muteRemoteVideoStream(uid,isOpen, type));
    } else if (methodName.equals("join")) {
      // Arguments are three strings passed to join in order. When the engine is a BaseEngine, the
      // reply is deferred until the channel listener reports success (true) or failure (false).
      List _tmp = (List) call.arguments;
      if (Engines.engine instanceof BaseEngine) {
        ((BaseEngine)(Engines.engine)).addChannelListener(new IChannelListener() {
          @Override
          public void onSuccess() {
            // Posting to the main-looper handler makes the reply happen on the main thread,
            // whichever thread the engine calls back on.
            mMainHandler.post(new Runnable() {
              @Override
              public void run() {
                result.success(true);
              }
            });
            ((BaseEngine)(Engines.engine)).removeChannelListener();
          }

          @Override
          public void onFailed(int code) {
            mMainHandler.post(new Runnable() {
              @Override
              public void run() {
                result.success(false);
              }
            });
            ((BaseEngine)(Engines.engine)).removeChannelListener();
          }
        });
      }
      Engines.engine.join((String)_tmp.get(0), (String)_tmp.get(1), (String)_tmp.get(2));
    } else if (methodName.equals("setMirror")) {
      List args = (List) call.arguments;
      String uid = (String)args.get(0);
      boolean isOpen = (boolean) args.get(1);
      int type = (int) args.get(2);
      result.success(Engines.engine.setMirror(uid, isOpen, type));
    } else if (methodName.equals("switchCamera")) {
      // Toggles the camera by asking for the opposite of the current facing.
      Engines.engine.switchCamera(!Engines.engine.isFrontCamera());
      result.success(null);
    } else if (methodName.equals("enableAudio")) {
      List args = (List) call.arguments;
      // Reads the flag from the second list element; the first element is not used here.
      boolean isOpen = (boolean) args.get(1);
      result.success(Engines.engine.enableAudio(isOpen));
    } else if (methodName.equals("toggleMyAudio")) {
      List args = (List) call.arguments;
      boolean isOpen = (boolean) args.get(0);
      result.success(Engines.engine.toggleMyAudio(isOpen));
    } else if (methodName.equals("enableVideo")) {
      List args = (List) call.arguments;
      // Like enableAudio, the flag is the second list element.
      boolean isOpen = (boolean) args.get(1);
      result.success(Engines.engine.enableVideo(isOpen));
    } else if (methodName.equals("toggleMyVideo")) {
      List args = (List) call.arguments;
      boolean isOpen = (boolean) args.get(0);
      result.success(Engines.engine.toggleMyVideo(isOpen));
    } else if (methodName.equals("releaseEngine")) {
      Engines.releaseEngine();
      result.success(null);
    } else if (methodName.equals("setRemoteBigStream")) {
      List args = (List) call.arguments;
      String uid = (String)args.get(0);
      boolean isOpen = (boolean) args.get(1);
      // true asks for stream type 0 and false for type 1.
      result.success(Engines.engine.setRemoteVideoStreamType(uid, isOpen? 0:1));
    } else if (methodName.equals("enableVolumeGain")) {
      result.success(null);
    }
    else if (methodName.equals("subscribeVolumeEvents")) {
      if (Engines.engine instanceof BaseEngine) {
        ((BaseEngine)(Engines.engine)).getEventHandler().subscribeVolumeStats(ScopeProvider.UNBOUND, volumeStatsListener);
        isVolumeEventsSubscribed = true;
        UpimeLog.i("Prtcw","onMethodCall: subscribeVolumeStats success");
      } else {
        UpimeLog.w("Prtcw","onMethodCall: subscribeVolumeStats engine has not been initialized yet");
      }
      result.success(null);
    } else if (methodName.equals("subscribeErrorCodeEvents")) {
      // Replies success without subscribing, because initEngine already subscribes the error
      // listener.
      result.success(null);
    }
    else if (methodName.equals("unsubscribeErrorCodeEvents")) {
      // The flag is cleared before any unsubscribe attempt. Even when the handler is not an
      // IEngineEventHandler2 and cannot unsubscribe, forwarding stops.
      isErrorCodeSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        IEngineEventHandler handler = ((BaseEngine) (Engines.engine)).getEventHandler();
        if (handler instanceof IEngineEventHandler2) {
          if (errorCodeStatsListener != null) {
            ((IEngineEventHandler2)handler).unsubscribeErrorCodeStats(errorCodeStatsListener);
            UpimeLog.i("Prtcw","onMethodCall: unsubscribeErrorCodeEvents success");
          } else {
            UpimeLog.w("Prtcw","onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw","onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw","onMethodCall: unsubscribeErrorCodeEvents engine has not been initialized yet");
      }
      result.success(null);
    }
    else if (methodName.equals("unsubscribeVolumeEvents")) {
      isVolumeEventsSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        IEngineEventHandler handler = ((BaseEngine) (Engines.engine)).getEventHandler();
        if (handler instanceof IEngineEventHandler2) {
          if (volumeStatsListener != null) {
            ((IEngineEventHandler2)handler).unsubscribeVolumeStats(volumeStatsListener);
            UpimeLog.i("Prtcw","onMethodCall: unsubscribeVolumeEvents success");
          } else {
            UpimeLog.w("Prtcw","onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw","onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw","onMethodCall: unsubscribeVolumeEvents engine has not been initialized yet");
      }
      result.success(null);

    }
    else if (methodName.equals("subscribeDeviceStateEvents")) {
      if (Engines.engine instanceof BaseEngine) {
        ((BaseEngine)(Engines.engine)).getEventHandler().subscribeDeviceCodeStats(ScopeProvider.UNBOUND, deviceStatsListener);
        isDeviceStateSubscribed = true;
        UpimeLog.i("Prtcw","onMethodCall: subscribeDeviceStateEvents success");
      } else {
        UpimeLog.w("Prtcw","onMethodCall: subscribeDeviceStateEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (methodName.equals("unsubscribeDeviceStateEvents")) {
      // Same pattern as the volume and error cases: the flag is cleared first, then unsubscription
      // is attempted only through IEngineEventHandler2.
      isDeviceStateSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        IEngineEventHandler handler = ((BaseEngine) (Engines.engine)).getEventHandler();
        if (handler instanceof IEngineEventHandler2) {
          if (deviceStatsListener != null) {
            ((IEngineEventHandler2)handler).unsubscribeDeviceCodeStats(deviceStatsListener);
            UpimeLog.i("Prtcw","onMethodCall: unsubscribeDeviceStateEvents success");
          } else {
            UpimeLog.w("Prtcw","onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw","onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw","onMethodCall: unsubscribeDeviceStateEvents engine has not been initialized yet");
      }
      result.success(null);
    }
    else if (methodName.equals("subscribeConnectStateEvents")) {
      // Subscribes the connect listener with the UNBOUND scope and enables its forwarding flag.
      if (Engines.engine instanceof BaseEngine) {
        ((BaseEngine)(Engines.engine)).getEventHandler().subscribeConnectStats(ScopeProvider.UNBOUND, connectStatusListener);
        isConnectStateSubscribed = true;
        UpimeLog.i("Prtcw","onMethodCall: subscribeConnectStateEvents success");
      } else {
        UpimeLog.w("Prtcw","onMethodCall: subscribeConnectStateEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (methodName.equals("unsubscribeConnectStateEvents")) {
      isConnectStateSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        IEngineEventHandler handler = ((BaseEngine) (Engines.engine)).getEventHandler();
        if (handler instanceof IEngineEventHandler2) {
          if (connectStatusListener != null) {
            ((IEngineEventHandler2)handler).unsubscribeConnectStats(connectStatusListener);
            UpimeLog.i("Prtcw","onMethodCall: unsubscribeConnectStateEvents success");
          } else {
            UpimeLog.w("Prtcw","onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw","onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw","onMethodCall: unsubscribeConnectStateEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (methodName.equals("unsubscribeChannelEvents")) {
      isVolumeEventsSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        IEngineEventHandler handler = ((BaseEngine) (Engines.engine)).getEventHandler();
        if (handler instanceof IEngineEventHandler2) {
          // Each network consumer is unsubscribed and then nulled, so a repeat call skips it. The
          // single-stream consumer is removed under the key "0".
          if (netStatusConsumer != null) {
            ((IEngineEventHandler2)handler).unsubscribeNetworkStats(netStatusConsumer);
            netStatusConsumer = null;
          }
          if (netSingleStatusConsumer != null) {
            ((IEngineEventHandler2)handler).unsubscribeNetworkStats( String.valueOf(0),netSingleStatusConsumer);
            netSingleStatusConsumer = null;
          }
          UpimeLog.i("Prtcw", "onMethodCall: unsubscribeVolumeEvents success");
        } else {
          UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: unsubscribeVolumeEvents engine has not been initialized yet");
      }
      result.success(null);
    }
    else if (methodName.equals("isFrontCamera")) {
      // Logs the facing before replying, which helps when matching Dart-side camera state to the
      // engine.
      boolean ret = Engines.engine.isFrontCamera();
      UpimeLog.i("Prtcw","isFrontCamera " + ret);
      result.success(ret);
    }
    else if (methodName.equals("pausePreview")) {
      result.success(Engines.engine.stopLocalPreview());
    } else if (methodName.equals("resumePreview")) {
      result.success(Engines.engine.startLocalPreview());
    } else if (methodName.equals("leave")) {
      // Replies with 0 after leaving, without reading any status from the engine.
      Engines.engine.leave();
      result.success(0);
    }
    else
    {
      // Any name not matched above, once an engine exists, reaches here.
      result.notImplemented();
    }
  }

  /**
   * Runs a control command list through the view manager. It needs both an activity and a manager,
   * and turns an exception from processCmd into an error reply carrying the exception message.
   */
  private void onControlMessage(List message, Result result) {
    UpimeLog.d("Prtcw","onControlMessage: " + message);
    if (_flutterActivity == null) {
      result.error("-1", "flutter activity is null", null);
      UpimeLog.e("Prtcw","flutter activity is null.");
      return;
    }
    try {
      if (_manger != null) {
        _manger.processCmd(message);
        result.success(null);
      } else {
        result.error("-1","manager show not be null in onControlMessage", null);
        UpimeLog.e("Prtcw","manager show not be null in onControlMessage.");
      }
    } catch ( Exception e ) {
      result.error("-1", e.getMessage(), null);
      UpimeLog.e("Prtcw","exception: " + e.toString());
    }
  }

  /**
   * Queues message 0 on prtcwHandler, so the work runs later on the handler's looper, after the
   * caller has already been answered.
   */
  private void subscribeChannelEvents() {
    prtcwHandler.sendEmptyMessage(0);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    UpimeLog.d("Prtcw","onDetachedFromEngine." + Engines.engine);
    // The call handler is cleared first so no further Dart calls reach this instance while it
    // tears down.
    channel.setMethodCallHandler(null);
    FlutterApi.dispose();
    if (prtcwHandler != null) {
      // Passing null removes every pending message and callback, including a queued channel-events
      // message 0.
      prtcwHandler.removeCallbacksAndMessages(null);
    }
    // The engine outlives the attachment: its subscriptions, which hold this plugin and its channel,
    // end here.
    if (Engines.engine instanceof BaseEngine && ((BaseEngine) Engines.engine).getEventHandler() instanceof IEngineEventHandler2) {
      // The engine's handler must be an IEngineEventHandler2 to unsubscribe; otherwise the
      // listeners stay registered.
      IEngineEventHandler2 handler = (IEngineEventHandler2) ((BaseEngine) Engines.engine).getEventHandler();
      if (netStatusConsumer != null) {
        handler.unsubscribeNetworkStats(netStatusConsumer);
        handler.unsubscribeNetworkStats(String.valueOf(0), netSingleStatusConsumer);
      }
      handler.unsubscribeErrorCodeStats(errorCodeStatsListener);
      handler.unsubscribeVolumeStats(volumeStatsListener);
      handler.unsubscribeDeviceCodeStats(deviceStatsListener);
      handler.unsubscribeConnectStats(connectStatusListener);
    }
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    UpimeLog.i("Prtcw","prtcw plugin onAttachedToActivity.");
    // The same activity reference is restored after a configuration change in
    // onReattachedToActivityForConfigChanges.
    _flutterActivity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    UpimeLog.i("Prtcw","prtcw plugin onDetachedFromActivityForConfigChanges.");
    // Only the activity is dropped here. UserManager state such as the resident-camera and
    // video-wall flags survives a configuration change.
    _flutterActivity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    UpimeLog.i("Prtcw","prtcw plugin onReattachedToActivityForConfigChanges.");
    _flutterActivity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {
    UpimeLog.d("Prtcw","prtcw plugin onDetachedFromActivity: " + Engines.engine);
    _flutterActivity = null;
    // A full activity detach also disposes the UserManager singleton, unlike the
    // configuration-change path.
    UserManager.getInstance().dispose();
  }

  /**
   * Field initializers create all four listeners at construction, so subscribe calls always pass
   * the same instances that unsubscribe later removes. Each listener checks its flag on every
   * event.
   */
  private Consumer<Map<String, Integer>> volumeStatsListener = new Consumer<Map<String, Integer>>() {
    @Override
    public void accept(Map<String, Integer> audioVolumeInfos) throws Throwable {
      if (isVolumeEventsSubscribed) {
        channel.invokeMethod("onVolumeStats",audioVolumeInfos);
      }
    }
  };

  /**
   * Forwards error-code lists as "onErrorCodeStats" while isErrorCodeSubscribed is true.
   * initEngine turns that flag on.
   */
  private Consumer<List<Object>> errorCodeStatsListener = new Consumer<List<Object>>() {
    @Override
    public void accept(List<Object> infos) throws Throwable {
      if (isErrorCodeSubscribed) {
        channel.invokeMethod("onErrorCodeStats",infos);
      }
    }
  };

  /**
   * Forwards device-state lists as "onDeviceStats" while isDeviceStateSubscribed is true.
   */
  private Consumer<List<Object>> deviceStatsListener = new Consumer<List<Object>>() {
    @Override
    public void accept(List<Object> deviceInfos) throws Throwable {
      if (isDeviceStateSubscribed) {
        channel.invokeMethod("onDeviceStats",deviceInfos);
      }
    }
  };
  /**
   * Forwards the connect-state integer as "onConnectStats" while isConnectStateSubscribed is true.
   */
  private Consumer<Integer> connectStatusListener = new Consumer<Integer>() {
    @Override
    public void accept(Integer infos) throws Throwable {
      if (isConnectStateSubscribed) {
        channel.invokeMethod("onConnectStats",infos);
      }
    }
  };
 /**
  * Both start null. This class only checks, unsubscribes and clears them, in
  * unsubscribeChannelEvents and onDetachedFromEngine.
  */
 protected Consumer<List<String>> netStatusConsumer = null;
 protected Consumer<Integer> netSingleStatusConsumer = null;
 /**
  * Bound to the main looper so replies from the engine's join callbacks are delivered on the main
  * thread.
  */
 protected Handler mMainHandler = new Handler(Looper.getMainLooper());
 /**
  * Formats the time with pattern yyyy.MM.dd in the default time zone and locale, building a new
  * SimpleDateFormat on every call.
  */
 public String Date2StringYMDd(long timeMillis) {
   Date date = new Date(timeMillis);
   SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
   return format.format(date);
  }
  /**
   * Sets a drawable on the window's root view, cast to FrameLayout. Failures are logged, and the
   * call still replies success; only a missing activity yields an error.
   */
  void setNativeBackground(MethodCall call, Result result) {
    UpimeLog.i("Prtcw","prtcw plugin setNativeBackground " + _flutterActivity);
    if (_flutterActivity == null) {
      result.error("-1", "flutter activity should have value in showViewInFlutter but is null now", null);
      UpimeLog.e("Prtcw","flutter activity should have value in showViewInFlutter but is null now");
      return;
    }
    try {
      FrameLayout view = (FrameLayout) _flutterActivity.findViewById(android.R.id.content).getRootView();
      if (view != null) {
        view.setBackgroundResource(R.drawable.background);
      }
    } catch (Exception e) {
      UpimeLog.e("Prtcw","setNativeBackground : " + e);
    }
    result.success(null);
  }

  /**
   * Reads x, y, width, height (doubles) and mode (int) from a map argument. An int sent for a
   * double field fails the cast, and the catch turns that into an error reply.
   */
  void showViewInFlutter(MethodCall call, Result result) {
    if (_flutterActivity == null) {
      result.error("-1", "flutter activity should have value in showViewInFlutter but is null now", null);
      UpimeLog.e("Prtcw","flutter activity should have value in showViewInFlutter but is null now");
      return;
    }
    try {
      FrameLayout view = (FrameLayout) _flutterActivity.findViewById(android.R.id.content).getRootView();
      double x = (double) call.argument("x");
      double y = (double) call.argument("y");
      double width = (double) call.argument("width");
      double height = (double) call.argument("height");
      int mode = (int) call.argument("mode");
      UpimeLog.i("Prtcw","showViewInFlutter x : " + x + " , y : " + y + " , width: " +width + " , height: " + height);
      Rect rect = new Rect();
      // Values are truncated before adding. For example, x=10.7, y=20.0, width=100.9, height=50.0
      // gives Rect(10, 20, 110, 70).
      rect.set((int)x, (int)y, (int)x + (int)width, (int)y + (int)height);
      if (_manger == null) {
        _manger = new PluginViewManager(context);
      }
      View newView = _manger.showViewIn(view, mode, rect);
      Map<String, Object> callResult = new HashMap<>();
      callResult.put("code", 0);
      if (newView instanceof PluginView && ((PluginView)newView).getView()!= null) {
          View fview = ((PluginView)newView).getView();
          // A random UUID is stored as the inner view's tag and returned as view_id, so Dart can
          // name this view in removeViewInFlutter. When there is no inner PluginView view, the
          // reply holds only code 0.
          String randomID = UUID.randomUUID().toString();
          fview.setTag(randomID);
          callResult.put("view_id", randomID);
      }
      result.success(callResult);
    } catch ( Exception e ) {
      result.error("-1", e.getMessage(), null);
      UpimeLog.e("Prtcw","exception : " + e.toString());
    }
  }

  /**
   * Removes the view tagged with the given view_id from the root view and echoes the id back. It
   * needs both an activity and an existing manager.
   */
  void  removeViewInFlutter(MethodCall call, Result result) {
    if (_flutterActivity == null) {
      result.error("-1", "flutter activity should have value but is null when remove view", null);
      UpimeLog.e("Prtcw","flutter activity should have value but is null when remove view");
      return;
    }
    if (_manger == null) {
      result.error("-1", "manager is should have value but is null in remove view", null);
      UpimeLog.e("Prtcw","manager is should have value but is null in remove view");
      return;
    }
    FrameLayout view = (FrameLayout) _flutterActivity.findViewById(android.R.id.content).getRootView();
    String id = (String) call.argument("view_id");
    _manger.removeView(view, id);
    Map<String,String> map = new HashMap<>();
    map.put("view_id", id);
    result.success(map);
  }

  /**
   * These setters only write to the UserManager singleton, which onDetachedFromActivity disposes.
   */
  void setResidentCamera(boolean enable) {
    UserManager.getInstance().mIsResidentCamera = enable;
  }
  void setVideoWall(boolean enable) {
    UserManager.getInstance().mVideoWallOpened = enable;
  }

  void setSingleAudioConnect(boolean enable) {
    UserManager.getInstance().setSingleAudioConnect(enable);
  }

  /**
   * Returns one single-label list per recognised camera id: "0" gives back, "1" front, "2"
   * external, and any other id is skipped. For example, ids ["0","1","5"] give [["back
   * camera"],["front camera"]]. Without camera permission, or on a CameraAccessException, the list
   * is empty.
   */
  List getCameraInfoList() {
    /*首先  Check 摄像头*/
    List list = new ArrayList<List>();
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      return list;
    }
    CameraManager cameraManager = (CameraManager) context.getSystemService(
            Context.CAMERA_SERVICE);
    String[] cameraIdList = null;
    try {
      cameraIdList = cameraManager.getCameraIdList();
    } catch (CameraAccessException e) {
      UpimeLog.e("Prtcw","camera access exception." + e.toString());
      e.printStackTrace();
    }
    UpimeLog.i("Prtcw","getCameraInfoList: " + cameraIdList);
    if (cameraIdList != null && cameraIdList.length > 0 ) {
      for (int i = 0; i <cameraIdList.length; i++) {
        UpimeLog.d("Prtcw",String.format("getCameraInfoList %d , id %s: ", cameraIdList.length, cameraIdList[i]));
        // String.valueOf(0) is "0", so the id strings are compared as literals.
        if (String.valueOf(0).equals(cameraIdList[i])) {
          UpimeLog.i("Prtcw","camera back info.");
          List _t = new ArrayList();
          _t.add("back camera");
          list.add(_t);
          /*后置*/
        } else if (String.valueOf(1).equals(cameraIdList[i])) {
          UpimeLog.i("Prtcw","camera front info.");
          List _t = new ArrayList();
          _t.add("front camera");
          list.add(_t);
          /*前置*/
        } else  if (String.valueOf(2).equals(cameraIdList[i])) {
          /*其他*/
          UpimeLog.i("Prtcw","camera external info.");
          List _t = new ArrayList();
          _t.add("external camera");
          list.add(_t);
        }
      }
    }
    return list;
  }

  /**
   * Like the other flag setters, this only forwards the boolean to the UserManager singleton.
   */
  void setNewScreenShare(boolean enable) {
    UserManager.getInstance().setNewScreenShare(enable);
  }
}
