/*
 * Receives push-service callbacks and turns each pushed message into a notification; registration,
 * unregistration and errors are only logged. setNotification briefly wakes the screen and builds a
 * deep-link URI carrying the push's trackId. It picks a title from the device language, config or
 * the app name, then posts under a fresh id from a shared counter, so messages stack instead of
 * replacing each other.
 */
package com.linecorp.LGST;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.linecorp.lgcore.util.LGCoreUtil;
import com.nhn.npush.BaseIntentService;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class NPushIntentService extends BaseIntentService {

	public final static String TAG    			= "TEN";

    public NPushIntentService() {
        super();
    }

    @Override
    public void onRegistered( Context context, String registrationId, int registerType ) {
        Log.i("NPushIntentService", "onRegistered(): registrationId : " + registrationId);
    }

    @Override
    protected void onError(Context context, String errorId, int errorType) {
        // !! 에러 발생 시, 해당 함수로 에러 ID가 전달됨
    	Log.i("NPushIntentService", "onError() errorId: " + errorId + ", message: " + errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent, String message, int pushType) {
        // !! 푸시 메시지가 전달되면 해당 함수가 호출 됨을 유의

        Log.i("NPushIntentService", "onMessage() payload: " + message);
        Log.i("NPushIntentService", "onMessage() getExtras: " + intent.getExtras().toString());


		// The raw payload becomes the notification text; the intent is passed only for its trackId
		// extra.
		setNotification(context, intent, message);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId, int registerType) {
        // !! 해당 단말(device)이 Push 서버로부터 등록 해제 성공 시 호출됨
        Log.i("NPushIntentService", "onUnregistered(): registrationId : " + registrationId);

    }

    /**
     * Shared by every call in the process; incrementAndGet makes the first id 2 and each later id
     * distinct.
     */
    static AtomicInteger atomicInteger = new AtomicInteger(1);
    
    public static void setNotification(Context context, Intent intent, String message) {

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "NPush_GCM");
		// The timed acquire lets the lock lapse by itself after five seconds, so no release call
		// is needed.
		wakeLock.acquire(5*1000);

        // Stays empty when the push carries no trackId, so the URI ends in "trid=" with no value.
        String trackId = "";
        // 푸시 extras에서 "trackId"를 가져옴.
        if (intent.getExtras().getString("trackId") != null) {
            trackId = intent.getExtras().getString("trackId");
        }
        String prefixUri = "LGUT://?trtype=push&trid=";
        String title;
        	// Devices whose language is Chinese get a fixed title; others read push.title from
        	// config, defaulting to empty.
        	if(Locale.getDefault().getLanguage().equals("zh")) {
        		title = "[LINE] 全民網球";
        	}else {
        		title = LGCoreUtil.getInstance().getProperty("push.title","");
        	}

        Log.d(TAG, " title:"+title);
        Log.d(TAG, "prefixUri:"+prefixUri);
        Log.d(TAG, "payload:"+message);
        Log.d(TAG, "trackId:"+trackId);

        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(prefixUri+trackId));

        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notiMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        Resources res = context.getResources();
		Log.d(TAG, context.getPackageName()+":drawable/ic_stat");
        Log.d(TAG, " check title:"+title);
        
        // Falls back to the app_name string resource when config gave an empty title.
        if(title.isEmpty()){
        	int resTitle = res.getIdentifier("app_name", "string", context.getPackageName());     	
        	title = context.getString(resTitle);
        	
        	Log.d(TAG, " re-set title:"+title);
        }

        // Finds ic_stat by its qualified resource name at runtime instead of through a generated R
        // field.
        mBuilder.setSmallIcon(res.getIdentifier(context.getPackageName()+":drawable/ic_stat", null, null));
        mBuilder.setTicker(title);
        mBuilder.setWhen(System.currentTimeMillis());
        // The count shown is always 99, however many pushes arrived.
        mBuilder.setNumber(99);
        mBuilder.setContentTitle(title);

        // BigTextStyle lets a long message expand beyond the single collapsed line set just below.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);

        mBuilder.setStyle(style);
        mBuilder.setContentText(message);
        mBuilder.setContentIntent(pIntent);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        mBuilder.setAutoCancel(true);

        notiMgr.notify(atomicInteger.incrementAndGet(), mBuilder.build());

    }
}
