// Stand-in for the feature-flag service's Android client's Timber logging (LDTimberLogging): that client is not
// served by any registry here. Only its log channel, which the app makes by name in its own LDLogAdapter
// (app.socket.SubscriptionUtils); the SDK keeps that channel class private, so TimberChannel is this stand-in's name.
// Each line goes to Timber (tagged with the channel's name) and so to whatever trees the app has planted.
package com.launchdarkly.sdk.android;

import android.util.Log;

import com.launchdarkly.logging.LDLogAdapter;
import com.launchdarkly.logging.LDLogLevel;
import com.launchdarkly.logging.SimpleFormat;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public final class LDTimberLogging {
    private LDTimberLogging() {
    }

    /** A named channel that writes to Timber; {@code "{}"} placeholders are filled as in LDLogAdapter. */
    public static final class TimberChannel implements LDLogAdapter.Channel {
        /**
         * Shared by all channels. In the SDK it makes Timber's DebugTree be planted at most once; this stand-in
         * plants none, and the app sets it when it opens a channel.
         */
        public static final AtomicBoolean debugTreePlanted = new AtomicBoolean(false);

        private final String name;

        public TimberChannel(String name) {
            this.name = name;
        }

        /** Every level but NONE; Timber's trees filter further. */
        @Override
        public boolean isEnabled(LDLogLevel level) {
            return level != null && level != LDLogLevel.NONE;
        }

        @Override
        public void log(LDLogLevel level, Object message) {
            write(level, String.valueOf(message));
        }

        @Override
        public void log(LDLogLevel level, String format, Object param) {
            if (isEnabled(level)) write(level, SimpleFormat.format(format, param));
        }

        @Override
        public void log(LDLogLevel level, String format, Object param1, Object param2) {
            if (isEnabled(level)) write(level, SimpleFormat.format(format, param1, param2));
        }

        @Override
        public void log(LDLogLevel level, String format, Object... params) {
            if (isEnabled(level)) write(level, SimpleFormat.format(format, params));
        }

        private void write(LDLogLevel level, String text) {
            if (!isEnabled(level)) return;
            Timber.tag(name).log(priority(level), text);
        }

        private static int priority(LDLogLevel level) {
            switch (level) {
                case DEBUG:
                    return Log.DEBUG;
                case INFO:
                    return Log.INFO;
                case WARN:
                    return Log.WARN;
                default:
                    return Log.ERROR;
            }
        }
    }
}
