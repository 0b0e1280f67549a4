/*
 * Callback through which a job reports completion and whether it wants rescheduling.
 */
package app.job;

import com.vivo.vcodeimpl.job.JobStatus;

public interface JobCallback {
    boolean notifyJobFinished(JobStatus jobStatus, boolean wantsReschedule);
}
