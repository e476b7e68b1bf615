/*
 * Three sync lifecycle states: idle, actively syncing, and stopped.
 */
package app.sync4;

public enum SyncState {

    IDLE,

    SYNCING,

    STOPPED;

}
