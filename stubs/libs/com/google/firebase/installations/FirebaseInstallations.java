// Stand-in for the installation-id client (FirebaseInstallations): that library is not on this build's class path
// and its service can't be had here, so this is a plain stand-in.
// It hands out one installation id per process (random, so no two runs share one).
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;
    private final String id = UUID.randomUUID().toString();

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    /** This app installation's id. */
    public Task<String> getId() {
        return Task.forResult(id);
    }
}
