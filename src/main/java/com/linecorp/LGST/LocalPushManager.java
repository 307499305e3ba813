/*
 * Receives a broadcast and turns it into a notification that opens MainNativeActivity when tapped.
 * The text comes from the "message" string extra and the id from the "type" int extra. So each
 * type keeps one notification slot, and a later broadcast of that type replaces the earlier one.
 */
package com.linecorp.LGST;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class LocalPushManager extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		int notificationId = 0;

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent mIntent = new Intent(context, MainNativeActivity.class);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one matching PendingIntent across
		// broadcasts rather than creating a new one each time.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Bundle bundle = intent.getExtras();
		NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(
				context);
		mCompatBuilder.setSmallIcon(R.drawable.ic_launcher);
		mCompatBuilder.setTicker("NotificationCompat.Builder");
		mCompatBuilder.setWhen(System.currentTimeMillis());
		mCompatBuilder.setNumber(1);
		mCompatBuilder.setContentTitle("Ultimate Tennis");
		mCompatBuilder.setContentText(bundle.getString("message"));
		mCompatBuilder.setDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		mCompatBuilder.setContentIntent(pendingIntent);
		mCompatBuilder.setAutoCancel(true);

		// For example, type 3 gives id 2237; a missing "type" extra reads as 0, giving 2234.
		notificationId = 2234 + bundle.getInt("type");
	
		nm.notify(notificationId, mCompatBuilder.build());
	}
}
