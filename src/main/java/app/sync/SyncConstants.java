package app.sync;

import kotlinx.coroutines.Dispatchers;
import logging.Logger;

public abstract class SyncConstants {
    /**
     * Shared logger for the sync package: the app's logger, which hands each call to the log's trees.
     */
    public static final Logger logger = new Logger();
}
