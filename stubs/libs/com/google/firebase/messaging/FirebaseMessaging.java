// Stand-in for the push-messaging client (FirebaseMessaging): push can't be had here, so this is a plain stand-in.
// It hands out one device token per process (random, so no two runs share one); nothing is ever pushed.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = "local-device-" + UUID.randomUUID();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** The device's push token. */
    public Task<String> getToken() {
        return Task.forResult(token);
    }
}
