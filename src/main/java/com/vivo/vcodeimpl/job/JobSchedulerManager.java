/*
 * Bridges this scheduler's jobs to Android JobScheduler. The base constructor runs onInit, which
 * fetches the system JobScheduler and a ComponentName for VCodeJobService, and then onRestore,
 * which re-registers this app's persisted jobs with SmartScheduler. scheduleJob turns a Job into a
 * JobInfo whose extras carry the callback class, policy and initial delay. startJob resolves the
 * callback and passes the job to callOnJobScheduledByPolicy. A periodic job is first scheduled as
 * one delayed run while firstPeriodic is set, and only after that run starts is it scheduled again
 * as truly periodic.
 */
package com.vivo.vcodeimpl.job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.List;
import java.util.Locale;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerManager extends JobManager {

    /**
     * Assigned in onInit, which runs from the super constructor before this class's field
     * initializers. These fields must stay without initializers, or they would overwrite the
     * values set there.
     */
    private ComponentName componentName;

    private JobScheduler jobScheduler;

    public JobSchedulerManager(Context context) {
        super(context);
    }

    /**
     * Called by startJob after firstPeriodic has been cleared, so scheduleJob takes the
     * setPeriodic branch instead of the initial-delay branch.
     */
    private void rescheduleNextPeriodic(@NonNull JobStatus jobStatus) {
        if (jobStatus.getJob() != null) {
            if (jobStatus.getJob().isPeriodic()) {
                LogUtil.i("VCodeJobManager", String.format(Locale.CHINA, "Schedule for the next non-first periodic job#%d", jobStatus.getJobId()));
                scheduleJob(jobStatus);
            }
        }
    }

    /**
     * add a job to the pending queue .<p>
     *
     * @param jobStatus the target job need to be added.
     * @return true if JobScheduler accepted the job.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean scheduleJob(@NonNull JobStatus jobStatus) {
        Job job = jobStatus.getJob();
        if (job == null) {
            return false;
        }
        int result = JobScheduler.RESULT_FAILURE;
        // If onInit got no JobScheduler, result stays RESULT_FAILURE and the method returns false
        // without scheduling anything.
        if (jobScheduler != null && componentName != null) {
            /* Let JobScheduler call back the job service with the given parameters */
            JobInfo.Builder builder = new JobInfo.Builder(job.getId(),
                    componentName);

            builder.setRequiresDeviceIdle(job.isRequiresDeviceIdle())
                    .setRequiredNetworkType(job.getRequiredNetworkType())
                    .setRequiresCharging(job.isRequiresCharging())
                    .setPersisted(job.isPersisted());

            // The battery-not-low and storage-not-low constraints need API 26, so older devices
            // skip them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setRequiresBatteryNotLow(job.isRequiresBatteryNotLow())
                        .setRequiresStorageNotLow(job.isRequiresStorageNotLow());
            }

            if (job.isPeriodic()) {
                // The first run of a periodic job is built as a one-shot JobInfo delayed by the
                // initial delay. The periodic interval is applied only when startJob reschedules
                // it.
                if (jobStatus.firstPeriodic) {
                    /**
                     * A periodic Job may start with the delay
                     */
                    builder.setMinimumLatency(job.getInitialDelay());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The flex overload needs API 24; below it, only the interval is set.
                    builder.setPeriodic(job.getInterval(), job.getFlexInterval());
                } else {
                    builder.setPeriodic(job.getInterval());
                }
            } else {
                // For a non-periodic job the interval is used as the minimum delay before its
                // single run.
                builder.setMinimumLatency(job.getInterval());
            }

            // When the job already has extras, the keys below are written into that same bundle.
            PersistableBundle persistableBundle = job.getExtras() != null ? job.getExtras() : new PersistableBundle();
            // The value depends only on isPeriodic, so every periodic job stores 1 whatever its
            // firstPeriodic state.
            persistableBundle.putInt("smc_first_periodic_job", job.isPeriodic() ? 1 : 0);
            persistableBundle.putString("smc_cb_class_name", job.getCallbackClassName());
            // Stores the enum position, so the stored number depends on the declaration order of
            // the policy constants.
            persistableBundle.putInt("smc_callback_policy", job.getCallbackPolicy().ordinal());
            persistableBundle.putLong("smc_initial_delay", job.getInitialDelay());
            if (!TextUtils.isEmpty(job.getName())) {
                persistableBundle.putString("smc_job_name", job.getName());
            }
            builder.setExtras(persistableBundle);
            JobInfo jobInfo = builder.build();
            // Any pending job with this id is cancelled before the new JobInfo is submitted.
            jobScheduler.cancel(job.getId());
            try {
                result = jobScheduler.schedule(jobInfo);
            } catch (IllegalArgumentException e) {
                LogUtil.e("VCodeJobManager", " schedule error", e);
            }
        }
        LogUtil.d("VCodeJobManager", String.format(Locale.CHINA, "result: %d, addJob: %s", result, job));
        return result == JobScheduler.RESULT_SUCCESS;
    }

    @Override
    public boolean startJob(@NonNull JobStatus jobStatus) {
        Job job = jobStatus.getJob();
        if (job == null) {
            return false;
        }
        LogUtil.d("VCodeJobManager", String.format("onStartJob: %s", job));
        boolean result = false;
        // first match to the specified JobCallback.
        if(getCallback(job) != null) {
            result = callOnJobScheduledByPolicy(jobStatus);
            // First start of a periodic job: the flag is cleared before rescheduling, so the next
            // JobInfo is periodic.
            if (jobStatus.firstPeriodic){
                jobStatus.firstPeriodic = false;
                rescheduleNextPeriodic(jobStatus);
            }
        }
        // Carries the policy outcome: true for BuiltInAsyncThread and the custom async policies,
        // false for Sync, BuiltInAsyncProcess or a missing callback.
        return result;
    }

    @Override
    public void onInit() {
        componentName = new ComponentName(getContext(), VCodeJobService.class);
        // May yield null; scheduleJob, onRestore and cancelJob each check for that.
        jobScheduler = (JobScheduler) getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        LogUtil.d("VCodeJobManager", String.format(Locale.CHINA, "onInit, %s, %s", componentName, jobScheduler));
    }

    @Override
    public void onRestore() {
        if (jobScheduler == null) {
            LogUtil.d("VCodeJobManager", "onRestore fail ,job scheduler error");
            return;
        }
        List<JobInfo> jobInfoList = jobScheduler.getAllPendingJobs();
        if (jobInfoList != null && jobInfoList.size() != 0) {
            for (int i = 0; i < jobInfoList.size(); i++) {
                JobInfo jobInfo = jobInfoList.get(i);
                // Skips jobs whose service belongs to another package; the package names are
                // compared ignoring case.
                if (jobInfo.getService() != null && getContext().getPackageName().equalsIgnoreCase(jobInfo.getService().getPackageName())) { // if this job is not belonged to the context related to the jobManager,it will ignored.
                    // Checks only the numeric id range from JobIdHelper, not the pid map, so every
                    // in-range id of this package qualifies.
                    boolean forThisProcess = JobIdHelper.isJobIdInRange(jobInfo.getId());
                    LogUtil.d("VCodeJobManager", String.format(Locale.CHINA,
                            "restorePersistedJobs:jobInfo = %d, forThisProcess = %b", jobInfo.getId(),
                            forThisProcess));
                    if (forThisProcess) {
                        // Only persisted jobs are rebuilt from their JobInfo. Their callback is
                        // resolved by reflection and they are stored through putJobStatus, which
                        // wraps each in a new JobStatus.
                        if (jobInfo.isPersisted()) {
                            Job job = new Job(jobInfo);
                            job.setJobCallback(getCallback(job));
                            SmartScheduler.getInstance().putJobStatus(job);
                            LogUtil.d("VCodeJobManager", String.format(Locale.CHINA,
                                    "restorePersistedJobs:job = %d", job.getId()));
                        }
                    }
                }
            }
            LogUtil.d("VCodeJobManager", String.format("onRestore, %s, %s", componentName, jobScheduler));
        } else {
            // An empty pending list logs the same message as a missing JobScheduler.
            LogUtil.d("VCodeJobManager", "onRestore fail ,job scheduler error");
        }
    }



    /**
     * Lets the callback of the job know that the job has to stop.
     *
     * @param jobStatus the target job need to be stopped.
     * @return True if the service executing will continue to be executed.
     */
    @Override
    public boolean stopJob(@NonNull JobStatus jobStatus) {
        Job job = jobStatus.getJob();
        if (job == null) {
            return false;
        }

        // Returns whatever the callback's onJobStop returns. If it throws, the error goes to
        // onJobError and the result is false.
        SmartScheduler.JobCallback callback = getCallback(job);
        if (callback != null) {
            try {
                return callback.onJobStop(job);
            } catch (Throwable throwable) {
                LogUtil.e("VCodeJobManager", String.format(Locale.CHINA, "Error occurs when stop job#%d", job.getId()), throwable);
                SmartScheduler.getInstance().onJobError(jobStatus, throwable);
            }
        }
        return false;
    }


    /**
     * remove a job from the pending queue .<p>
     *
     * @param jobId the target job need to be removed.
     * @return true if remove job successfully.
     */
    @Override
    public boolean cancelJob(int jobId) {
        if (jobScheduler != null) {
            // Returns true whenever a JobScheduler exists, even if no job with this id was
            // pending.
            jobScheduler.cancel(jobId);
            LogUtil.i("VCodeJobManager", String.format(Locale.CHINA, "Job#%d is removed.", jobId));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the callback of the job, or creates one by reflection from its callback class name.
     */
    private SmartScheduler.JobCallback getCallback(@NonNull Job job) {
        // A callback already set on the job wins. Reflection is tried only when none is set and a
        // class name is present.
        SmartScheduler.JobCallback jobCallback = job.getJobCallback();
        if (jobCallback == null) {
            if (!TextUtils.isEmpty(job.getCallbackClassName())) {
                LogUtil.d("VCodeJobManager", String.format("getCallbackFromJob: reflecting from  %s", job.getCallbackClassName()));
                try {
                    Class<SmartScheduler.JobCallback> callbackClass = SmartScheduler.JobCallback.class;
                    Class<?> targetClass = Class.forName(job.getCallbackClassName());
                    // A class that does not implement JobCallback is ignored and null is returned.
                    // newInstance needs an accessible no-argument constructor, otherwise the
                    // caught exceptions are logged and null is returned.
                    if (callbackClass.isAssignableFrom(targetClass)) {
                        jobCallback = (SmartScheduler.JobCallback) targetClass.newInstance();
                    }
                } catch (ClassNotFoundException e) {
                    LogUtil.e("VCodeJobManager", "Reflecting class failed: ", e);
                } catch (IllegalAccessException e) {
                    LogUtil.e("VCodeJobManager", "Reflecting class failed:", e);
                } catch (InstantiationException e) {
                    LogUtil.e("VCodeJobManager", "Reflecting class failed:", e);
                }
            }
        }
        return jobCallback;
    }

    /**
     * There are no resources to release here.
     */
    @Override
    public void onDestroy() {
    }
}
