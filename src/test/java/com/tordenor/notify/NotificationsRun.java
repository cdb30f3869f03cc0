/*
 * Drives the notification receiver end to end under Robolectric. Four broadcasts are built by
 * NotificationReceiverTest.alarm, each with different extras, and sent from the application. The
 * main looper is then run so the broadcasts are delivered, and each resulting notification is read
 * back from the shadow NotificationManager and printed. Nothing is asserted.
 */
package com.tordenor.notify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sends the game's notification broadcasts as its alarm would and prints what was posted (see README). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsRun {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(NotificationReceiverTest.alarm(app, 1, "Energy full", "Come back and play")
            .putExtra(Event.FIELD_OPTION_ACTIVITY, "com.unity3d.player.ISReferrer"));
        app.sendBroadcast(NotificationReceiverTest.alarm(app, 2, "Sale", "Half price")
            .putExtra(Event.FIELD_URL, "https://example.org/sale"));
        // Empty title and text, to show what the receiver posts, if anything, for a blank alarm.
        app.sendBroadcast(NotificationReceiverTest.alarm(app, 3, "", ""));
        app.sendBroadcast(NotificationReceiverTest.alarm(app, 4, "No target", "neither activity nor URL"));
        // Broadcasts are queued on the main looper, so no receiver runs and nothing is posted
        // until it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Looks up ids 1 to 4, the numbers passed to alarm above; where nothing was posted under
        // an id, the line reads none.
        for (int id = 1; id <= 4; id++) {
            Notification n = shadowOf(manager).getNotification(id);
            System.out.println("notification " + id + ": " + (n == null ? "none"
                : n.extras.getString(Notification.EXTRA_TITLE) + " | " + n.extras.getString(Notification.EXTRA_TEXT)
                + " | info " + n.extras.getString(Notification.EXTRA_INFO_TEXT) + " | icon " + n.getSmallIcon().getResId()
                + " | channel " + n.getChannelId() + " | opens " + shadowOf(n.contentIntent).getSavedIntent()));
        }
    }
}
