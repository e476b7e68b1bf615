/*
 * Pairs a TaskScope with the Job running in it; both are fixed at construction.
 */
package app.ui.core;

import kotlinx.coroutines.Job;

public final class ScopedTask {
    public final TaskScope scope;
    public final Job job;

    public ScopedTask(TaskScope scope, Job job) {
        this.scope = scope;
        this.job = job;
    }
}
