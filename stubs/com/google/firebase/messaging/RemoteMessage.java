// Stand-in for the Firebase Cloud Messaging message (the real client does not resolve here): carries
// the data payload that getData() returns.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
