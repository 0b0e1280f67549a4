package com.vivo.vcodeimpl.job;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.util.HashSet;
import java.util.Iterator;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SmartScheduler {
    /**
     * @see #getInstance()
     */
    private static final SmartScheduler instance = new SmartScheduler();
    /**
     * @see #notifyJobFinished(int, boolean)
     */
    private JobScheduleHandler scheduleHandler;
    /**
     * Jobs that are still pending, keyed by job id.
     *
     * @see #addJob(Job)
     * @see #removeJobStatus(int, boolean)
     */
    private SparseArray<JobStatus> pendingJobs;

    /**
     * JobManagers keyed by the scheduler type of a job.
     *
     * @see #init()
     */
    private SparseArray<JobManager> jobManagers;

    /**
     * Initialized flag.
     *
     * @see #init()
     * @see #deinit()
     */
    private boolean inited;
    private Context context;

    private final HashSet<JobExecuteListener> listeners;

    private SmartScheduler() {

        this.listeners = new HashSet<>(5);
        if (TrackerConfigImpl.getInstance() == null || TrackerConfigImpl.getInstance().getContext() == null) {
            return;
        }
        context = TrackerConfigImpl.getInstance().getContext();

        pendingJobs = new SparseArray<>();
        jobManagers = new SparseArray<>();

        scheduleHandler = new JobScheduleHandler();
    }

    /**
     * unique one instance.
     *
     * @return instance
     */
    public static SmartScheduler getInstance() {
        return instance;
    }


    /**
     * Get a pending job by its id.
     *
     * @param jobStatusId jobStatusId of JobStatus.
     * @return the job, or null if there is none.
     */
    private Job getJobFromStatus(int jobStatusId) {
        JobStatus jobStatus = pendingJobs.get(jobStatusId);
        return jobStatus != null ? jobStatus.getJob() : null;
    }

    /**
     * Initialize SmartScheduler and register the {@link JobSchedulerManager}.
     */
    public synchronized void init() {
        if (inited) {
            LogUtil.w("SmartScheduler", "Inited, ignore!!");
            return;
        }
        // Key 1 is the scheduler type this manager serves. Building it runs onRestore, which
        // refills pendingJobs from JobScheduler.
        jobManagers.put(1, new JobSchedulerManager(context));
        inited = true;
    }


    /**
     * Clears the pending jobs and destroys all JobManagers.
     */
    public synchronized void deinit() {
        if (!inited) {
            LogUtil.w("SmartScheduler", "Not inited yet!!");
            return;
        }

        inited = false;
        // Managers stay registered; a later init replaces the type-1 entry with a new manager.
        pendingJobs.clear();

        for (int i = 0; i < jobManagers.size(); i++) {
            JobManager job = jobManagers.valueAt(i);
            if (job != null) {
                job.onDestroy();
            }
        }
    }



    /**
     *
     * @param jobId the unique key of jobStatus.
     * @return true if there is a job, or false
     */

    public boolean removeJob(int jobId) {
        return removeJobStatus(jobId, true);
    }


    /**
     * calling the stop action of a job.
     *
     * @see JobManager#stopJob(JobStatus)
     *
     * @param jobId the id of job stop job.
     * @return <b>{@literal success}</b> whether given jobStatusId {@literal stop successfully}.
     */
    public boolean handleJobStop(int jobId) {
        LogUtil.d("SmartScheduler", hashCode() + "-onStopJob:" + jobId);
       // Only ids recorded by JobIdHelper.generateJobId in this process pass. Jobs restored at
       // startup are skipped until the same id is generated here again.
       if(!JobIdHelper.isJobForThisProcess(jobId)) {
           LogUtil.w("SmartScheduler", "Skip to handleJobStop:" + jobId + ", it is not for this process.");
           return false;
       }
        JobStatus jobStatus = getJobStatus(jobId);
        if (null == jobStatus) {
            return false;
        }

        Job job = jobStatus.getJob();
        if (job == null) {
            return false;
        }

        JobManager manager = getJobManager(job);
        boolean result = false;
        if (manager != null) {
            result = manager.stopJob(jobStatus);
        }
        // Finishing marks the job stopped and notifies listeners, but the job stays pending.
        onJobFinished(jobStatus);
        scheduleHandler.clearCallback(jobStatus);

        return result;
    }

    /**
     * calling the start action of a job.
     *
     * @see JobManager#startJob(JobStatus)
     *
     * @param jobId the id of job start job.
     * @return <b>{@literal success}</b> whether given jobStatusId {@literal start successfully}.
     */
    public  boolean handleJobStart(int jobId, @NonNull final JobServiceCallback jobCallBack, final Object jobCallBackObj) {
        if (!JobIdHelper.isJobForThisProcess(jobId)) {
            LogUtil.w("SmartScheduler", "Skip to handleJobStart:" + jobId + ", it is not for this process.");
            return false;
        }
        JobStatus jobStatus = getJobStatus(jobId);
        if (null == jobStatus) {
            LogUtil.e("SmartScheduler", "Failed to handleJobStart:" + jobId + ", jobStatus is not found in the pending list.");
            return false;
        }
        Job job = jobStatus.getJob();
        if (job == null) {
            LogUtil.e("SmartScheduler", "Failed to handleJobStart:" + jobId + ", jobStatus is not found in the pending list.");
            return false;
        }
        // Listeners hear of the start before the manager runs the job.
        onJobStarted(jobStatus);
        JobManager manager = getJobManager(job);
        boolean result = false;
        if (manager != null) {
            scheduleHandler.bindCallback(jobStatus, jobCallBack, jobCallBackObj);
            result = manager.startJob(jobStatus);
        }
        // False means the job ran synchronously or had no manager, so it completes here. True
        // leaves completion to a later notifyJobFinished.
        if (!result) {
            onJobCompleted(jobStatus);
            scheduleHandler.clearCallback(jobStatus);
        }
        return result;
    }

    /**
     * Get JobManager associated with given Job.
     *
     * @param job the job to be processed.
     * @return JobManager will return when given parameter {@code job} is not null and a manager is registered,
     * otherwise, null will return.
     */
    public JobManager getJobManager(Job job) {
        // jobManagers is null when the constructor found no context.
        if (job == null || jobManagers == null) {
            return null;
        }
        return jobManagers.get(job.getSchedulerType());
    }

    /**
     * Get a job by jobStatusId, if given jobStatusId is not exist, null will return.
     *
     * @param jobId jobStatusId of JobStatus.
     * @return the instance of JobStatus or null.
     */
    public JobStatus getJobStatus(int jobId) {
        // Reads under the lock.
        synchronized (this) {
            JobStatus jobStatus = pendingJobs.get(jobId);
            return jobStatus;
        }
    }


    /**
     * get a job by job id ,
     * @param processingId job status id
     * @return job if jobId is contained Pending Jobs
     */
    public Job getJob(int processingId) {
        // The lock is taken twice, so the job can be removed in between; getJobFromStatus then
        // returns null.
        if (!containsJob(processingId)) {
            return null;
        }
        synchronized (this) {
            return getJobFromStatus(processingId);
        }
    }


    /**
     * Save the job as a new JobStatus in the pending jobs.<p/>
     * @param job {@link Job}
     */
    public void putJobStatus(@NonNull Job job) {
        synchronized (this) {
            if (pendingJobs != null) {
                JobStatus jobStatus = new JobStatus(job);
                // Replaces any status already under this id; nothing is scheduled with the system.
                pendingJobs.put(job.getId(), jobStatus);
            }
        }
    }


    /**
     * @param processingId the id of the job to look for
     * @return true if a job if contained in the  processingJobId
     */
    public boolean containsJob(int processingId) {
        synchronized (this) {
            return pendingJobs.indexOfKey(processingId) >= 0;
        }
    }


    /**
     * Posts the finish of a job to the schedule handler.
     *
     * @param jobId          the id of job need to be processed. <p>
     * @param isReschedule whether the job needs to be rescheduled.    <p>
     */
    public void notifyJobFinished(int jobId, boolean isReschedule) {
        LogUtil.d("SmartScheduler", "notifyJobFinished: " + jobId);
        // Asynchronous: the status is updated on the handler thread after this returns.
        scheduleHandler.sendReschedule(jobId, isReschedule);
    }


    public boolean addJob(@NonNull Job job) {
        // Ids of zero or below are rejected.
        if (job == null || job.getId() <= 0) {
            return false;
        }
        if (!job.isValid()) {
            return false;
        }
        JobManager jobManager = jobManagers.get(job.getSchedulerType());
        if (jobManager == null) {
            LogUtil.e("SmartScheduler", "No JobManager to process job adding.");
            return false;
        }
        /**
         * Removing first, so a job with the same id is cancelled before scheduling.
         */
        removeJob(job.getId());
        JobStatus jobStatus = new JobStatus(job);
        // scheduleJob cancels this id once more itself. It runs outside the lock. Only on success
        // do listeners hear onJobAdded, just before the status enters pendingJobs.
        boolean result = jobManager.scheduleJob(jobStatus);
        if (result) {
            synchronized (this) {
                Iterator<JobExecuteListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    JobExecuteListener schedulerListener = iterator.next();
                    schedulerListener.onJobAdded(jobStatus);
                }
                pendingJobs.put(job.getId(), jobStatus);
            }
        }
        return result;
    }


    /**
     * public API for finish job,
     * @param jobId job status id
     */
    public void finishJob(int jobId) {
        // Never asks for a reschedule.
        notifyJobFinished(jobId, false);
    }


    /**
     * Removes a pending job, optionally cancelling it in its JobManager.
     *
     * @see JobManager#cancelJob(int)
     */
    public boolean removeJobStatus(int jobId, boolean withCancel) {
        synchronized (this) {
            Job job = getJob(jobId);
            if (job == null) {
                return false;
            }
            if (pendingJobs != null) {
                // The entry is removed before the manager lookup, so it is gone even when false is
                // returned below.
                pendingJobs.remove(jobId);
                if (withCancel) {
                    JobManager jobManager = jobManagers.get(job.getSchedulerType());
                    if (jobManager == null) {
                        LogUtil.e("SmartScheduler", "No JobManager to process job removing.");
                        return false;
                    }
                    jobManager.cancelJob(jobId);
                }
                return true;
            }
        }
        return false;
    }

    private void onJobFinished(@NonNull JobStatus jobStatus) {
        jobStatus.markStopped();
        HashSet<JobExecuteListener> listeners = this.listeners;
        if (listeners != null) {
            // A listener that throws stops the remaining listeners from being notified; the error
            // is only logged.
            try {
                Iterator<JobExecuteListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    JobExecuteListener schedulerListener = iterator.next();
                    schedulerListener.onJobFinished(jobStatus);
                }
            } catch (Exception exception) {
                LogUtil.e("SmartScheduler", "onJobFinished Callback of OnJobExecuteListener is failed.", exception);
            }
        }
    }

    public void onJobError(@NonNull JobStatus jobStatus, Throwable e) {
        jobStatus.markFailed();
        try {
            Iterator<JobExecuteListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                JobExecuteListener schedulerListener = iterator.next();
                schedulerListener.onJobError(jobStatus, e);
            }
        } catch (Exception exception) {
            LogUtil.e("SmartScheduler", "onJobFinished Callback of OnJobExecuteListener is failed.", exception);
        }
    }

    public void onJobCompleted(@NonNull JobStatus jobStatus) {
        jobStatus.markCompleted();
        Job job = jobStatus.getJob();
        if (job != null) {
            if (!job.isPeriodic()) {
                // Periodic jobs stay pending between runs. A non-periodic job is removed, with a
                // manager cancel only when its scheduler type is 2.
                removeJobStatus(jobStatus.getJobId(), job.getSchedulerType() == 2);
            }
        }
        try {
            Iterator<JobExecuteListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                JobExecuteListener schedulerListener = iterator.next();
                schedulerListener.onJobCompleted(jobStatus);
            }
        } catch (Exception exception) {
            LogUtil.e("SmartScheduler", "onJobFinished Callback of OnJobExecuteListener is failed.", exception);
        }

    }


    private void onJobStarted(@NonNull JobStatus jobStatus) {
        jobStatus.markStarted();
        try {
            Iterator<JobExecuteListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                JobExecuteListener schedulerListener = iterator.next();
                schedulerListener.onJobStarted(jobStatus);
            }
        } catch (Exception exception) {
            LogUtil.e("SmartScheduler", "onJobStart Callback of OnJobExecuteListener is failed.", exception);
        }
    }


    public interface JobCallback {

        void onJobScheduled(Context context, Job job);


        /**
         * Its result becomes the return value of stopJob.
         */
        boolean onJobStop(Job job);


    }

}
