// Stand-in for the failure callback of the Android services task library: that library is not on this build's class path.
// Plain stand-in, only what the push-token call needs.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
