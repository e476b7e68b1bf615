/*
 * Builds a ComponentName for the androidx.work SystemJobService from the application context
 * rather than the context passed in, and keeps it as component. TAG is a log tag built by LogTags.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import logging.LogTags;

public final class JobComponentConverter {
    public static final String TAG = LogTags.tag("SystemJobInfoConverter");
    public final ComponentName component;

    public JobComponentConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        ComponentName componentName = new ComponentName(applicationContext, SystemJobService.class);
        this.component = componentName;
    }
}
