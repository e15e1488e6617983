/*
 * Feeds PushNotificationService a data-only message and checks the single notification it posts.
 * The "title" and "logicalPart" entries become the notification's title and text, and tapping it
 * opens MainActivity.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brinerex.chestionareautodrpcivexplicate.Service.PushNotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    @Test
    public void dataMessageBecomesNotificationThatOpensMainActivity() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Intrebari noi");
        data.put("logicalPart", "Descarca-le acum");

        // onMessageReceived is called directly on a service created through Robolectric, so no
        // message delivery is involved.
        Robolectric.buildService(PushNotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager lists every notification posted in this test, so exactly one must
        // appear.
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Intrebari noi", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Descarca-le acum", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the PendingIntent to the Intent it was built from, so the target
        // class can be compared.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
