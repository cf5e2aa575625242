/*
 * Turns each incoming cloud message that carries a notification payload into a local notification
 * with a custom layout, which opens WelcomeActivity when tapped. After any message, with or
 * without that payload, it asks the installations service for a refreshed token and passes the
 * resulting string to onNewToken, which only logs it.
 */
package com.zalsanex.KanakkuBook;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalsanex.DailyExpensesBook.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages skip the notification and go straight to the token step.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();

            // Create an intent to open the app when tapped
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setAutoCancel(true);
            // The first value is the delay before vibrating, then on and off periods alternate,
            // each 1000 ms.
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            builder.setVibrate(pattern);
            builder.setOnlyAlertOnce(true);

            // Create a styled notification
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(pendingIntent);
            RemoteViews expandedView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notifications);
            expandedView.setTextViewText(R.id.title, title);
            expandedView.setTextViewText(R.id.message, message);
            expandedView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
            // The RemoteViews layout replaces the standard content and is filled with the
            // payload's title and body.
            builder.setContent(expandedView);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist from Android 8.0, API 26; there the "notification_channel" id used by
            // the builder must exist before notify, and creating it again on later messages does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("notification_channel", "web_app", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The id is fixed at 0, so each new message replaces the previous notification instead
            // of adding another.
            notificationManager.notify(0, builder.build());
        }

        // getToken(true) forces a refresh and returns a Task, and the string passed on is that
        // Task's string form.
        String token = FirebaseInstallations.getInstance().getToken(true).toString();
        onNewToken(token);
    }

    @Override
    public void onNewToken(String token) {
        Log.d("FCM Service Token", "Refreshed token: " + token);
    }

}
