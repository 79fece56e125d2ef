/*
 * Keeps app-wide state for the pad client and runs its background upload of recorded answers.
 * onCreate sets the static instance first, then sets up preferences, the version name, the audio
 * player, the image loader and the OSS client, and starts the upload loop. Small SharedPreferences
 * stores hold the logged-in user ("currentUser"), settings ("set"), saved unfinished homework
 * ("unfinished"), pending recordings ("studentSoundsTempPathListData") and pending error logs
 * ("uploadServerLogs"). The handler loop calls submitAudioFile on a worker thread, which reads the
 * pending-recording store, uploads each file and, on success, removes the entry and deletes the
 * files.
 */
package com.xy.zuoyebao.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tt.education.pad.widge.player.SPlayer;
import com.xy.basics.main.LogDTO;
import com.xy.zuoyebao.PrivateShardedPreference;
import com.xy.basics.annex.MIUIUtils;
import com.xy.basics.annex.UUIDS;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.basics.annex.util.SPUtils;
import com.xy.zuoyebao.work.StudentSoundsTempPath;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataApplication extends Application {
	public boolean isMI6=false;
	/**
	 * Set at the start of onCreate and read by the static getContext and getInstance, so both
	 * return null until the application has been created.
	 */
	private static DataApplication mAppApplication;

	private Boolean backFromRegist = false;

	public int currentCompanyId=0;
	public JSONArray currentProjectList=new JSONArray();
	public JSONArray currentEquipmentList=new JSONArray();
	public JSONArray currentEmployeeList=new JSONArray();

	/**
	 * Read and written only by outside callers; nothing here sets it.
	 */
	public String currentProjectListKey;

	/*OSS*/
	public OSSClient oss;
	
	/**
	 * Returns the application object itself as a Context, so callers without an Activity can still
	 * open preferences or resources.
	 */
	public static Context getContext() {
		return mAppApplication;
	}
	public static DataApplication getInstance() {
		return mAppApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("初始化app", "初始化启蒙端"); 
		// Assigned before any other setup so that helpers called later in this method can already
		// reach the instance through getInstance.
		mAppApplication = this;
		String packageName = getPackageName();
		isMI6 = MIUIUtils.isMI6();//判断手机是不是小米6


		SPUtils.getInstance().init(this);

		// A NameNotFoundException is only logged, which leaves version null and getVersion
		// returning null.
		try {
			// 获取包管理器
			PackageManager packageManager = getPackageManager();
// 获取包参数
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					0);
// 获取版本号
			this.setVersion(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// init must come before instance(), because the builder calls configure the player object
		// that init creates.
		SPlayer.init(this);

		SPlayer.instance().useWakeMode(false)
				.useWifiLock(false)
				.setUseCache(true);

		SPlayer.instance().clearCache();

		initImageLoader(getApplicationContext());

		// Any exception from the ID check is logged and ignored, so startup carries on to OSS
		// setup and the upload loop.
		try {
			UUIDS.buidleID(this).check();

		} catch (Exception e) {
			e.printStackTrace();
		}
		//初始化OSS
		initOSS();
		// 上传录音: the upload loop reads the client that initOSS made; onCreate runs again on each pad home screen,
		// and the loop is started only the first time.
		if (!uploading) {
			uploading = true;
			mHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Guards the upload loop so that only one chain of handler messages runs for this object.
	 */
	private boolean uploading = false;

	/**
	 * Returns "1" when no speech type was saved, and null only when opening the private preference
	 * throws.
	 */
	public String getSpeechType() {
		String type = null;
		try {
			PrivateShardedPreference preference = PrivateShardedPreference.getInstance(this);
			type = preference.getString("speechType", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * The stored value becomes the folder prefix of each object key in submitAudioFile, for
	 * example "prefix/" plus objectKey; "default" is returned when nothing was saved.
	 */
	public String getOssUrl() {
		String ossUrl = null;

		try {

			PrivateShardedPreference preference = PrivateShardedPreference.getInstance(this);
			ossUrl = preference.getString("addossUrl", "default");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ossUrl;
	}

	public String getOssACCESS_ID() {
		String ossId = null;

		try {

			PrivateShardedPreference preference = PrivateShardedPreference.getInstance(this);
			ossId = preference.getString("addossId", "default");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ossId;
	}

	public String getOssACCESS_KEY() {
		String ossKey = null;

		try {
			PrivateShardedPreference preference = PrivateShardedPreference.getInstance(this);
			ossKey = preference.getString("addossKey", "YOUR_OSS_ACCESS_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ossKey;
	}

	/**
	 * 安卓9.0禁止弹窗
	 */
	private void closeAndroidPDialog() {
		try {
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 初始化OSS数据
	 * endpoint(或者是host)： oss-cn-zhangjiakou.aliyuncs.com
	 * */
	private void initOSS(){
		/*OSS*/
		OSSPlainTextAKSKCredentialProvider  credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);

		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
		conf.setSocketTimeout(15 * 1000); // socket超时15秒
		conf.setMaxConcurrentRequest(8); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数

		oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
	}

	/**
	 * Creates the client on first use when onCreate has not yet done it; later calls return the
	 * same object.
	 */
	public OSSClient getOss() {
		if (oss!=null) {
			return oss;
		}
		initOSS();
		return oss;
	}

	/**
	 * 取得用户
	 * @return
	 */
	public JSONObject getUser_2()  {
		try {
			SharedPreferences settings = getSharedPreferences("currentUser", 0);
			if (settings.getString("user", null)!=null) {
				JSONObject dataTemp=new JSONObject(settings.getString("user", null));
				return dataTemp;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 保存用户信息
	 * @param user
	 */
	public void setUser(JSONObject user) {
		try {
			SharedPreferences cache = getSharedPreferences("currentUser", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
			editor.putString("user", user.toString());
			editor.putString("token", user.getString("token"));
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除用户
	 */
	public void removeUser() {
		try {
			SharedPreferences cache = getSharedPreferences("currentUser", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 取得token
	 * @return
	 */
	public String getToken() {
		SharedPreferences settings = getSharedPreferences("currentUser", 0);
		if (settings.getString("user", null)!=null) {
			return settings.getString("token", null);
		}
		return "";
	}
	/**
	 * 获取相关的sharedPreferences的值
	 */
	public String getSharedPreferencesValue(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"set", MODE_PRIVATE);
		
		return sharedPreferences.getString(key, null);
	}
	
	/**
	 * 设置相关的sharedPreferences的值
	 * 
	 */
	public void setSharedPreferencesValue(String key,String value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"set", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * 保存未完成的作业数据
	 * @param busworkId 未完成的作业ID
	 * @param objective 未完成作业的题目
	 * @param questionIndex 未完成作业的暂定到第几题标题下标
	 * @param userAnswers 未完成作业的用户答案
	 */
	public void setUnfinished(Integer busworkId, JSONArray objective,Integer questionIndex, JSONArray userAnswers) {
		try {
			SharedPreferences cache = getSharedPreferences("unfinished", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
			JSONObject unfinished = new JSONObject();
			unfinished.put("questionIndex",questionIndex);
			unfinished.put("questions",objective);
			unfinished.put("errorQuestions",userAnswers);
			editor.putString(busworkId+getMainStudentId(), unfinished.toString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as the overload above, but also stores the recording list. It is stored as a JSON
	 * string inside the object, so a reader must parse that field a second time to get the array.
	 */
	public void setUnfinished(Integer busworkId, JSONArray objective,Integer questionIndex, JSONArray userAnswers,List<StudentSoundsTempPath> studentSoundsTempPathList) {
		try {
			Log.i("获取未完成作业BUSID保存",busworkId+"");
			SharedPreferences cache = getSharedPreferences("unfinished", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
			JSONObject unfinished = new JSONObject();
			unfinished.put("questionIndex",questionIndex);
			unfinished.put("questions",objective);
			unfinished.put("errorQuestions",userAnswers);
			unfinished.put("studentSoundsTempPathList",JSON.toJSONString(studentSoundsTempPathList));
			String temp=JSON.toJSONString(studentSoundsTempPathList);
			editor.putString(busworkId+getMainStudentId(), unfinished.toString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param busworkId 未完成的作业ID
	 * @return
	 */
	public JSONObject getUnfinished(Integer busworkId)  {
		Log.i("获取未完成作业BUSID",busworkId+"");
        try {
        	SharedPreferences settings = getSharedPreferences("unfinished", 0);
        	if (settings.getString(busworkId+getMainStudentId(), null)!=null) {
        		JSONObject dataTemp=new JSONObject(settings.getString(busworkId+getMainStudentId(), null));
            	return dataTemp;
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

	/**
	 * 获取当前主账号的id
	 * @return
	 */
	public String getMainStudentId(){
		String mainId=null;
		try {
			PrivateShardedPreference preference = PrivateShardedPreference.getInstance(this);
			mainId = preference.getString("student_id", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainId;

	}

	/**
	 * 移除未完成作业数据
	 * @param busworkId 未完成的作业ID
	 */
	public void removeUnfinished(Integer busworkId) {
		Log.i("需要删除的busyworkId",busworkId+"");
    	try {
			SharedPreferences cache = getSharedPreferences("unfinished", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
	        if (cache.getString(busworkId+getMainStudentId(), null)!=null) {
	        	editor.remove(busworkId+getMainStudentId());
	        	editor.commit();
	        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * 移除所有未完成作业数据
	 */
	public void removeAllUnfinished() {
		try {
			SharedPreferences cache = getSharedPreferences("unfinished", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Uses a disk cache of 50 × 1024 × 1024 = 52,428,800 bytes with MD5-hashed file names. Worker
	 * threads run at priority NORM_PRIORITY − 2 = 3, and LIFO order loads the most recently
	 * requested images first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50MB磁盘缓存
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs(); // Remove for release app
		
		ImageLoader.getInstance().init(config.build());
	}

    public Boolean getBackFromRegist() {
        return backFromRegist;
    }

    public void setBackFromRegist(Boolean backFromRegist) {
        this.backFromRegist = backFromRegist;
    }


	// 应用版本名称
	private String version;

	public static void setChannelId(String channelId) {
		DataApplication.channelId = channelId;
	}

	private static String channelId;


	public void setVersion(String version) {
		this.version = version;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getVersion() {
		return version;
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}








	/**
	 * 需要上传到服务器的录音文件信息
	 * @param studentSoundsTempPath
	 */
	public void setStudentSoundsTempPathListData(StudentSoundsTempPath studentSoundsTempPath){
    	try {
			SharedPreferences cache = getSharedPreferences("studentSoundsTempPathListData", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
			editor.putString(studentSoundsTempPath.objectKey, JSON.toJSONString(studentSoundsTempPath));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *获取需要上传到服务器的录音文件信息
	 * 需要强转格式->（String）map的value值
	 * @return
	 */
	public Map<String, ?> getStudentSoundsTempPathListData()  {
		try {
			SharedPreferences settings = getSharedPreferences("studentSoundsTempPathListData", MODE_PRIVATE);
			if (settings.getAll()!=null) {
				Map<String, ?> dataTemp=settings.getAll();
				return dataTemp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *消除需要上传到服务器的录音文件信息
	 * @param objectKey
	 */
	public void removeStudentSoundsTempPathListData(String objectKey) {
		try {
			SharedPreferences settings = getSharedPreferences("studentSoundsTempPathListData", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			if (settings.getString(objectKey, null)!=null) {
				editor.remove(objectKey);
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 *上传录音文件到oss
	 */
	public void submitAudioFile() {
		try {
			Log.e("走了录音文件上传", "录音上传");
			Object obj = getStudentSoundsTempPathListData();

			Map<String, ?> map = (Map<String, ?>) obj;
			Iterator iterator = map.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();

				String value = (String) entry.getValue();
				StudentSoundsTempPath studentSoundsTempPath = JSON.parseObject(value, new TypeReference<StudentSoundsTempPath>() {
				});
				//如果文件不存在说明录音文件所属题目已经录音上传成功了并且已经删除就再清理下map数据
				File file=new File(studentSoundsTempPath.getWavPath());
				if (!file.exists()) {
					removeStudentSoundsTempPathListData(studentSoundsTempPath.objectKey);
					continue;
				}
				// 构造上传请求
				PutObjectRequest put = new PutObjectRequest("tttxhomework", getInstance().getOssUrl()+"/"+studentSoundsTempPath.objectKey, studentSoundsTempPath.wavPath);
				// 同步上传
				try {
					oss.putObject(put);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 设置进度回调
				put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
					@Override
					public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
						Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
					}
				});
				// 异步上传
				oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {


					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						Log.e("PutObject", "UploadSuccess");

						Log.e("ETag", result.getETag());
						Log.e("RequestId7", result.getRequestId());
						try {
							removeStudentSoundsTempPathListData(studentSoundsTempPath.objectKey);
							//删除录音文件
							deleteSubmitAndioFile(studentSoundsTempPath.getWavPath());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
						// 请求异常
						if (clientExcepion != null) {
							// 本地异常，如网络异常等
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// 服务异常
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId8", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}
						// If no user is saved, getUser_2 returns null, the getString call throws,
						// and no log is stored. When both exceptions are present, the service
						// exception's message replaces the client one.
						try {
							JSONObject user = getUser_2();
							LogDTO logDTO = new LogDTO();
							logDTO.setDevice(2);
							logDTO.setType(0);
							logDTO.setTelephone(user.getString("telephone"));
							logDTO.setLogMapKey(studentSoundsTempPath.getWavPath());
							if (clientExcepion != null) {
								logDTO.setContent(LogDTO.ossUploadError(user.getString("telephone"), clientExcepion.getMessage(), DataApplication.getContext()));
							}
							if (serviceException != null) {
								logDTO.setContent(LogDTO.ossUploadError(user.getString("telephone"), serviceException.getMessage(), DataApplication.getContext()));
							}
							// The log key is the wav path, and setUploadServerLogs keeps only the
							// first record for a key, so repeated failures of one file on later
							// passes add no more entries.
							setUploadServerLogs(logDTO);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除录音文件根据录音文件名wavPath
	 * 这里尽可能把所有存在的录音文件删除，把r0,r1,r2.pcm和r0,r1,r2.wav都删除
	 * @param oldWavPath
	 */
	public void deleteSubmitAndioFile(String oldWavPath) {
		try {
			if (oldWavPath!=null&&oldWavPath.length()>0) {
				for (int i = 0; i < 3; i++) {
					String pcmPath = oldWavPath.replaceFirst("r[0-9]*.wav", "r"+i+".pcm");
					String wavPath = oldWavPath.replaceFirst("r[0-9]*.wav", "r"+i+".wav");
					deleteSubmitAndioFileOnlyFile(pcmPath);
					deleteSubmitAndioFileOnlyFile(wavPath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除其中一个文件
	 * @param oldWavPath
	 */
	public void deleteSubmitAndioFileOnlyFile(String oldWavPath) {
		try {
			File file=new File(oldWavPath);
			if (file!=null&&file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 需要上传到服务器的日志
	 * @param logDTO
	 */
	public void setUploadServerLogs(LogDTO logDTO){
    	try {
			SharedPreferences cache = getSharedPreferences("uploadServerLogs", MODE_PRIVATE);
			SharedPreferences.Editor editor = cache.edit();
			if (cache.getString(logDTO.getLogMapKey(), null)==null) {
				editor.putString(logDTO.getLogMapKey(), JSON.toJSONString(logDTO));
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *获取需要上传到服务器的日志数据信息
	 * 需要强转格式->（String）map的value值
	 * @return
	 */
	public Map<String, ?> getUploadServerLogs()  {
		try {
			SharedPreferences settings = getSharedPreferences("uploadServerLogs", MODE_PRIVATE);
			if (settings.getAll()!=null) {
				Map<String, ?> dataTemp=settings.getAll();
				return dataTemp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}




	/**
	 *消除需要上传到服务器的日志数据根据logMapKey
	 * @param logMapKey
	 */
	public void removeUploadServerLogs(String logMapKey) {
		try {
			SharedPreferences settings = getSharedPreferences("uploadServerLogs", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			if (settings.getString(logMapKey, null)!=null) {
				editor.remove(logMapKey);
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}








	/**
	 * Message 1 starts one upload pass on a new thread, and each pass queues the next message 8000
	 * ms later. onCreate starts it; passes then repeat every 8 s plus the time a pass takes.
	 */
	private Handler mHandler = new Handler(){
		// Reschedules from the worker thread after submitAudioFile returns, so passes never
		// overlap: each one starts 8 s after the previous one has finished.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 1) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String name = Thread.currentThread().getName();
						submitAudioFile();
						Message msg = mHandler.obtainMessage(1);
						mHandler.sendMessageDelayed(msg, 8000);
					}
				}).start();
			}
		}
	};

}
