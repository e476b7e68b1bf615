package app.sync;

import kotlinx.coroutines.Dispatchers;
import logging.Logger;

public abstract class SyncConstants {
    /**
     * Shared logger for the sync package, taken from the one Dispatchers exposes.
     */
    public static final Logger logger = Dispatchers.logger;
}
