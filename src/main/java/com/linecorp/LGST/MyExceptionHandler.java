/*
 * Logs an uncaught exception, starts restartClass in a new task through the held activity, and
 * then kills its own process so the crashed state does not go on running.
 */
package com.linecorp.LGST;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Restarts the given activity class in a new task when an exception is not caught, then ends the
 * crashed process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "MyExceptionHandler";

	private final Activity activity;
	private final Class<?> restartClass;

	public MyExceptionHandler(Activity activity, Class<?> restartClass) {
		this.activity = activity;
		this.restartClass = restartClass;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "Uncaught exception in " + thread.getName() + ", restarting " + restartClass.getName(), ex);

		Intent intent = new Intent(activity, restartClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);

		// The kill comes after startActivity, so the restart is already requested when the process
		// ends, and the handler never hands the exception on to any other handler.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
