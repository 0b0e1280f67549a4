package com.vivo.vcodeimpl.job;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.BackgroundExecutor;

import java.util.Locale;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public abstract class JobManager {
    /**
     * Called from the constructor to set up this manager.
     */
    public abstract void onInit();
    /**
     * Called from the constructor after {@link #onInit()} to restore pending jobs.
     */
    public abstract void onRestore();
    /**
     * Starts the given job.
     *
     * @param jobStatus the target job need to be started.
     * @return True if the service executing will continue to be executed.
     */
    public abstract boolean startJob(@NonNull JobStatus jobStatus);

    /**
     * Stops the given job.
     *
     * @param jobStatus the target job need to be stopped.
     * @return True if the service executing will continue to be executed.
     */
    public abstract boolean stopJob(@NonNull JobStatus jobStatus);

    /**
     * Called when the scheduler is deinitialized.
     */
    public abstract void onDestroy();

    /**
     * add a job to the pending queue .<p>
     *
     * @param jobStatus the target job need to be added.
     * @return true if the job was scheduled.
     */
    public abstract boolean scheduleJob(@NonNull JobStatus jobStatus);

    /**
     * remove a job from the pending queue .<p>
     *
     * @param job the target job need to be removed.
     * @return true if this job remove successfully.
     */
    public abstract boolean cancelJob(int job);

    private final Context context;
    /**
     * onInit and onRestore run inside this constructor, before subclass field initializers. A
     * subclass field set in onInit must not have an initializer, or it is overwritten afterwards.
     */
    public JobManager(Context context) {
        this.context = context;
        onInit();
        onRestore();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * calling of  {@link SmartScheduler.JobCallback#onJobScheduled}.
     *
     * @param job       the target Job about to be called by SmartScheduler.
     * @param jobStatus the target jobStatus contains given job.
     */
    private boolean invokeOnJobScheduled(@NonNull JobStatus jobStatus, @NonNull Job job, @NonNull SmartScheduler.JobCallback jobCallback) {
        // The job is marked scheduled before the callback runs, so it stays marked even if the
        // callback throws.
        try {
            jobStatus.markScheduled();
            jobCallback.onJobScheduled(getContext(), job);
            LogUtil.d("JobManager", String.format("Call onJobScheduled: %s", job.getName()));
        } catch (Throwable throwable) {
            LogUtil.e("JobManager", String.format(Locale.CHINA, "Error occurs when start job#%d", job.getId()), throwable);
            SmartScheduler.getInstance().onJobError(jobStatus, throwable);
            // The error is rethrown after reporting; the background caller catches it and still
            // finishes the job.
            throw new RuntimeException(String.format("Error occurs when calling onJobScheduled(): #%d, %s", job.getId(), job.getName()), throwable);
        }
        // Always false; callers choose the return value from the callback policy.
        return false;
    }



    /**
     * calling of {@link SmartScheduler.JobCallback#onJobScheduled}
     * based on different callback policies of given job.
     * @param jobStatus the target jobStatus need to be invoked {@link SmartScheduler.JobCallback#onJobScheduled} by SmartScheduler.
     */
    public boolean callOnJobScheduledByPolicy(@NonNull final JobStatus jobStatus) {
        final Job job = jobStatus.getJob();
        if (job == null) {
            return false;
        }
        final SmartScheduler.JobCallback jobCallback = job.getJobCallback();
        if (jobCallback == null) {
            return false;
        }
        // True means the job keeps running after this call; false means the caller treats it as
        // done.
        boolean sync = false;
        switch (job.getCallbackPolicy()) {
            case BuiltInAsyncThread:
                LogUtil.d("JobManager", String.format(Locale.CHINA, "callOnJobScheduledByPolicy:job#%d, %s, BuiltInAsyncThread", job.getId(), job.getName()));
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("JobManager", String.format(Locale.CHINA, "callOnJobScheduledByPolicy:job#%d, %s, runInBackground", job.getId(), job.getName()));
                        try {
                            invokeScheduled(JobManager.this, jobStatus, job, jobCallback);
                        } catch (RuntimeException e) {
                            // Already logged and reported through onJobError.
                        }
                        SmartScheduler.getInstance().finishJob(jobStatus.getJobId());
                    }
                });
                // True because finishJob is posted from the background thread once the callback
                // returns.
                sync = true;
                break;
            case Sync:
                invokeOnJobScheduled(jobStatus, job, jobCallback);
                break;
            case BuiltInAsyncProcess: /* Not implement yet */
                // No callback is invoked; the job is finished right away.
                SmartScheduler.getInstance().finishJob(jobStatus.getJobId());
                break;
            case CustomAsyncThread:
            case CustomAsyncProcess:
                invokeOnJobScheduled(jobStatus, job, jobCallback);
                // The callback runs here on the caller's thread, but the job is reported as still
                // running.
                sync = true;
                break;
            default:
                break;
        }
        return sync;
    }

    /**
     * Static bridge so the anonymous Runnable can reach the private invokeOnJobScheduled.
     */
    public static boolean invokeScheduled(JobManager jobManager, JobStatus jobStatus, Job job,
        SmartScheduler.JobCallback jobCallback) {
        return jobManager.invokeOnJobScheduled(jobStatus, job, jobCallback);
    }
}
