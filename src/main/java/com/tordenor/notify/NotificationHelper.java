/*
 * Builds a system notification from extras on an incoming Intent, with a tap target that opens
 * either a named activity or a link URL. createNotification reads the extras and returns null or
 * throws when nothing usable is supplied. It builds through NotificationCompat below Android O and
 * through the framework builder with a channel id from O onward. The debug flag only controls
 * whether large-icon failures are logged.
 */
package com.tordenor.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

class NotificationHelper {
    private static final String TAG = "NotificationHelper";

    /**
     * When true, large-icon decoding failures are written to the log; otherwise they are dropped
     * silently.
     */
    boolean debug = false;

    public NotificationHelper(boolean debug) {
        this.debug = debug;
    }

    public Notification createNotification(Context context, Intent intent, int requestCode) throws Exception {
        String title = intent.getStringExtra(Event.FIELD_TITLE);
        String text = intent.getStringExtra(Event.FIELD_TEXT);

        // Null is returned only when title and text are both empty and requestCode is not -1; with
        // requestCode -1 and no text, building continues with empty content.
        if (
            (TextUtils.isEmpty(title) && (TextUtils.isEmpty(text) && requestCode != -1))
        ) {
            return null;
        }

        String contentInfo = intent.getStringExtra(Event.FIELD_INFO);
        String linkUrl = intent.getStringExtra(Event.FIELD_URL);

        // Falls back to the application's own icon when no icon extra is present.
        int icon = intent.getIntExtra(Event.FIELD_ICON, context.getApplicationInfo().icon);

        Intent notifyIntent = null;

        String clazz = intent.getStringExtra(Event.FIELD_OPTION_ACTIVITY);
        // Class.forName throws if the name does not resolve, and that exception propagates to the
        // caller.
        if (!TextUtils.isEmpty(clazz)) {
            notifyIntent = Event.create(
                context, Class.forName(clazz), requestCode, text, title, linkUrl, icon
            );
        }

        // A link URL takes precedence over an activity class
        if (!TextUtils.isEmpty(linkUrl)) {
            notifyIntent = Event.create(
                Intent.ACTION_VIEW, requestCode, linkUrl
            );
        }

        // Reached when neither an activity class nor a link URL was supplied.
        if (notifyIntent == null) {
            throw new IllegalArgumentException("Not defined intent type");
        }

        // Below Android O no channel is used and default sound is requested explicitly; the later
        // branch sets no defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // FLAG_UPDATE_CURRENT keeps an existing PendingIntent for the same requestCode and
            // matching intent but replaces its extras with those of notifyIntent.
            NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            notifyIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    );

            if (!TextUtils.isEmpty(contentInfo)) {
                notificationBuilder.setContentInfo(contentInfo);
            }

            try {
                // A failed decode is caught, so the notification is still built, just without a
                // large icon.
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
            } catch (Exception e) {
                if (debug) Log.e(TAG, "Failed to set large icon " + e);
            }

            // getNotification is used before Jelly Bean, build from then on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                return notificationBuilder.getNotification();
            else
                return notificationBuilder.build();
        } else {
            // The package name is used as the notification channel id
            String channelId = context.getPackageName();

            Notification.Builder notificationBuilder = new Notification.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        requestCode,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                );

            if (!TextUtils.isEmpty(contentInfo)) {
                notificationBuilder.setContentInfo(contentInfo);
            }

            try {
                // As in the older branch, a decode failure only skips the large icon.
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
            } catch (Exception e) {
                if (debug) Log.e(TAG, "Failed to set large icon " + e);
            }

            return notificationBuilder.build();
        }

    }
}
