/*
 * Sends broadcasts to NotificationReceiver and checks, through Robolectric's
 * ShadowNotificationManager, which notification is posted and which intent its content
 * PendingIntent holds. alarm builds the broadcast with request code, title, text, info and icon
 * extras. send broadcasts it, idles the main looper so the receiver runs, and returns the shadow
 * manager. The request code is used as the notification id. A notification is posted only when
 * title and text are non-empty and an activity or a URL target is given; a URL wins over an
 * activity.
 */
package com.tordenor.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalletia.hopeless.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A broadcast as the game's alarm sends it. */
    static Intent alarm(Application app, int requestCode, String title, String text) {
        return new Intent(app, NotificationReceiver.class)
            .putExtra(Event.FIELD_REQUEST_CODE, requestCode)
            .putExtra(Event.FIELD_TITLE, title)
            .putExtra(Event.FIELD_TEXT, text)
            .putExtra(Event.FIELD_INFO, "x3")
            .putExtra(Event.FIELD_ICON, R.drawable.ic_stat_notif);
    }

    private ShadowNotificationManager send(Intent broadcast) {
        app.sendBroadcast(broadcast);
        // The broadcast is queued to the main looper, so idling is what makes the receiver run
        // before the manager is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
    }

    private static Intent opened(Notification notification) {
        // Returns the Intent the PendingIntent was created with, i.e. what tapping the
        // notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void broadcastPostsTheNotificationThatOpensTheActivity() {
        ShadowNotificationManager manager = send(alarm(app, 7, "Energy full", "Come back and play")
            .putExtra(Event.FIELD_OPTION_ACTIVITY, "com.unity3d.player.ISReferrer"));
        Notification notification = manager.getNotification(7);
        assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("x3", notification.extras.getString(Notification.EXTRA_INFO_TEXT));
        assertEquals(R.drawable.ic_stat_notif, notification.getSmallIcon().getResId());
        // The notification's channel id is the app's package name.
        assertEquals(app.getPackageName(), notification.getChannelId());
        assertEquals("com.unity3d.player.ISReferrer", opened(notification).getComponent().getClassName());
        // The intent that opens the activity carries the broadcast's extras, the title among them.
        assertEquals("Energy full", opened(notification).getStringExtra(Event.FIELD_TITLE));
    }

    @Test
    public void urlWinsOverTheActivity() {
        Notification notification = send(alarm(app, 8, "Sale", "Half price")
            .putExtra(Event.FIELD_OPTION_ACTIVITY, "com.unity3d.player.ISReferrer")
            .putExtra(Event.FIELD_URL, "https://example.org/sale")).getNotification(8);
        // With both targets set, the content intent is ACTION_VIEW on the URL, not the activity.
        assertEquals(Intent.ACTION_VIEW, opened(notification).getAction());
        assertEquals("https://example.org/sale", opened(notification).getDataString());
    }

    @Test
    public void emptyTitleAndTextOrNoTargetPostNothing() {
        ShadowNotificationManager manager = send(alarm(app, 9, "", "").putExtra(Event.FIELD_URL, "https://example.org"));
        // Reassigning keeps the last manager, which is enough to check both ids: empty title and
        // text with a URL, and a full alarm with no target, each post nothing.
        manager = send(alarm(app, 10, "Title", "Text"));
        assertNull(manager.getNotification(9));
        assertNull(manager.getNotification(10));
        assertTrue(manager.getAllNotifications().isEmpty());
    }
}
