/*
 * Turns a received intent into a posted notification: NotificationHelper builds it from the
 * extras, and it is posted under the intent's request code.
 */
package com.tordenor.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts the notification that a broadcast describes, under the broadcast's request code.
 */
class NotificationHandler {

    void handle(Context context, Intent intent) throws Exception {
        // A missing request code gives -1, which then serves as the notification id as well.
        int requestCode = intent.getIntExtra(Event.FIELD_REQUEST_CODE, -1);
        Notification notification = new NotificationHelper(false).createNotification(context, intent, requestCode);
        if (notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later a notification needs an existing channel; one is created only once,
        // with the package name as its id and the app label as its visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(context.getPackageName()) == null) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(
                new NotificationChannel(context.getPackageName(), name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting again with the same request code replaces the earlier notification of that code.
        manager.notify(requestCode, notification);
    }
}
