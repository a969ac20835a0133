/*
 * Checks under Robolectric that the messaging service posts a notification only for a message that
 * carries a notification payload, and that this notification opens Loading through its own
 * channel. It also checks that two plain screens each show exactly one text, their title.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.prineza.quizgo.NotePad.AddExam;
import com.prineza.quizgo.QuickQuestion.QuickQuestionList;
import com.prineza.quizgo.Services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PushAndPlainScreensTest extends AppHarness {

    @Test
    public void pushMessageShowsANotificationThatOpensLoading() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("quiz", "ready");
        service.onMessageReceived(new RemoteMessage(data));
        // A data-only message, with no gcm.notification keys, must leave the manager with no
        // notification.
        assertEquals(0, shadowOf(manager).size());

        Bundle message = new Bundle();
        message.putString("gcm.notification.body", "A new quiz is ready");
        // The "gcm.n.e" flag of "1" marks the bundle as a notification message, so the
        // RemoteMessage has a notification whose body is the text set above.
        message.putString("gcm.n.e", "1");
        service.onMessageReceived(new RemoteMessage(message));

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("A new quiz is ready", shadowOf(shown).getContentText());
        // The channel that the notification names must already exist in the manager, so the
        // service has to create it before posting.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        // Tapping the notification must start Loading, the same screen the app starts on.
        assertEquals(Loading.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void addExamAndQuickQuestionsShowTheirLayouts() {
        // Each list holds a single text, so each layout shows nothing but its title.
        assertEquals(List.of("විභාග එකතු කරන්න"), texts(start(AddExam.class).findViewById(android.R.id.content)));
        assertEquals(List.of("ඉක්මන් ප්‍රශ්න"), texts(start(QuickQuestionList.class).findViewById(android.R.id.content)));
    }
}
