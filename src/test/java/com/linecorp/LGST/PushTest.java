/*
 * Checks that local alarms set by the engine and messages reaching the push intent service both
 * end as notifications. Local pushes go through AlarmManager and are fired by hand. Server pushes
 * are fed to NPushIntentService, whose results appear off the test thread, so they are waited for
 * with await. Notifications are found by their text, and each tap intent is checked for the launch
 * uri carrying the message's trackId.
 */
package com.linecorp.LGST;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.linecorp.lgcore.LGNpush;
import com.nhn.npush.BaseIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends GameTestBase {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String text(Notification notification) {
        // Reads the body text; a notification without a text extra throws here and fails the test.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void localPushAlarmPostsANotificationPerType() {
        long now = System.currentTimeMillis();
        // time is in seconds, so the smaller value, 60, gives a trigger at least 60 000 ms after
        // now, as the loop asserts for both alarms.
        MainNativeActivity.jniSetLocalPush("{\"type\":3,\"message\":\"Your coach is waiting\",\"time\":120}");
        MainNativeActivity.jniSetLocalPush("{\"type\":5,\"message\":\"Daily match\",\"time\":60}");

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertTrue(alarm.getTriggerAtMs() >= now + 60_000);
            // Each alarm is fired in turn, and idle() afterwards runs the main looper before the
            // notifications are read.
            alarms.fireAlarm(alarm);
        }
        idle();
        // Types 3 and 5 land under separate notification ids, so the second one does not replace
        // the first.
        assertEquals("Your coach is waiting", text(notifications().getNotification(2237)));
        assertEquals("Daily match", text(notifications().getNotification(2239)));
    }

    private void deliverToPushService(Intent intent) {
        // Each delivery builds a new service instance and starts it once with start id 1.
        Robolectric.buildService(NPushIntentService.class, intent).create().startCommand(0, 1);
    }

    private Notification notificationSaying(String message) {
        for (Notification notification : notifications().getAllNotifications()) {
            if (text(notification).equals(message)) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void serverPushRegistersThenTurnsMessagesIntoNotifications() throws Exception {
        deliverToPushService(new Intent(BaseIntentService.ACTION_REGISTRATION)
                .putExtra(BaseIntentService.EXTRA_REGISTRATION_ID, "device-7"));
        // The registration id is stored off the test thread, so the test polls until LGNpush
        // reports it.
        await(() -> "device-7".equals(LGNpush.getNPushDeviceId()));

        deliverToPushService(new Intent(BaseIntentService.ACTION_RECEIVE)
                .putExtra(BaseIntentService.EXTRA_MESSAGE, "Match tonight").putExtra("trackId", "t9"));
        deliverToPushService(new Intent(BaseIntentService.ACTION_RECEIVE)
                .putExtra(BaseIntentService.EXTRA_MESSAGE, "Rematch?").putExtra("trackId", "t10"));
        // Two messages must leave two notifications, so the second message does not take the first
        // one's place.
        await(() -> notifications().size() == 2);

        Notification first = notificationSaying("Match tonight");
        assertEquals("Tennis News", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap intent uses the LGUT scheme with trtype=push and the message's trackId as trid.
        assertEquals("LGUT://?trtype=push&trid=t9", shadowOf(first.contentIntent).getSavedIntent().getDataString());
        assertEquals("LGUT://?trtype=push&trid=t10",
                shadowOf(notificationSaying("Rematch?").contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void setNotificationOpensTheAppIdUri() {
        // setNotification takes any intent holding trackId and posts the same titled notification
        // with the same tap uri.
        MainNativeActivity.setNotification(app, new Intent().putExtra("trackId", "t1"), "New season");
        Notification notification = notificationSaying("New season");
        assertEquals("Tennis News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("LGUT://?trtype=push&trid=t1", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }
}
