/*
 * Runs the native game engine inside a NativeActivity and connects it to the LGCoreAPI login and
 * billing SDK, the Google Play billing service, Growthy analytics, Tune attribution and the Air
 * anti-tamper Api. Native code calls the static jni* methods. Each takes and returns a String, and
 * each reaches instance state through the static mNativeActivity reference. Results that arrive
 * later go back to native code through the private native callbacks declared near the end.
 * onCreate does the start-up work: it copies and parses the config asset, creates Growthy and
 * LGCoreAPI, binds billing and allocates the friend lists and product cache. A successful login in
 * lgCoreListener.onGameStart then stores lgLoginData and starts push registration, Growthy
 * tracking, the server addresses and the Air module, so jni methods that dereference lgLoginData
 * need that login to have finished.
 */
package com.linecorp.LGST;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;

import com.android.vending.billing.IInAppBillingService;
import com.linecorp.air.sdk.Api;
import com.linecorp.common.android.growthy.GrowthyClientInfo;
import com.linecorp.common.android.growthy.GrowthyManager;
import com.linecorp.common.android.scc.impl.SCCLaunchUriManager;
import com.linecorp.game.commons.android.LGTxid;
import com.linecorp.game.commons.android.shaded.google.gson.Gson;
import com.linecorp.lgcore.Callback;
import com.linecorp.lgcore.LGCoreConstants;
import com.linecorp.lgcore.LGNpush;
import com.linecorp.lgcore.api.LGCoreAPI;
import com.linecorp.lgcore.api.LGCoreAPIFactory;
import com.linecorp.lgcore.enums.LGCoreCommand;
import com.linecorp.lgcore.enums.LGCoreStatus;
import com.linecorp.lgcore.listener.LGChannelAPIListener;
import com.linecorp.lgcore.listener.LGCoreListener;
import com.linecorp.lgcore.model.LGAggregateRequest;
import com.linecorp.lgcore.model.LGGetFriendsRequestModel;
import com.linecorp.lgcore.model.LGInAppBillingModel;
import com.linecorp.lgcore.model.LGLanBoardModel;
import com.linecorp.lgcore.model.LGLoginData;
import com.linecorp.lgcore.model.LGProductInfoModel;
import com.linecorp.lgcore.model.LGPushRegisterModel;
import com.linecorp.lgcore.model.LGSendMessageModel;
import com.linecorp.lgcore.model.MergeData;
import com.linecorp.lgcore.util.LGCoreUtil;
import com.linecorp.lgcore.util.LGNetworkUtil;
import com.zalmenex.tennis.SplashActivity;
import com.zalmenex.tennis.UIViewActivity;
import com.zalmenex.tennis.YoutubeActivity;
import com.tune.Tune;
import com.tune.TuneEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.line.android.sdk.model.Profile;
import jp.line.android.sdk.model.User;
import jp.line.android.sdk.model.Users;
import jp.naver.common.android.billing.google.GoogleConfig;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives the Air SDK callbacks, because initAirArmorModule passes this activity as the
 * listener to Api.AirInitialize.
 */
public class MainNativeActivity extends NativeActivity implements Api.OnAirCallbackListener {
	public static final String TAG 							= "";
	/**
	 * Request code for the terms screen. onActivityResult matches it to route the agreement and
	 * login-type extras into loginWithoutView.
	 */
	private static final int nLineGameTermsActivity 		= 20001;

	/**
	 * Set by the constructor, so it stays null until the first instance is built, and each later
	 * instance replaces it. Every static jni* method and the static nested listener dereference
	 * it.
	 */
	private static MainNativeActivity mNativeActivity;

	/**
	 * Reported under the "market" key by jniGetDeviceInfo. jniGetTargetPlatform returns its own
	 * literal rather than reading this field.
	 */
	private static String TargetPlatform 					= "line";
	
	private static boolean pushEnabled = false;

	/**
	 * Passed to LGCoreAPIFactory.createInstance and added to the product info JSON in
	 * jniIapRequestProductInfo. loadConfigFile logs an appId line from the asset but does not
	 * assign it here.
	 */
	private static String appId								= "LGUT";
	
	static {
		// Runs once when the class initializes, before any instance exists, so the native methods
		// declared below can be bound before native code calls back into them.
		System.loadLibrary("fmodex");
		System.loadLibrary("fmodevent");
		System.loadLibrary("TennisApplication");
    }

	/**
	 * Publishes this instance for the static jni* entry points and the nested ChannelAPIListener.
	 */
	public MainNativeActivity() {
		mNativeActivity = this;
	}

	public static MainNativeActivity getActivity() {
		return mNativeActivity;
	}
	
	/**
	 * Supplies notification IDs in setNotification. incrementAndGet makes the first ID 2, then 3
	 * and so on, so each push notification gets its own ID and does not replace an earlier one.
	 * The field is static and atomic, so concurrent receivers still get distinct IDs.
	 */
	static AtomicInteger atomicInteger = new AtomicInteger(1);

	private Gson gson = new Gson();
	
	// PHASE IN USE
	// REAL / ALPHA / SANDBOX
	String phase = "REAL";

	/**
	 * LINESDK: LGCoreAPI
	 */
	private LGCoreAPI lgCoreAPI								= null;

	/**
	 * A specified time to timeout (unit: millisec).
	 */
	private int connectionTimeout 							= 10000;

	/**
	 * LINE App Configuration Key
	 */
	private String configKey 								= "";

	/**
	 * GCM(Google Cloud Messaging) Project Number
	 */
	private String gcmProjectNumber 						= "";

	/**
	 * LGLoginData
	 */
	private LGLoginData lgLoginData 						= null;

	/**
	 * Set to true by a back-key press or by onUserLeaveHint, passed to lgCoreAPI.pause in onPause,
	 * and reset in onResume. The value the SDK sees therefore depends on how the activity was
	 * left.
	 */
	private boolean bShouldSccPaused						= false;

	//------------------------------------------------------ Growthy Related
	private boolean bGrowthyInitialized						= false;

	//------------------------------------------------------
	// LINESDK: LINE Profile(my profile)
	private Profile myProfileFromCache;
	
	// LINESDK: LINE Profile (users profile)
	private Users profilesListFromCache;

	//------------------------------------------------------ LINE friends paging
	private final int numOfLineInviteFriendsInPage			= 500;
	private final int numOfLineGameFriendsInPage			= 500;
	/**
	 * Next page start for invite friends. Each request asks for [start, start + 499] and then adds
	 * 500, so the first call covers 0–499 and the second 500–999.
	 */
	private int lineInviteFriendsListStartIndex				= 0;
	/**
	 * Cleared by ChannelAPIListener when a page comes back empty. Once it is false,
	 * jniRequestLineInviteFriends stops querying and reports no more friends.
	 */
	private boolean lineMoreInviteFriends					= true;
	/**
	 * Paging state for game friends. It works like the invite-friend pair above and is advanced by
	 * jniRequestLineGameFriends and cleared by onGetMyGameFriendsAsyncComplete.
	 */
	private int lineGameFriendsListStartIndex				= 0;
	private boolean lineMoreGameFriends						= true;

	//------------------------------------------------------ IAP
	private boolean mDirectConsumeReq;
	private String mIAPSignature;
	private String mIAPResult								= "";
	private String mProductID								= "";
	/**
	 * Price and currency of the purchase last started by jniDoInAppPurchaseWithModel.
	 * onInAppBillingResult reads them on success to send the Tune purchase event, so they must
	 * belong to the purchase now completing.
	 */
	private String purchaseCurrency							= "";
	private String purchaseRevenue							= "";

	/**
	 * Filled from the login data in onGameStart. While they are empty, getGameServerAddress and
	 * getCDNAddress fall back to the phase-specific config properties.
	 */
	public String mGameServerAddress						= "";
	public String mCDNServerAddress							= "";

	/**
	 * LINESDK: LGCoreListener
	 */
	private LGCoreListener lgCoreListener = new LGCoreListener() {
		// Only the success status does anything. It stores the login data, registers push, starts
		// Growthy with the user's mid and login type, records the server addresses, notifies
		// native code, requests aggregated info and initializes the Air module. Any other status
		// is only logged.
		@Override
		public void onGameStart(int command, int status, LGLoginData data) {
			Log.e(TAG, "onGameStart is called. command:" + command + ", status:" + status);
			String packageName = mNativeActivity.getPackageName();
			Log.e(TAG, "PackageName = " + packageName);

			if (status == LGCoreStatus.STAT_SUCCESS.getCode().intValue()) {
				Log.d(TAG, "Get login data. data:" + data);
				if (data != null) {
					Log.d(TAG, "Get login data. profile:" + data.profile());
				}

				// Stored first because onResume and many jni* methods use a non-null lgLoginData
				// as the signal that login finished.
				lgLoginData = data;
				initPush();
				trackGrowthySequentialEvent("SDK_INIT_E", false);

				// Creating Growthy with the user's mid and then setting bGrowthyInitialized lets
				// onPause, onResume and onDestroy start and stop Growthy only after a successful
				// login.
				GrowthyManager growthyManager = GrowthyManager.getInstance(MainNativeActivity.this,
						data.profile().mid, data.loginType().intValue());
				bGrowthyInitialized = true;

				mGameServerAddress = data.serverAddress().GAMESERVER_ADDRESS;
				mCDNServerAddress = data.serverAddress().CDNSERVER_ADDRESS;

				growthyManager.start();
				growthyManager.flushAllEvents();

				// Called after both server addresses are stored, so native code that asks
				// jniGetGameServerAddress or jniGetCDNAddress in response gets the addresses from
				// login rather than the config fallback.
				onAuthenticated();

				Log.d(TAG, "StartGame:GET THE USER DEFAULT INFORMATION. mid:" + data.profile().mid);
				LGAggregateRequest lgAggReq = new LGAggregateRequest().withVerify();
				// The aggregated info request uses withVerify, and its callback is empty, so the
				// MergeData result is not used here.
				lgCoreAPI.getAggregatedInfo(lgAggReq, new Callback<MergeData>() {
					@Override
					public void call(MergeData p) {
					}
				});

				// Air initialization needs the user's mid, so it happens only after login.
				// Clearing firstLoginRequest stops onResume from starting the login again.
				initAirArmorModule(data.profile().mid);
				firstLoginRequest = false;
			}
		}

		@Override
		public void onGamePause(int command, int status, JSONObject errJson, JSONObject rstData) {
			Log.e(TAG, "onGamePause is called. command:" + command + ", status:" + status);
		}

		@Override
		public void onGameResume(int command, int status, JSONObject errJson, JSONObject rstData) {
			Log.e(TAG, "onGameResume is called. command:" + command + ", status:" + status);
		}

		// Except for the wrong-password case, every branch only logs and then falls through to a
		// fresh login at the end. A JSONException from reading errJson's code is swallowed, and
		// that path also still calls login.
		@Override
		public void onGameRestart(int command, int status, JSONObject errJson, JSONObject rstData) {
			Log.e(TAG, "onGameRestart is called. command:" + command + ", status:" + status + ", error:" + errJson.toString());
			// Cleared first. The wrong-password dialog sets it again only when the user presses
			// its button.
			firstLoginRequest = false;

			try {
				if (command == LGCoreCommand.CMD_LOGIN.getCode().intValue()
						&& status == LGCoreStatus.STAT_LOGIN_CANCEL.getCode().intValue()) {
					Log.d(TAG, "User canceled login.");
				} else if (command == LGCoreCommand.CMD_LOGIN.getCode().intValue()
						&& status == LGCoreStatus.STAT_UPDATED_LOGIN_INFO.getCode().intValue()) {
					Log.d(TAG, "User login info was updated(Expired your accessToken). Do restart!");
				} else if (command == LGCoreCommand.CMD_LOGIN.getCode().intValue()
						&& status == LGCoreStatus.STAT_FAILURE.getCode().intValue()
						&& errJson.getInt("code") == 131200) {
					// Wrong password: show the message and let the user log in again
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The dialog is built inside runOnUiThread because Android dialogs
							// must be created on the UI thread. Its text comes from
							// mLineLoginErrorWithWrongPasswordMessage, which native code sets
							// through jniSetLoginErrorWithWrongPasswordMessage.
							AlertDialog.Builder builder = new AlertDialog.Builder(MainNativeActivity.this);
							builder.setMessage(mNativeActivity.mLineLoginErrorWithWrongPasswordMessage);
							builder.setCancelable(false);
							// The dialog cannot be cancelled, so this button is the only way out.
							// It restarts login and marks firstLoginRequest so onResume can retry
							// if the activity was stopped in between.
							builder.setNeutralButton("", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mNativeActivity.lgCoreAPI.login(mNativeActivity);
									firstLoginRequest = true;
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}
					});
					return;
				} else if (command == LGCoreCommand.CMD_LOGIN.getCode().intValue()
						&& status == LGCoreStatus.STAT_FAILURE.getCode().intValue()) {
					Log.d(TAG, "User login info was updated(Expired your accessToken). Do restart!");
				} else if (status == LGCoreStatus.STAT_REFRESH_APP_INFO.getCode().intValue()) {
					Log.e(TAG, "onGameRestart is called. command:" + command + ", status:" + status);
				} else {
					Log.d(TAG, "Do restart!");
				}
			} catch (JSONException e) {
			}

			// Reached by every branch except wrong password, which returned early, so cancelled,
			// expired and failed logins all start a new login right away.
			mNativeActivity.lgCoreAPI.login(mNativeActivity);
		}

		@Override
		public void onGameExit(int command, int status, JSONObject errJson, JSONObject rstData) {
			Log.e(TAG, "onGameExit is called. command:" + command + ", status:" + status);
		}

		// Success reports 0 to native onPurchaseFinished and then records a Tune purchase with the
		// stored price and currency. Any other status reports 1.
		@Override
		public void onInAppBillingResult(int command, int status, JSONObject errJson, JSONObject rstData) {
			Log.e(TAG, "onInAppBillingResult is called. command:" + command);
			Log.e(TAG, "onInAppBillingResult: cmd:" + command + ", status:" + status);

			if (LGCoreStatus.STAT_SUCCESS.getCode().intValue() == status) {
				onPurchaseFinished(0);
				// purchaseRevenue must be a decimal string, because sendTuneEvent converts it with
				// Double.parseDouble.
				sendTuneEvent("purchase", purchaseRevenue, purchaseCurrency);
			} else {
				Log.e(TAG, "errJson:" + errJson.toString() + "" + rstData.toString());
				onPurchaseFinished(1);
			}
		}

		@Override
		public void onNoticeResult(int command, int status, JSONObject errJson, JSONObject rstData) {
			Log.e(TAG, "onNoticeResult is called. command:" + command);
		}
	};

	/**
	 * Order matters. The config copy and parse come before LGCoreAPI is created. The Growthy
	 * instance exists before the first sequential event. The product map is allocated before
	 * native code can call jniInitIAP.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The splash activity is started first and goes on top of this activity while the rest of
		// onCreate continues.
		Intent gameIntent = new Intent(this, SplashActivity.class);
        startActivity(gameIntent);

//---------------------------------------------------------------------------------
		SCCLaunchUriManager.save(this.getApplicationContext(), getIntent().getData());

		// Both methods open the asset on their own, so a failed copy to external storage does not
		// stop loadConfigFile from setting the phase.
		setConfigFileToSdcard();
		loadConfigFile();
		
		// Creates the Growthy instance with a context so that trackGrowthySequentialEvent, which
		// uses the no-argument getInstance and skips on null, has an instance to record SDK_INIT_S
		// on.
		GrowthyManager.getInstance(this);
		
		trackGrowthySequentialEvent("SDK_INIT_S", false);
		
		//------------------------------------------------------
        //Create SDK base context
        //LGCoreAPI
		lgCoreAPI = LGCoreAPIFactory.createInstance(this,
													appId,
													connectionTimeout,
													configKey,
													gcmProjectNumber,
		                                            lgCoreListener);

		Log.i(TAG, "lgCoreAPI successfully created.");

		//---------------------------------------------------------------------------------
		initIAP();
		// Allocates both friend lists. The jniGetNumberOf* methods return "0" while these lists
		// are null.
		initFriendsList();
		
		// CacheProducts clears this map without a null check, so jniInitIAP must not reach it
		// before onCreate has run.
		mIAPProducts = new HashMap<String, LGProductInfoModel>();		
		
		Tune.init(this, "", "");
	    // Setup UncaughtExceptionHandler for application
        Thread.setDefaultUncaughtExceptionHandler(
            new MyExceptionHandler(this, mNativeActivity.getClass()));
	}

	/**
	 * Each Air step checks its return code with junit Assert.assertTrue, which throws
	 * AssertionFailedError on failure. Unlike the Java assert statements in the lifecycle methods,
	 * these checks run whether or not runtime assertions are enabled.
	 */
	private void initAirArmorModule(String mid)
	{
		int ret;

		ret = Api.AirInitialize(mNativeActivity, this, 0);
		Assert.assertTrue("AirInitialize Is Failed.", ret == 0);
		
		ret = Api.AirSetPhase(Api.AirPhase.AIR_PHASE_RELEASE);
		Assert.assertTrue("AirSetPhase Release Mode Failed.", ret == 0);
		
		ret = Api.AirSetUserId(mid);
		Assert.assertTrue("AirSetUserId fail!", ret == 0);

		String version = Api.AirSdkVersion();
		Assert.assertTrue("AirSdkVersion fail!", version != null);
		
		Log.d(TAG, "Armor-Sdk Version : " + version);		
	}
	
	/**
	 * Only logs the reported type together with the Reserved message. No detected condition
	 * changes game flow here, and unlisted types are ignored.
	 */
	@Override
	public void onAirCallback(Api.AirCallbackType Type, int Id, String Reserved) {
        // Called by the Armor SDK when it reports an error or a threat.
		// Id : Armor Return value
		// Reserved : Reserved + Error Message
		switch(Type) {
		case AIR_CALLBACK_FAILED_CALLING:
			Log.d(TAG, "AIR_CALLBACK_FAILED_CALLING - " + Reserved);
			break;

		case AIR_CALLBACK_DETECTED_ROOTING:
			Log.d(TAG, "AIR_CALLBACK_DETECTED_ROOTING - " + Reserved);
			break;

		case AIR_CALLBACK_DETECTED_SUSPICIOUS_TOOL:
			Log.d(TAG, "AIR_CALLBACK_DETECTED_SUSPICIOUS_TOOL - " + Reserved);
			break;

		case AIR_CALLBACK_REPACKAGED_SUSPICIOUS_APP:
			Log.d(TAG, "AIR_CALLBACK_REPACKAGED_SUSPICIOUS_APP - " + Reserved);
			break;

		default:
			break;
		}
	}
	
	//---------------------------------------------------------------------------------
	//LINESDK: Billing service
	private IInAppBillingService mIAPService;
	/**
	 * mIAPService is non-null only between onServiceConnected and onServiceDisconnected.
	 * jniIapRequestProductInfo dereferences it without a check, so product queries depend on the
	 * binding having finished.
	 */
	private ServiceConnection mIAPServiceConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "IAP Service Connect");
			mIAPService = IInAppBillingService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e(TAG, "failed connect get service");
			mIAPService = null;
		}
	};
	
	/**
	 * bindService returns before the connection exists. mIAPService is set later on the main
	 * thread through mIAPServiceConn.
	 */
	private void initIAP() 
	{
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// BIND_AUTO_CREATE starts the billing service if it is not already running. The explicit
		// package restricts the bind to that package's service.
		bindService(serviceIntent, mIAPServiceConn, Context.BIND_AUTO_CREATE);
	}
	//---------------------------------------------------------------------------------
	
	private List<User> invitefriendsList;
	/**
	 * Both lists are LinkedLists that only grow through paging appends. Index access in
	 * jniGetLineInviteFriends and jniGetLineGameFriend walks the list from the start, so a lookup
	 * costs time proportional to the index.
	 */
	private List<User> gameFriendsList;
	
	
	private void initFriendsList() {
		invitefriendsList = new LinkedList<User>();
		gameFriendsList = new LinkedList<User>();
	}

	//---------------------------------------------------------------------------------	
	private void initPush()
	{
		// Runs from onGameStart after login and sends the NPush device ID to the SDK for push
		// delivery.
		LGPushRegisterModel lgPushRegisterModel = LGPushRegisterModel.create(LGNpush.getNPushDeviceId());
		lgCoreAPI.setClientInfoToPush(lgPushRegisterModel);
	}
	
    /**
     * Reads the config asset line by line. Each line is classified by the first key it contains,
     * checked in the order appId, phase, log.level, whitelist, config.key. The value is taken at a
     * fixed offset equal to the key length plus one, so the file must use exactly key=value with
     * no spaces. Only phase is stored; the other values are only logged, and the config key is
     * never printed.
     */
    private void loadConfigFile() {
        StringBuilder text = new StringBuilder();

        try {
            //Get the text file
    		BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open("LGConfig.properties")));
    		String line;
    		
    		Log.d(TAG, "=================================================================");
    		Log.d(TAG, " " + "\n");
    		Log.d(TAG, "	+++ LGConfig.properties has been found. +++");
    		Log.d(TAG, " " + "\n");

    		// Empty lines and lines starting with '#' are skipped. A line of any other form that
    		// contains none of the keys is ignored.
    		while ((line = br.readLine()) != null) {
    			String t;
    			
    			// Skip empty lines and lines starting with '#'
    			if (line.isEmpty() || line.charAt(0) == '#') continue;
    			
    			// Offset 6 skips "appId=", so "appId=ABCD" gives "ABCD".
    			if (line.contains("appId")) {
    				t = line.substring(6);
    				Log.d(TAG, "	*APPID = " + t);
    			}
    			else if (line.contains("phase")) {
    				// Offset 6 skips "phase=", so "phase=ALPHA" sets phase to "ALPHA".
    				// getCDNAddress and getGameServerAddress only recognise SANDBOX, ALPHA and
    				// REAL.
    				phase = line.substring(6);
    				Log.d(TAG, "	*PHASE = " + phase);
    			}
    			else if (line.contains("log.level")) {
    				// Offset 10 matches the length of "log.level=".
    				t = line.substring(10);
    				Log.d(TAG, "	*LOG LEVEL = " + t);
    			}
    			else if (line.contains("whitelist")) {
    				// Offset 10 matches the length of "whitelist=".
    				t = line.substring(10);
    				Log.d(TAG, "	*WHITELIST = " + t);
    			}
    			else if (line.contains("config.key")) {
    				// Offset 11 skips "config.key=". Only whether the value is empty is logged,
    				// never the value itself.
    				t = line.substring(11);
    				Log.d(TAG, "	*CONFIG KEY = " + (t.isEmpty() ? "(empty)" : "(hidden)"));
    			}
    		}
    		br.close();
    		
    		Log.d(TAG, " " + "\n");
    		Log.d(TAG, "	Tennis is now running with the settings above. " );
    		Log.d(TAG, " " + "\n");
    		Log.d(TAG, "=================================================================");
    	}
        catch (IOException e) {
    		// A missing or unreadable asset leaves the game on REAL.
    		phase = "REAL";

    		Log.d(TAG, "=================================================================");
    		Log.d(TAG, " " + "\n");
    		Log.d(TAG, "	+++ LGConfig.properties has NOT been found. +++");
    		Log.d(TAG, " " + "\n");
    		Log.d(TAG, "	Tennis is now running with REAL settings. " );
    		Log.d(TAG, " " + "\n");
    		Log.d(TAG, "=================================================================");
    	}
    }

	/**
	 * Copies the bundled config asset to a linegame directory on external storage and overwrites
	 * any earlier copy. IOExceptions are logged, and onCreate continues.
	 */
	private void setConfigFileToSdcard() {
		try (InputStream is = getAssets().open("LGConfig.properties")) {
			// The buffer length comes from available(). The read loop below reuses this buffer
			// until read returns -1.
			int size = is.available();
			
			byte[] buffer = new byte[size];
			
			// Make sure the linegame directory exists
			String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "linegame";
			// mkdirs returns false when the directory already exists, and its result is not
			// checked. The exists() value in the next log line shows whether the directory is
			// present.
			new File(baseDir).mkdirs();
    		
	        File copyDst = new File(baseDir, "LGConfig.properties");    		

        	Log.d(TAG, "path:" + copyDst.getAbsolutePath() + " " + new File(baseDir).exists());
    		
			// If the file does not exist, make the file
	        if (!copyDst.exists()) {
	        	// Creating the file here is optional for the copy, because FileOutputStream
	        	// creates it or truncates it anyway.
	        	copyDst.createNewFile();
	        }
	        
	        // Opened as a nested try-with-resources, so the output stream closes before the outer
	        // input stream.
	        try (FileOutputStream fos = new FileOutputStream(copyDst)) {

			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
	        }
		} 
		catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "Fail to copy the file to SDCARD.");
		}
	}

    
    /**
     * The address from login wins. Until login provides one, the property matching the phase is
     * used. For example, phase ALPHA reads "svrAddress.ALPHA.CDNSERVER_ADDRESS", with an empty
     * default.
     */
    public String getCDNAddress() {
    	/*
		 * Get game server's CDN Address
		 */
    	String CDNAddress = mCDNServerAddress;
    	
    	// A phase outside SANDBOX, ALPHA and REAL leaves the address empty.
    	if (CDNAddress.isEmpty()) {
	    	if (phase.equals("SANDBOX")) {
				CDNAddress = LGCoreUtil.getInstance().getProperty("svrAddress.SANDBOX.CDNSERVER_ADDRESS", "");
			} else if (phase.equals("ALPHA")) {
				CDNAddress = LGCoreUtil.getInstance().getProperty("svrAddress.ALPHA.CDNSERVER_ADDRESS", "");
			} else if (phase.equals("REAL")) {
				CDNAddress = LGCoreUtil.getInstance().getProperty("svrAddress.REAL.CDNSERVER_ADDRESS", "");		
			} 
    	}
    	
    	return CDNAddress;
	}
    
    /**
     * Same lookup as getCDNAddress, but using the GAMESERVER_ADDRESS property keys.
     */
    public String getGameServerAddress() {
    	/*
		 * Get game server's Address
		 */
		String serverAddress = mGameServerAddress;
		
		if (serverAddress.isEmpty()) {
			if (phase.equals("SANDBOX")) {
				serverAddress = LGCoreUtil.getInstance().getProperty("svrAddress.SANDBOX.GAMESERVER_ADDRESS", "");
			} else if (phase.equals("ALPHA")) {
				serverAddress = LGCoreUtil.getInstance().getProperty("svrAddress.ALPHA.GAMESERVER_ADDRESS", "");
			} else if (phase.equals("REAL")) {
				serverAddress = LGCoreUtil.getInstance().getProperty("svrAddress.REAL.GAMESERVER_ADDRESS", "");		
			} 
		}
			
		return serverAddress;		
	}

    /**
     * The Air call sits inside a Java assert, so it is evaluated only when assertions are enabled
     * for the runtime. The same holds in onPause, onResume and onStop.
     */
    @Override
	protected void onStart() {
    	Log.d(TAG, "onStart is started.");
		super.onStart();
		
		assert Api.AirForeground() == 0 : "AirForeground Is In Error.";

		Log.d(TAG, "onStart is ended.");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		Log.d(TAG, "onPause is started.");

		//LineSDK
		if (lgCoreAPI != null) {
			// Passes the flag set by the back key or onUserLeaveHint. It is reset only later, in
			// onResume.
			lgCoreAPI.pause(this, bShouldSccPaused);
		}

		GrowthyManager growthyManager = GrowthyManager.getInstance();
		// Growthy is stopped only after onGameStart has created it with login data. Before login,
		// pausing leaves it alone.
		if (growthyManager != null && bGrowthyInitialized == true) {
			growthyManager.stop();
		}
		
		assert Api.AirInactive() == 0 : "AirInActive Is In Error.";
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		Log.d(TAG, "onRestart is started.");
	}

	/**
	 * Records a back-key press for the next lgCoreAPI.pause call and still passes the event to
	 * NativeActivity, so default back handling continues.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "keyCode:" + keyCode);
		
		if (event.getAction() == KeyEvent.ACTION_DOWN && 
				keyCode == KeyEvent.KEYCODE_BACK) {

			bShouldSccPaused = true;			
			Log.d(TAG, "onKeyDown. keyCode(back):" + keyCode + ", bShouldSccPaused:" + bShouldSccPaused);			
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Called when the user leaves through actions such as Home. The flag is set only if the back
	 * key has not set it already.
	 */
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		Log.d(TAG, "onUserLeaveHint is started. " + "bShouldSccPaused:" + bShouldSccPaused);
		
		if (bShouldSccPaused == false) {
			bShouldSccPaused = true;
			Log.d(TAG, "bShouldSccPaused:" + bShouldSccPaused);
		}
	}

	/**
	 * firstLoginRequest marks a login started by jniPlaySignIn or the wrong-password dialog that
	 * has not yet finished. stopped is true between onStop and the end of the next onResume.
	 * onResume uses both to decide whether to restart login.
	 */
	public boolean firstLoginRequest 						= false;
	public boolean stopped 									= false;
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Log.d(TAG, "onResume is started." + " bShouldSccPaused:" + bShouldSccPaused);

		// Reset here because onPause has already passed the flag to the SDK.
		if (bShouldSccPaused == true) {
			bShouldSccPaused = false;
		}
		
		if (lgCoreAPI != null) {
			lgCoreAPI.resume(this);
		}
		
		// A logged-in user gets native onLineResume. If there is no login data, a pending login
		// whose activity was stopped is restarted: the activity is relaunched with CLEAR_TOP and
		// login is called again.
		if (mNativeActivity.lgLoginData != null) {
			onLineResume();
		} else if (firstLoginRequest == true && stopped == true) {
			// FLAG_ACTIVITY_CLEAR_TOP brings the existing instance of this activity forward and
			// removes any activities above it in the task.
			Intent intent = new Intent(getApplicationContext(), mNativeActivity.getClass());
			intent.addFlags (Intent. FLAG_ACTIVITY_CLEAR_TOP);         
			startActivity(intent);
			
			mNativeActivity.lgCoreAPI.login(mNativeActivity);
		}

		GrowthyManager growthyManager = GrowthyManager.getInstance();
		if (growthyManager != null && bGrowthyInitialized == true) {
			growthyManager.start();
		}
		
		Tune.getInstance().setReferralSources(this);
		Tune.getInstance().measureSession();
		
		assert Api.AirActive() == 0 : "AirActive Is In Error.";

		// Cleared last so the check above still sees the value onStop set.
		stopped = false;
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop is started.");
		super.onStop();
		
		stopped = true;
		
		assert Api.AirBackground() == 0 : "AirBackground Is In Error.";
	}

	/**
	 * The SDK is disposed and Growthy stopped before super.onDestroy runs.
	 */
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy is started.");
		
		//LINESDK Dispose
		if (lgCoreAPI != null) {
			// dispose runs whenever the API exists, even if no login ever succeeded.
			lgCoreAPI.dispose();
		}

		//GrowthyManager dispose
		GrowthyManager growthyManager = GrowthyManager.getInstance();
		if (growthyManager != null && bGrowthyInitialized == true) {
			growthyManager.stop();
		}
		
		super.onDestroy();
	}

    
	/**
	 * Purchase results go to the SDK through sendBillingResult. Terms results either report
	 * disagreement to native code or continue login. Other request codes, and terms results other
	 * than RESULT_OK, are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult is called. requestCode:" + requestCode + ", resultCode:" + resultCode + ", data:" + data);
		
		// If lgCoreAPI is still null here, the purchase result is only logged and is not
		// delivered.
		if (requestCode == GoogleConfig.requestCodePurchase) {
			if (lgCoreAPI == null) {
				Log.e(TAG, "onActivityResult. Do nothing! lgCoreAPI is empty.");
			} else {
				lgCoreAPI.sendBillingResult(requestCode, resultCode, data);				
			}			
		} 
		else if (requestCode == nLineGameTermsActivity) {
			if (resultCode == RESULT_OK) {
			    // A missing termAgreement extra counts as disagreement. A missing isline extra
			    // defaults to true.
			    boolean term = data.getBooleanExtra("termAgreement", false);
				boolean isline = data.getBooleanExtra("isline", true);
				
				// The isline extra selects the boolean passed to loginWithoutView.
				if (term == false) {
					onLineTermDisagree();
				} else {
					if (isline == true) {
						lgCoreAPI.loginWithoutView(mNativeActivity, true);
					} else {
						lgCoreAPI.loginWithoutView(mNativeActivity, false);
					}
				}
			}
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	
	/**
	 * Shows a push notification for the given payload. It wakes the screen for at most 5 seconds,
	 * builds a deep-link URI from appId and trackId, picks a title, and posts a big-text
	 * notification that auto-cancels and plays the default sound and vibration. It is static and
	 * uses the given context, so it does not touch mNativeActivity.
	 */
	public static void setNotification(Context context, Intent intent, String payload) {		
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "NPush_GCM");
		// acquire with a timeout releases the wake lock by itself after 5000 ms, which is why
		// there is no release call.
		wl.acquire(5000);

		// trackId stays empty when the extras have no trackId entry, so the link then ends at
		// "trid=".
		String trackId = "";
		// Get the trackId, if enabled.
		if (intent.getExtras().getString("trackId") != null) {
			trackId = intent.getExtras().getString("trackId");
		}
		
		// Loads the SDK properties from assets so that appId and push.title can be read here even
		// when no activity has run.
		LGCoreUtil.getInstance().loadProperties(context.getApplicationContext().getAssets());
		String appId = LGCoreUtil.getInstance().getProperty("appId", "LGUT");
		String prefixUri = appId + "://?trtype=push&trid=";

		String title;
		if (Locale.getDefault().getLanguage().equals("")) {
			title = "";
		} else {
			title = LGCoreUtil.getInstance().getProperty("push.title", "");
		}

		Log.d(TAG, " title:" + title);
		
		Log.d(TAG, "prefixUri:" + prefixUri);
		Log.d(TAG, "payload:" + payload);
		Log.d(TAG, "trackId:" + trackId);
		
	    Intent pendingIntent = new Intent(Intent.ACTION_VIEW);
	    pendingIntent.setData(Uri.parse(prefixUri + trackId));

		PendingIntent pendingIntentToStart = PendingIntent.getActivity(context, 0, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT );
		
	    NotificationManager notiMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				
		NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(context);
		Resources res = context.getResources();
		Log.d(TAG, context.getPackageName() +  ":drawable/ic_stat");
		
		Log.d(TAG, " check title:" + title);
		// An empty title falls back to the app_name string resource of the given package.
		if (title.isEmpty()) {
			int id = res.getIdentifier("app_name", "string", context.getPackageName());
			title = context.getString(id);
			Log.d(TAG, " re-set title:" + title);
		}
		notiBuilder.setSmallIcon(res.getIdentifier(context.getPackageName() +  ":drawable/ic_stat",null,null));
		notiBuilder.setTicker(title);
		notiBuilder.setWhen(System.currentTimeMillis());
		notiBuilder.setNumber(99);
		notiBuilder.setContentTitle(title);

		notiBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(payload));
		notiBuilder.setContentText(payload);
		notiBuilder.setContentIntent(pendingIntentToStart);
		notiBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND|NotificationCompat.DEFAULT_VIBRATE);
		notiBuilder.setAutoCancel(true);

		// Each call takes a new ID, so several pushes stack instead of replacing one another.
		notiMgr.notify(atomicInteger.incrementAndGet(), notiBuilder.build());
	}
	
	/**
	 * Another phase source: it reads the phase entry of growthy.properties through
	 * java.util.Properties, and on IOException sets REAL.
	 */
	private void loadConfigFileFromAssets() {
		InputStream is = null;
		try {
			is = getAssets().open("growthy.properties");
			Properties prop = new Properties();
			prop.load(is);
			phase = prop.getProperty("phase");
			
			Log.d(TAG, "Current Phase: " + phase);
			
			is.close();
		} 
		catch (IOException e) {

			Log.e(TAG, "Fail to load the file to phase.");
			phase = "REAL";
		}
	}

	/**
	 * Fixes the current orientation. It uses the rotation together with the width-to-height ratio,
	 * because the natural orientation of some devices is landscape. For example, ROTATION_90 with
	 * width 1920 and height 1080 locks LANDSCAPE, while ROTATION_90 with width 1080 and height
	 * 1920 locks REVERSE_PORTRAIT.
	 */
	private void lockOrientation() {
		Log.d(TAG, "lockOrientation");
		Display display = getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
	    int orientation;
	    int width = display.getWidth();
	    int height = display.getHeight();
	    // The default branch covers ROTATION_270. There, a wider-than-tall display locks
	    // REVERSE_LANDSCAPE.
	    switch(rotation) {
	        case Surface.ROTATION_0:
	            if(width > height) {
	                Log.d(TAG, "SCREEN_ORIENTATION_LANDSCAPE");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	            } else {
	                Log.d(TAG, "SCREEN_ORIENTATION_PORTRAIT");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	            }
	            break;
	        case Surface.ROTATION_90:
	            if(width > height) {
	                Log.d(TAG, "SCREEN_ORIENTATION_LANDSCAPE");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	            } else {
	                Log.d(TAG, "SCREEN_ORIENTATION_REVERSE_PORTRAIT");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
	            }
	            break;
	        case Surface.ROTATION_180:
	            if(width > height) {
	                Log.d(TAG, "SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	            } else {
	                Log.d(TAG, "SCREEN_ORIENTATION_REVERSE_PORTRAIT");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
	            }
	            break;
	        default:
	            if(width > height) { 
	                Log.d(TAG, "SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	            } else {
	                Log.d(TAG, "SCREEN_ORIENTATION_PORTRAIT");
	                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	            }
	    }
	    setRequestedOrientation(orientation);
	}
	
	/**
	 * "landscape" and "portrait" still allow sensor flips within that orientation. Any other
	 * string allows all four orientations. A null type throws a NullPointerException at equals.
	 */
	private void changeOrientation(String type) {
		Log.d(TAG, "changeOrientation:" + type);
		
		if (type.equals("landscape")) {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (type.equals("portrait")) {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
	}
	
	/**
	 * Every event goes to the INFLOW_SEQUENTIAL category. Calls from native code through
	 * jniTrackSequentialEvent flush at once, while the Java start-up calls leave events queued.
	 * Nothing is recorded while no Growthy instance exists.
	 */
	private void trackGrowthySequentialEvent(String value, boolean flush) {
		GrowthyManager growthyManager = GrowthyManager.getInstance();
		if (growthyManager != null) {
			growthyManager.trackSequentialEvent("INFLOW_SEQUENTIAL", value);
			
			if (flush == true) { growthyManager.flushSequentialEvents(); }
		}
	}
	
	
	
	//---------------------------------------------------------------------------------
	public static String jniShowWebView(String args) {
		Log.i(TAG, "jniShowWebView");

		String url = "about:blank";
		boolean openExternal = false;

		// If url parses but openExternal is missing, getBoolean throws after url is set, so the
		// page opens in-app. If args is not valid JSON, about:blank opens in-app.
		try {
			JSONObject json = new JSONObject(args);
    		url = json.getString("url");
    		openExternal = json.getBoolean("openExternal");
		} catch (JSONException e) {
			Log.d(TAG, e.toString());
		}

		if (url.equals("notice_view")) {
        	mNativeActivity.lgCoreAPI.showNotice(true);
		}
		else {
			Intent i;
			
	    	if (openExternal == true) {
	    		i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    	} else {
	    		i = new Intent(mNativeActivity, UIViewActivity.class);
	    		i.putExtra(UIViewActivity.INTENT_URL, url);
	    	}

	    	mNativeActivity.startActivity(i);
		}

		return "";
	}

	public static String jniShowWebViewContent(String args) {
		
		Log.i(TAG, "jniShowWebViewContent");
		
		return "";
	}
	
	/**
	 * Setting firstLoginRequest lets onResume start login again if the activity is stopped before
	 * login finishes.
	 */
	public static String jniPlaySignIn(String args) {
		Log.i(TAG, "jniPlaySignIn");	
		mNativeActivity.lgCoreAPI.login(mNativeActivity);
		mNativeActivity.firstLoginRequest = true;
		
		return "";		
	}
	
	public static String jniGetLanguageCode(String args) {
		Locale locale = mNativeActivity.getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        return lang;
	}

	/**
	 * Calls deleteAuthInfo with both flag values. lgLoginData is not cleared here.
	 */
	public static String jniPlaySignOut(String args) {
		Log.i(TAG, "jniPlaySignOut");
		mNativeActivity.lgCoreAPI.deleteAuthInfo(false);
		mNativeActivity.lgCoreAPI.deleteAuthInfo(true);

		return "";
	}

	public static String jniShowAchievements(String args) {
		Log.i(TAG, "jniShowAchievements");
		
		return "";
	}
	
	public static String jniUnlockAchievements(String args) {
		Log.i(TAG, "jniUnlockAchievements");
		
		return "";
	}

	public static String jniShowLeaderboard(String args) {
		Log.i(TAG, "jniShowLeaderboard");
		return "";
	}

	public static String jniSummitScore(String args) {
		Log.i(TAG, "jniSummitScore");
		return "";
	}
	
    /**
     * Returns "" when no login data exists. Otherwise it returns JSON with lineLogin and
     * platformLogin set to "1", the user's mid, accessToken and verifyToken, and facebookLogin set
     * to "0".
     */
    public static String jniGetTokenAndProvider(String args) {
    	Log.i(TAG, "jniGetTokenAndProvider");
    	
    	String ret = "";
    	if (mNativeActivity.lgLoginData == null) {
    		// not Line Login
    	} else {
    		String mid = mNativeActivity.lgLoginData.profile().mid;
    		String accessToken = mNativeActivity.lgLoginData.accessToken();
    		String verifyToken = mNativeActivity.lgLoginData.verifyToken();
    		    		
    		JSONObject json = new JSONObject();
    		try {
				json.put("lineLogin", "1");
				json.put("mid", mid);
				json.put("accessToken", accessToken);
				json.put("verifyToken", verifyToken);
				json.put("platformLogin", "1");
				json.put("platformToken", "");
				json.put("facebookLogin", "0");
				json.put("facebookToken", "");
			} catch (Exception e) {
				Log.d(TAG, "exception e = " + e.getMessage());
			}
    		ret = json.toString();
    	}

        return ret;
    }

    /**
     * Builds a device JSON with country, language, OS version, market and app version. Country
     * lookup errors are swallowed and leave the "aa" default, while a JSONException returns "{}".
     */
    public static String jniGetDeviceInfo(String args) {
		MainNativeActivity act = mNativeActivity;
		JSONObject obj = new JSONObject();
		
		try {
			String country = "aa";
			try {
				TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
				String code = tm.getSimCountryIso();
				// The SIM ISO code is used only when it has exactly two letters. For example, "JP"
				// becomes "jp" through Locale.US lowercasing.
				if(code!=null && code.length() == 2){
					country = code.toLowerCase(Locale.US);
				}
				else if(tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA){
					code = tm.getNetworkCountryIso();
				if(code !=null && code.length()==2){
					country = code.toLowerCase(Locale.US);
				}
				}
			} catch (Exception e) {
			
			}
			
			obj.put("country", country);
			obj.put("language", mNativeActivity.getResources().getConfiguration().locale.getLanguage());
			obj.put("", "android");
			obj.put("os_version", Build.VERSION.RELEASE);
			obj.put("market", TargetPlatform);
			try {
				// If the package lookup fails, the version is "UNKNOWN" and the other fields are
				// kept.
				obj.put("version", act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
				obj.put("version", "UNKNOWN");
			}		
		}
		catch (JSONException e) {
			e.printStackTrace();
			return "{}";
		}
		
		Log.i(TAG, obj.toString());
		
		return obj.toString();
    }
    
    //---------------------------------------------------------------------------------
    public static String jniPurchaseItem(String args) {    	
    	return "";
    }

    /**
     * Reports purchase success to native code at once and makes no consume call to any billing
     * API.
     */
    public static String jniConsumeItem(String args) {
    	mNativeActivity.onPurchaseFinished(0);
    	return "";
    }

    public static String jniGetPurchases(String args) {
    	return "";
    }
    
    public static String jniGetReceiptData(String args) {
    	return mNativeActivity.mIAPResult;
    }
    
    public static String jniGetReceiptSignature(String args) {
    	return "";
    }
    
    public static String jniGetProductLocation(String args) {
    	return LGCoreConstants.countryCode;
    }
    	
	/**
	 * Both getters return "" when the cache is empty or lacks the product. The cache is filled
	 * asynchronously by CacheProducts, so the result depends on onInitIAPfinish having fired.
	 */
	public static String jniGetProductCurrency(String args) {
		return (mNativeActivity.mIAPProducts.size() == 0 || mNativeActivity.mIAPProducts.containsKey(args) == false) ? "" 
				: mNativeActivity.mIAPProducts.get(args).currency();
	}

	public static String jniGetProductPrice(String args) {
		return (mNativeActivity.mIAPProducts.size() == 0 || mNativeActivity.mIAPProducts.containsKey(args) == false) ? "" 
				: mNativeActivity.mIAPProducts.get(args).price();
	}
	
    /**
     * Requires orderId, productId, price, currency and location in the JSON. Any missing key
     * throws JSONException, which is logged, and then no purchase starts and the stored Tune
     * values stay unchanged. The outcome arrives later through
     * lgCoreListener.onInAppBillingResult.
     */
    public static String jniDoInAppPurchaseWithModel(String args) {
    	try {
    		Log.d(TAG, "jniDoInAppPurchaseWithModel");
    		JSONObject json = new JSONObject(args);
    		
    		String orderId = json.getString("orderId");
    		String productId = json.getString("productId");
    		String price = json.getString("price");
    		String currency = json.getString("currency");
    		String location = json.getString("location");

    		mNativeActivity.purchaseCurrency = currency;
    		mNativeActivity.purchaseRevenue = price;
    		
    		Log.d(TAG, "orderId: "+orderId);
    		Log.d(TAG, "productId: "+productId);
    		Log.d(TAG, "price: "+price);
    		Log.d(TAG, "currency: "+currency);
    		Log.d(TAG, "location: "+location);
    		Log.d(TAG, "status: 0");
    		
    		// Each purchase gets a new transaction ID from LGTxid.get(). The "0" and false
    		// arguments are fixed for every call.
    		LGInAppBillingModel lgInAppBillingModel = LGInAppBillingModel.create(LGTxid.get(), 
																				"", 
																				productId, 
																				currency, 
																				price, 
																				orderId, 
																				"0", 
																				false);
    		
    	    mNativeActivity.lgCoreAPI.doInAppPurchase(lgInAppBillingModel);
    	}
    	catch (JSONException e) {
    		e.printStackTrace();
    	}
    	
    	return "";
    }

    /**
     * Sent as a Tune custom event, because "Pay_User" matches neither the registration nor the
     * purchase case.
     */
    public static String jniSendPurchaseLog(String args) {
		mNativeActivity.sendTuneEvent("Pay_User");
    	return "";
    }

    /**
     * args must be a JSON array of product IDs such as ["item_a","item_b"]. Anything else is
     * logged, and then CacheProducts never runs and native code gets no onInitIAPfinish.
     */
    public static String jniInitIAP(String args) {
		Log.d(TAG, "init IAP ........................... Android");
		JSONArray json;
		try {
			json = new JSONArray(args);
			ArrayList<String> argsArray = new ArrayList<String>();
			for (int i = 0; i < json.length(); i++) {
				argsArray.add(json.getString(i));
				Log.d(TAG, i + "] = " + json.getString(i));
			}

			mNativeActivity.CacheProducts(argsArray);
			
			Log.d(TAG, "init IAP End ........................... Android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
   			
    	return "";
    }
    
    /**
     * Formats "currency price". For example, currency "USD" and price "0.99" give "USD 0.99". An
     * unknown product or an unallocated cache gives "".
     */
    private String GetItemPrice(String productID)
    {
    	if (mIAPProducts == null){
    		return "";
    	}
		return mIAPProducts.containsKey(productID) ? (mIAPProducts.get(productID).currency() + " " + mIAPProducts.get(productID).price()) : "";
    }
 
    public static String jniGetPrice(String productID)
    {
    	return mNativeActivity.GetItemPrice(productID);
    }

    /**
     * Keyed by productId. CacheProducts writes it from its worker thread, and the jni price and
     * currency getters read it from the calling thread.
     */
    private Map<String, LGProductInfoModel> mIAPProducts;
    
    /**
     * Clears the cache on the caller's thread. A new thread then queries lgCoreAPI.getProductsInfo
     * in batches of at most 10 IDs, so 23 IDs become batches of 10, 10 and 3. A failing batch is
     * logged and skipped. onInitIAPfinish fires once after the last batch, whatever the batches
     * returned.
     */
    public void CacheProducts(ArrayList<String> skuList) 
    {    	
    	// Clearing happens before the worker starts, so products from an earlier call are gone
    	// even if the new query fails.
    	mIAPProducts.clear();
    		
		new Thread(new Runnable() {
			@Override
		 	public void run() {
		 		int curCount = 0 ;
		 		// Query product info in chunks of 10 ids
		 		while(curCount < skuList.size()) {
		 			ArrayList<String> sendCheckList = new ArrayList<String>();
		 			// i counts within the batch and curCount over the whole list. Both advance
		 			// together, so the outer loop ends once every ID has been sent.
		 			for (int i = 0; i < 10 && curCount < skuList.size(); i ++, curCount++) {
		 				sendCheckList.add(skuList.get(curCount));
		 			}
		 			
		 			// An empty skuList never enters the loop, and onInitIAPfinish fires at once.
		 			if ( sendCheckList.size() > 0 ) {
		 				Bundle querySkus = new Bundle();
		 				querySkus.putStringArrayList("ITEM_ID_LIST", sendCheckList);
		 				
		 				try {
		 					List<LGProductInfoModel> lgProductInfoList = mNativeActivity.lgCoreAPI.getProductsInfo(sendCheckList);
		 					
		 					for(LGProductInfoModel product : lgProductInfoList) {
		 						Log.d(TAG, "productIDList [" + product.productId() + "]: " + product.toString());
		 						mIAPProducts.put(product.productId(), product);
		 					}
		 				}
		 				catch(Exception e) {
		 					e.printStackTrace();
		 				}
		 			}
		 		}
		 		// Called from the worker thread, not the UI or native thread.
		 		onInitIAPfinish();
		 }}
		).start();
    }
    //---------------------------------------------------------------------------------
    
    //---------------------------------------------------------------------------------
    public static String jniLockOrientation(String args) {
    	mNativeActivity.lockOrientation();

		return "";
    }
    
    public static String jniChangeOrientation(String args) {
    	mNativeActivity.changeOrientation(args);
    	
    	return "";
    }
    
    public static String jniPlayYoutube(String args) {
    	Intent i = new Intent( mNativeActivity, YoutubeActivity.class );
    	i.putExtra("url",args);
   		mNativeActivity.startActivity(i);  		
    	
    	return "";
    }
    
    // return app version from AndroidManifest.xml
    public static String jniGetVersionName(String args){
    	String versionName;
    	try {
			versionName = mNativeActivity.getPackageManager().getPackageInfo(mNativeActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Name not found", e);
			versionName = "1.0.0";
		}
		
    	return versionName; 
    }
    
    public static String jniOpenMarketLink(String args) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String marketLink = "market://details?id=";

        intent.setData(Uri.parse(marketLink + ""));
        mNativeActivity.startActivity(intent);
        
        return "";
    }
    
    /**
     * args is the required free space in megabytes as a decimal string, and a non-numeric value
     * throws NumberFormatException. It returns "1" only when mounted external storage has at least
     * that much free space.
     */
    public static String jniIsStorageAvaliable(String args) {
    	long nTotal = Long.parseLong(args);
    	
    	String in = "0";
        if(isStorage(true)) {
        	File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Integer division rounds down. For example, 1,000,000 free blocks of 4096 bytes is
            // 4,096,000,000 bytes, which /1024/1024 gives 3906 MB.
            long avail = (availableBlocks * blockSize) / 1024 / 1024; //MB
            Log.i(TAG, "storage : " + String.valueOf(avail) + "");
            
    		// A requirement equal to the free space counts as available.
    		if (avail >= nTotal) 
                in = "1";
        } else {
            Log.i(TAG, "storage not available.");
    		in = "0";
        }
        
        return in;
    }
    
    /**
     * With requireWriteAccess true, only MEDIA_MOUNTED counts. A read-only mount is accepted only
     * when write access is not required.
     */
    private static boolean isStorage(boolean requireWriteAccess) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else if (!requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    public static String jniGetTargetPlatform(String args) {
    	return "line";
    }
    
    /**
     * Unlike jniPlaySignIn, this does not set firstLoginRequest, so onResume will not retry this
     * login after a stop.
     */
    public static String jniAutoLineLogin(String args) {
    	mNativeActivity.lgCoreAPI.login(mNativeActivity);
    	return "";
    }
    
    public static String jniGetLineUserID(String args) {
    	return (mNativeActivity.lgLoginData == null) ? "" : mNativeActivity.lgLoginData.profile().mid;
    }
    
    /**
     * Returns "" before login, "1" when the display name equals "Guest User", and "0" otherwise.
     */
    public static String jniIsGuestID(String args) {
    	return (mNativeActivity.lgLoginData == null) ? "" : (mNativeActivity.lgLoginData.profile().displayName.equals("Guest User") == true ? "1" : "0");
    }
    
    /**
     * Dereferences lgLoginData without a check, so native code must call it only after login.
     * jniGetLineUserPic and both friend requests have the same requirement.
     */
    public static String jniLineDisplayName(String args) {
    	return mNativeActivity.lgLoginData.profile().displayName;
    }
    
    public static String jniLeadLineLogin(String args) {
    	mNativeActivity.lgCoreAPI.leadLineLogin(mNativeActivity);

		return "";
    }
    
    /**
     * Guests are answered with onNoMoreLineInviteFriend. Otherwise it fetches the next page of
     * 500, appends the returned users, and moves the start index on.
     * ChannelAPIListener.onGetMyFriendsAsyncComplete then tells native code whether more pages
     * exist.
     */
    public static String jniRequestLineInviteFriends(String args) 
    {
    	if (mNativeActivity.lgLoginData.profile().displayName.equals("Guest User") == true) {
    		onNoMoreLineInviteFriend();
    	} 
    	else if (mNativeActivity.lineMoreInviteFriends == true) {
    		// The range is inclusive. With start 500 it requests indexes 500 to 999.
    		Integer lv = (mNativeActivity.lineInviteFriendsListStartIndex);
    		Integer hv = (mNativeActivity.lineInviteFriendsListStartIndex + mNativeActivity.numOfLineInviteFriendsInPage - 1);
    		
    		LGGetFriendsRequestModel lgGetInviteFriendsRequestModel = LGGetFriendsRequestModel.create(lv, hv);
    		Users userList = mNativeActivity.lgCoreAPI.getMyFriends(lgGetInviteFriendsRequestModel, new ChannelAPIListener() );
        	// getMyFriends returns users directly as well as through the listener, and only this
        	// direct result is appended to the list.
        	for (User iter : userList.userList) {
        		mNativeActivity.invitefriendsList.add(iter);
        	}
        	
        	// The index advances by a full page even when fewer users came back. An empty page is
        	// what ends paging, through the listener.
        	mNativeActivity.lineInviteFriendsListStartIndex = mNativeActivity.lineInviteFriendsListStartIndex + mNativeActivity.numOfLineInviteFriendsInPage;
    	}
    	else {
    		onNoMoreLineInviteFriend();
    	}

    	return "";    	
    }
    
    /**
     * Game-friend version of jniRequestLineInviteFriends. It uses getMyGameFriends,
     * gameFriendsList and the game paging fields.
     */
    public static String jniRequestLineGameFriends(String args) 
    {
    	if (mNativeActivity.lgLoginData.profile().displayName.equals("Guest User") == true) {
    		onNoMoreLineGameFriend();
    	} 
    	else if (mNativeActivity.lineMoreGameFriends == true) {
    		Integer lv = (mNativeActivity.lineGameFriendsListStartIndex);
    		Integer hv = (mNativeActivity.lineGameFriendsListStartIndex + mNativeActivity.numOfLineGameFriendsInPage - 1);
    		
    		LGGetFriendsRequestModel lgGetGameFriendsRequestModel = LGGetFriendsRequestModel.create(lv, hv);
    		Users userList = mNativeActivity.lgCoreAPI.getMyGameFriends(lgGetGameFriendsRequestModel, new ChannelAPIListener() );
        	for (User iter : userList.userList) {
        		mNativeActivity.gameFriendsList.add(iter);
        	}
        	
        	mNativeActivity.lineGameFriendsListStartIndex = mNativeActivity.lineGameFriendsListStartIndex + mNativeActivity.numOfLineGameFriendsInPage;
    	}
    	else {
    		onNoMoreLineGameFriend();
    	}

    	return "";    	
    }
    
    /**
     * The count is returned as a decimal string. Native code should keep indexes below it when
     * calling jniGetLineInviteFriends.
     */
    public static String jniGetNumberOfLineInviteFriends(String args)
    {
    	if (mNativeActivity.invitefriendsList == null) { 
    		return "0";
    	}
    	
    	String size = String.valueOf(mNativeActivity.invitefriendsList.size());
    	return size;
    }
    
    public static String jniGetNumberOfLineGameFriends(String args)
    {
    	if (mNativeActivity.gameFriendsList == null) { 
    		return "0";
    	}
    	
    	String size = String.valueOf(mNativeActivity.gameFriendsList.size());
    	return size;
    }

    public static String removeEmojis(String str)
    {
        return str.replaceAll("", "");
    }
    
    /**
     * index is a decimal string into invitefriendsList. An index outside the list throws from get.
     * The result is JSON with mid, displayName (after removeEmojis) and pictureUrl, or "" if
     * building the JSON fails.
     */
    public static String jniGetLineInviteFriends(String index)
    {
    	User user = mNativeActivity.invitefriendsList.get(Integer.parseInt(index));
    	
    	JSONObject jo = new JSONObject();
    	String ret = "";
    	
    	try {
    		String displayName = removeEmojis(user.displayName);
			jo.put("mid", user.mid);
			jo.put("displayName", displayName);
			jo.put("pictureUrl", user.pictureUrl);
			ret = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return ret;
    }
    
    public static String jniGetLineGameFriend(String index)
    {
    	User user = mNativeActivity.gameFriendsList.get(Integer.parseInt(index));
    	
    	JSONObject jo = new JSONObject();
    	String ret = "";
    	
    	try {
    		String displayName = removeEmojis(user.displayName);
			jo.put("mid", user.mid);
			jo.put("displayName", displayName);
			jo.put("pictureUrl", user.pictureUrl);
			ret = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return ret;
    }
    
    /**
     * Copies the Growthy client info into a JSON object with snake_case keys, and adds the local
     * IPv4 address as client_ip. It returns "{}" when there is no Growthy instance or when a put
     * fails.
     */
    public static String jniGrowthyDeviceInfo(String args)
    {
    	String ret = "{}";
    	
    	GrowthyManager growthyManager = GrowthyManager.getInstance();
		if (growthyManager == null) {
			return ret;
		}
		
		GrowthyClientInfo clientInfo = growthyManager.getGrowthyClientInfo();
		
		JSONObject object = new JSONObject();
		try {

			object.put("sdk_version", clientInfo.sdkVersion);
			object.put("client_ip", LGNetworkUtil.getLocal4IpAddress());
			
			object.put("app_id", clientInfo.applicationIdentifier);
			object.put("app_version", clientInfo.applicationVersion);
			
			object.put("os_type", clientInfo.platformType);
			object.put("os_version", clientInfo.platformVersion);
			object.put("terminal_id", clientInfo.terminalIdentifier);
			object.put("device_name", clientInfo.deviceName);
			
			object.put("country", clientInfo.countryCode);
			object.put("language", clientInfo.languageCode);
			
			object.put("mid", clientInfo.mid);
			object.put("network_type", clientInfo.networkStatus);
			object.put("login_type", clientInfo.loginType);
			object.put("carrier", clientInfo.mobileNetworkCode);
			
			object.put("market", clientInfo.marketCode);
			
			ret = object.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
			return ret;
		}
		
		return ret;
    }
    
    
    /**
     * Sends one invite to the mid in args using the given template, sender and sub-text. The
     * listener carries mid and level for the Growthy SOCIAL event on success. A missing key throws
     * JSONException before sendMessage, so onInviteFriendFinished is never called for that
     * request.
     */
    public static String jniSendGameInvite(String args)
    {
    	Log.d(TAG, "jniSendGameInvite");
		
    	try {
			JSONObject json = new JSONObject(args);
			
			List<String> userIds = new ArrayList<String>();
			userIds.add(json.getString("mid"));

			Map<String,String> msg = new HashMap<String, String>();
			msg.put("text", "text message");
			msg.put("sender", json.getString("sender"));
			
			Map<String,String> subMsg = new HashMap<String, String>();
			subMsg.put("subtext", json.getString("sub_text"));
			
			Map<String,String> altMsg = new HashMap<String, String>();
			altMsg.put("alttext", json.getString(""));
			
			Map<String,String> linkMsg = new HashMap<String, String>();
			linkMsg.put("", "NOW!!");
			
            LGSendMessageModel reqSendMsg = LGSendMessageModel.create(userIds, 
					json.getString("template_id"),
					msg,
					subMsg,
					altMsg,
					linkMsg);

            // This listener is made with the two-argument constructor, so
            // onSendMessageAsyncComplete can include the target mid and level.
            mNativeActivity.lgCoreAPI.sendMessage(reqSendMsg, new ChannelAPIListener(json.getString("mid"), json.getInt("level")));
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return "";
    }
    
    public static String jniGetInviteFriendSNSID(String args)
    {
    	String ret = "";
		
    	return ret;
    }

	public static String jniGetLineUserPic(String args) {
		return mNativeActivity.lgLoginData.profile().pictureUrl;
	}

	public static String jniGetGameServerAddress(String args) {
		String ret = mNativeActivity.getGameServerAddress();
		
		Log.d(TAG, ret);
		
		return ret;
	}

	public static String jniGetCDNAddress(String args) {
		String ret = mNativeActivity.getCDNAddress();

		Log.d(TAG, ret);
		
		return ret;
	}
	
	/**
	 * Returns total memory in megabytes, parsed from the first line of /proc/meminfo, or "1024" if
	 * reading fails with an IOException. When the pattern matches more than once, the last match
	 * wins.
	 */
	public static String jniGetSystemMemory(String Inargs) {
		String strResult = "1024";
		
		try {
			RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "");

			String strLine = reader.readLine();
			
			Pattern strPattern = Pattern.compile("");
			Matcher strMatcher = strPattern.matcher(strLine);
			
			String strValue = "";
			while (strMatcher.find()) {
				strValue = strMatcher.group(1);
			}
			
			reader.close();
			
			double temp = Double.parseDouble(strValue);
			
			// The cast applies before the division, so a value of 2048000.0 becomes the int
			// 2048000, which /1024 gives 2000.
			int nValue = (int)temp/(1024);
			strResult = String.valueOf(nValue);
		} 
		catch (IOException ex) {
			ex.printStackTrace();
		}
	
		return strResult;
	}
	
	/**
	 * Logs seven fields of one Play SKU detail JSON. The first missing key throws, and logging
	 * stops at that field.
	 */
	public static void debugPrintProductInfo(JSONObject jsonObj) {
		try {
			String sku = jsonObj.getString("productId");
			String type = jsonObj.getString("type");
			String price = jsonObj.getString("price");
			String price_amount_micros = jsonObj.getString("price_amount_micros");
			String price_currency_code = jsonObj.getString("price_currency_code");
			String title = jsonObj.getString("title");
			String description = jsonObj.getString("description");
			
			Log.i(TAG, "getSkuDetails() - \"productId\":" + sku );
			Log.i(TAG, "getSkuDetails() - \"title\":" + title );
			Log.i(TAG, "getSkuDetails() - \"type\":" + type);
			Log.i(TAG, "getSkuDetails() - \"price\":" + price);
			Log.i(TAG, "getSkuDetails() - \"price_amount_micros\":" + price_amount_micros );
			Log.i(TAG, "getSkuDetails() - \"price_currency_code\":" + price_currency_code );
			Log.i(TAG, "getSkuDetails() - \"description\":" + description);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * Expects {"marketProductId":…, "gameServerProductId":int, "gameServerPrice":int}. It queries
     * the bound billing service for that one in-app SKU, adds app, user, store, location and
     * game-server fields to each returned detail, and stores the result for jniIapGetProductInfo.
     * It then calls onPurchaseProductInfoReady, except when args fails to parse.
     */
    public static String jniIapRequestProductInfo(String marketProductIdJson)
    {
		try {
			String marketProductId;
			int gameServerProductId;
			int gameServerPrice;
			// Returns before any callback on bad input, so native code then gets no
			// onPurchaseProductInfoReady.
			try {
				JSONObject object = new JSONObject(marketProductIdJson);
				marketProductId = object.getString("marketProductId");
				gameServerProductId = object.getInt("gameServerProductId");
				gameServerPrice = object.getInt("gameServerPrice");
			} catch (JSONException e) {
				e.printStackTrace();
				return "";
			}

			
			ArrayList<String> skuList = new ArrayList<String>();
			skuList.add(marketProductId);

			Bundle querySkus = new Bundle();
			querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

			// Uses billing API version 3 for the "inapp" item type. It needs both mIAPService
			// bound and, below, a non-null lgLoginData for userHash.
			Bundle skuDetails = mNativeActivity.mIAPService.getSkuDetails(3, getActivity().getPackageName(), "inapp", querySkus);

			// RESPONSE_CODE 0 means success. On any other code, mPurchasedProductInfo keeps
			// whatever it held before.
			if (skuDetails.getInt("RESPONSE_CODE") == 0) {
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				for (String thisResponse : responseList) {
					JSONObject object;
					try {
						object = new JSONObject(thisResponse);
						object.put("appId", appId);
						object.put("userHash", mNativeActivity.lgLoginData.profile().mid);
						object.put("appStoreCode", "GOOGLE");
						object.put("currency", object.getString("price_currency_code"));
						object.put("", "");
						object.put("location", LGCoreConstants.countryCode);
						object.put("remoteIp", LGNetworkUtil.getLocal4IpAddress());
						object.put("marketProductID", marketProductId);
						object.put("gameServerProductId", gameServerProductId);
						object.put("gameServerPrice", gameServerPrice);

						// Overwritten for each detail entry, so when several come back, the last
						// one is what jniIapGetProductInfo returns.
						mNativeActivity.mPurchasedProductInfo = object.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				Log.e(TAG, mNativeActivity.mPurchasedProductInfo.toString());
				Log.e(TAG, "getSkuDetails() - succeed!");
			}
			else
			{
				Log.e(TAG, "getSkuDetails() - fail!");
			}

		} catch (RemoteException e) {
			e.printStackTrace();
			Log.e(TAG, "getSkuDetails() - fail!");
		}
		
		// Also reached after a failed query or a RemoteException, so native code must check the
		// info it reads instead of assuming success.
		mNativeActivity.onPurchaseProductInfoReady();
		
		return "";
    }
    
    /**
     * Written only by jniIapRequestProductInfo and read by jniIapGetProductInfo.
     */
    private String mPurchasedProductInfo = "";
    
    /*
     * To get product info in C++.
     * 
     * iapRequestProductInfo must be called before this.
     */
    public static String jniIapGetProductInfo(String JSONString)
    {
    	return mNativeActivity.mPurchasedProductInfo;
    }
    
    public static String jniGetNaverIAP(String args)
    {
    	return "0";
    }
    
    public static String jniSetUserState(String args)
    {
    	GrowthyManager growthyManager = GrowthyManager.getInstance();
		// The null check is a Java assert, so with assertions disabled a missing Growthy instance
		// throws NullPointerException at setUserState. A non-numeric args throws
		// NumberFormatException first.
		assert growthyManager != null : "setUserState Should Call After GrowthyManager Initialization!";
		
		int userState = Integer.parseInt(args);
		growthyManager.setUserState(userState);
		Log.d(TAG, "setUserState is Set = " + userState);
		
    	return "";
    }
    
    public static String jniShowLineNotice(String args)
    {
    	Log.d(TAG, "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        mNativeActivity.lgCoreAPI.showNotice(true);
        Log.d(TAG, "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
    	return "";
    }
    
    public static String jniShowBoard(String args)
    {
    	LGLanBoardModel lgLanBoardModel = LGLanBoardModel.create(args, "", "");
        MainNativeActivity.getActivity().lgCoreAPI.showBoard(lgLanBoardModel);
    	return "";
    }
    
    public static String jniShowTerms(String args)
    {
    	LGLanBoardModel lgLanBoardModelWithTermId = LGLanBoardModel.create("terms", args, "");
        mNativeActivity.lgCoreAPI.showBoardWithTermId(lgLanBoardModelWithTermId);
    	return "";
    }

    public static String jniGetPhase(String args) {    	
    	return mNativeActivity.phase;
    }
    
    /**
     * Text for the wrong-password dialog in onGameRestart. Native code must set it before such a
     * login failure for the dialog to show it.
     */
    public String mLineLoginErrorWithWrongPasswordMessage					= "";
    public static String jniSetLoginErrorWithWrongPasswordMessage(String args) {
    	mNativeActivity.mLineLoginErrorWithWrongPasswordMessage = args;
    	return "";
    }
    
    public static String jniTrackSequentialEvent(String seqCode) 
    {
    	mNativeActivity.trackGrowthySequentialEvent(seqCode, true);
    	return "";
    }
    
    public static String jniSendTuneEvent(String event)
    {
    	mNativeActivity.sendTuneEvent(event);
    	return "";
    }
    
    /**
     * The first argument selects the event. "registration" is sent by name. "purchase" needs
     * revenue and currency as the second and third arguments, for example
     * ("purchase","4.99","USD") records revenue 4.99 in USD, and fewer arguments throw
     * ArrayIndexOutOfBoundsException. Any other name is sent as a custom TuneEvent.
     */
    private void sendTuneEvent(String... args)
    {
    	Tune tune = Tune.getInstance();
    	
        String eventName = args[0];
        	
        if (eventName.equals("registration")) {
        	tune.measureEvent("registration");
        } else if (eventName.equals("purchase")) {
        	// Used when onInAppBillingResult passes purchaseRevenue and purchaseCurrency.
        	// jniSendTuneEvent passes only a name, so calling it with "purchase" would have no
        	// revenue argument.
        	String revenue = args[1];
        	String currencyCode = args[2];
        	
        	tune.measureEvent(new TuneEvent("purchase")
        		.withRevenue(Double.parseDouble(revenue))
        		.withCurrencyCode(currencyCode));
        } else {
        	// custom event
            tune.measureEvent(new TuneEvent(eventName));
        }
    }
    
    
    public static String jniSetAdvertiseUserID(String id)
    {
        return "";
    }
    
    public static String jniSetLocalPush(String localPush) 
    {
    	Log.d(TAG, "jniSetLocalPush.........");
    	mNativeActivity.setLocalPush(localPush);
    	return "";
    }

	/**
	 * Schedules a broadcast to LocalPushManager that carries type and message. Any parse or
	 * scheduling exception is swallowed, and nothing is scheduled.
	 */
	private void setLocalPush(String localPush) {
		try{
			JSONObject json = new JSONObject(localPush);
			
			int messageType = json.getInt("type");
			String pushMessage = json.getString("message");
			int setTime = json.getInt("time");
		
			Calendar cal = Calendar.getInstance();
			// time is in seconds but is added as whole minutes with integer division. So 150
			// becomes 2 minutes, and anything under 60 becomes 0, which fires at the current time.
			cal.add(Calendar.MINUTE, setTime / 60);
			
			Intent intent = new Intent(this, LocalPushManager.class);
			intent.putExtra("type", messageType);
			intent.putExtra("message", pushMessage);
			// The request code 2234 + type gives each message type its own PendingIntent.
			// FLAG_UPDATE_CURRENT makes a new push of the same type replace the earlier one's
			// extras and alarm.
			PendingIntent sender = PendingIntent.getBroadcast(this, 2234+ messageType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
			am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
		}
		catch (Exception e){
			//noop
		}
	}

/*>------------------------------------------------------------------<*/

	// Native callbacks
    private native void onAuthenticated();
    private native void onAuthFailed();
    private native void onConsumeFinished(int OK0_FAIL1);
    /**
     * Parameters named OK0_FAIL1 take 0 for success and 1 for failure, as onInAppBillingResult and
     * onSendMessageAsyncComplete use them.
     */
    private native void onPurchaseFinished(int OK0_FAIL1);
    private native void onPurchaseProductInfoReady();

    private native void onWebViewResult(int OK0_FAIL1);
    private native void onCouponRegistResult(int OK0_FLSE1);
    private native void onInitIAPfinish();
    
    private native void onUnlinkGoogle();

   //LINECallback
    private native void onLineResume();
    private native void onLineAccountMerge();
    private native void onLineTermDisagree();
    
    //LINE Invite Friends
    private static native void onInviteFriendFinished(int OK0_FAIL1);
    /**
     * Declared static so the static jni* methods and the nested ChannelAPIListener can call them
     * without an instance.
     */
    private static native void onNoMoreLineInviteFriend();
    private static native void onNoMoreLineGameFriend();
    private static native void onGetFriendListFinished(int OK0_FAIL1);
    private static native void onMoreLineInviteFriend();
    private static native void onMoreLineGameFriend();

    /**
     * Receives asynchronous results from the LGCoreAPI channel calls. It updates the paging flags
     * and reports friend and invite results to native code through mNativeActivity and the static
     * natives.
     */
    static class ChannelAPIListener implements LGChannelAPIListener {
    	private int m_level = 0;
    	private String m_mid = null;
    	
    	/**
    	 * Used for friend paging, where no invite details are needed.
    	 */
    	ChannelAPIListener() {
    	}
    	
    	/**
    	 * Used by jniSendGameInvite so the success event can include the invited mid and the
    	 * sender's level.
    	 */
    	ChannelAPIListener(String mid, int level) {
    		this.m_mid = mid;
    		this.m_level = level;
    	}

        /**
         * This is a callback method. The variables status and statusMessage are completion status of API.
         * In addition, profileInfo contains a myProfile object if request is completed successfully.
         */
        @Override
        public void onGetMyProfileAsyncComplete(final int status, String statusMessage, Profile myProfile) {
            Log.d(TAG, "status:" + status + ", statusMessage:" + statusMessage);
            
            mNativeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "(callback) updates profile.");
                    if (LGCoreStatus.STAT_SUCCESS.getCode() != status) {
                        if (mNativeActivity.myProfileFromCache != null) {
                            Log.d(TAG, "using cache data.");
                        }
                        else {
                            Log.d(TAG, "no cache data.");
                        }
                    }
                }
            });
        }
    	
	 	/**
	     * This is a callback method. The variables status and statusMessage are completion status of API.
	     * In addition, friendsList contains an array of friends object if request is completed successfully
	     */
	    @Override
	    public void onGetMyFriendsAsyncComplete(final int status, String statusMessage, Users friendsList) {
	        Log.d(TAG, "status:" + status + ", statusMessage:" + statusMessage);
	        // An empty page clears the flag before the result is reported. A successful empty page
	        // still calls onMoreLineInviteFriend, so native code learns the end only on its next
	        // request, which then gets onNoMoreLineInviteFriend.
	        if (friendsList.userList.size() == 0) {
	        	mNativeActivity.lineMoreInviteFriends = false;
	        }
        	
	        // A failed request reports no more friends but leaves lineMoreInviteFriends as it was,
	        // unless the page was empty, so a later request can try again.
	        if (LGCoreStatus.STAT_SUCCESS.getCode() == status) {
	        	MainNativeActivity.onMoreLineInviteFriend(); // Callback to Native	
	        } else {	        	
	        	MainNativeActivity.onNoMoreLineInviteFriend();	        	
	        }
	    }
	    
	    @Override
	    public void onGetMyGameFriendsAsyncComplete(final int status, String statusMessage, Users friendsList) {
	        Log.d(TAG, "status:" + status + ", statusMessage:" + statusMessage);
	        
	        // Same rule as the invite-friends callback, applied to lineMoreGameFriends and the
	        // game-friend natives.
	        if (friendsList.userList.size() == 0) {
	        	mNativeActivity.lineMoreGameFriends = false;
	        }
	    	
	        if (LGCoreStatus.STAT_SUCCESS.getCode() == status) {
	        	MainNativeActivity.onMoreLineGameFriend(); // Callback to Native	
	        } else {	        	
	        	MainNativeActivity.onNoMoreLineGameFriend();
	        }
	    }
    	
	 	/**
	     * This is a callback method. The variables status and statusMessage are completion status of API.
	     * In addition, profilesList contains the users' profiles if request is completed successfully.
	     */
	    @Override
	    public void onGetProfilesAsyncComplete(final int status, String statusMessage, Users profilesList) {
	        Log.d(TAG, "status:" + status + ", statusMessage:" + statusMessage);
	        
	        mNativeActivity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                Log.d(TAG, "(callback) updates(getProfiles) profilesList.");
	                if (LGCoreStatus.STAT_SUCCESS.getCode() != status) {
	                    if (mNativeActivity.profilesListFromCache != null) {
	                        Log.d(TAG, "using cache data. update friendsListSpinner.");
	                    }
	                    else {
	                        Log.d(TAG, "no cache data. update friendsListSpinner.");
	                    }
	                }
	            }
	        });
	    }

	 	/**
	     * This is a callback method. The variables status and statusMessage are completion status of API.
	     */
	    @Override
	    public void onSendMessageAsyncComplete(final int status, String statusMessage) {
	        Log.d(TAG, "status:" + status + ", statusMessage:" + statusMessage);
	        
	        // Status 0 is success. It records a SOCIAL Growthy custom event with the level and
	        // target mid, and then reports 0 to native code. Any other status reports 1.
	        if (status == 0) {
	    		try {
	    			String mid = "";
	    			if (m_mid != null) {
	    				mid = m_mid;
	    			}
					JSONObject eventData = new JSONObject();
					eventData.put("L_TAG", "SOCIAL");
					eventData.put("", m_level);
					eventData.put("", "SEND_INVITE");
					eventData.put("", mid);
					SimpleDateFormat sdfNow;
					sdfNow = new SimpleDateFormat("");

					eventData.put("", sdfNow.format(new Date()));
					
					// The event is flushed at once instead of waiting for a later batch.
					GrowthyManager.getInstance().trackCustomEvent("SOCIAL", eventData);
					GrowthyManager.getInstance().flushCustomEvents();
					
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// In finally, so native code gets the success result even when building or
					// sending the Growthy event throws.
					onInviteFriendFinished(0);
				}
	        }
	        else {
	        	onInviteFriendFinished(1);
	        }
	    }
    }
}
