package com.prineza.quizgo.Services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives push messages while the app is running; the message body goes to handleNotification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Get body from remoteMessage
        String notificationBody = remoteMessage.getNotification().getBody();


        handleNotification(notificationBody);
    }

    /**
     * Gets the notification body text, which may be null; it currently does nothing with it.
     */
    private void handleNotification(String notificationBody) {

    }
}
