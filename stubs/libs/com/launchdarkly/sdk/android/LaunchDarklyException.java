// Stand-in for the feature-flag service's Android client exception: that client is not served by any registry here.
// Thrown or handed back by the stand-in LDClient (no client yet, an invalid context, a failed flag fetch).
package com.launchdarkly.sdk.android;

public class LaunchDarklyException extends Exception {
    public LaunchDarklyException(String message) {
        super(message);
    }

    public LaunchDarklyException(String message, Throwable cause) {
        super(message, cause);
    }
}
