/*
 * Receives Firebase Cloud Messaging pushes and shows each one as a system notification.
 * onMessageReceived hands the message to showNotification. On Android 8.0 and later that method
 * first registers the channel, then copies the title and logicalPart keys of the message's data
 * map into a Data object and builds the notification from it. Tapping the notification opens
 * MainActivity, and new tokens are only logged.
 */
package com.brinerex.chestionareautodrpcivexplicate.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brinerex.chestionareautodrpcivexplicate.MainActivity;
import com.brinerex.chestionareautodrpcivexplicate.Model.Data;
import com.brinerex.chestionareautodrpcivexplicate.R;

import java.util.Random;

public class PushNotificationService extends FirebaseMessagingService {
    /**
     * Serves as the channel ID both when the channel is registered and when each notification is
     * built, so the two uses must stay equal.
     */
    private static final String CHANNEL_ID = "com.brinerex.chestionareautodrpcivexplicate";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d("FCM_TOKEN", "onNewToken: " + token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        Log.d("TITLE_CHECKING", "" + message.getData());
        showNotification(message);
    }

    private void showNotification(RemoteMessage message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        showNotification(retrieveNotificationContent(message));
    }

    private Data retrieveNotificationContent(RemoteMessage message) {
        // Map.get returns null for a missing key, so a push without these keys gives a
        // notification with no heading or body text.
        String title = message.getData().get("title");
        String logicalPart = message.getData().get("logicalPart");
        Log.d("TITLE_CHECKING", "retrieveNotificationContent: " + title + " -> " + logicalPart + " -> " + message.getData());
        return new Data(title, logicalPart);
    }

    private void showNotification(Data data) {
        // From Android 12 on, a PendingIntent must state whether it is mutable. Request code 0
        // with an equal intent means every notification shares one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(data.getTitle())
                .setContentText(data.getLogicalPart())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.teal_700))
                .setVibrate(new long[] {1000,1000,1000,1000,1000})
                .build();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // A random ID keeps each notification as its own entry rather than replacing the last one;
        // two equal draws would overwrite.
        notificationManagerCompat.notify(new Random().nextInt(),notification);
    }

    private void createNotificationChannel() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,name,importance);


            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Registering an ID that already exists adds no second channel, so calling this for
            // every message is harmless.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onMessageSent(@NonNull String messageId) {
        super.onMessageSent(messageId);

    }

}
