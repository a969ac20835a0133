package com.prineza.quizgo.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.prineza.quizgo.Loading;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives push messages while the app is running; the notification's body goes to
 * handleNotification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Get body from remoteMessage; a data-only message has no notification to show
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String notificationBody = remoteMessage.getNotification().getBody();


        handleNotification(notificationBody);
    }

    /**
     * Shows the notification body text, which may be null; a tap on it opens Loading.
     */
    private void handleNotification(String notificationBody) {
        String channelId = "quizgo";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "QuizGo", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, Loading.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("QuizGo")
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(0, builder.build());
    }
}
