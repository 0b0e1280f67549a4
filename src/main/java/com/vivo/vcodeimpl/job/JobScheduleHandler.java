package com.vivo.vcodeimpl.job;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.vivo.vcodeimpl.core.HandlerRegistry;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobScheduleHandler {

    public JobScheduleHandler() {
        // Registered under "ScheduleHandler". sendReschedule must use the same name and message
        // code 106.
        HandlerRegistry.getInstance().register("ScheduleHandler", 2, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch(msg.what) {
                    case 106:
                        Bundle bundle = msg.getData();
                        // A message without a job id yields -1, which has no pending status and is
                        // ignored.
                        int jobId = bundle.getInt("job_id", -1);
                        boolean rescheduler = bundle.getBoolean("rescheduler", false);
                        dispatchReschedule(JobScheduleHandler.this, jobId, rescheduler);
                        break;
                }
                // Every message is reported as handled, including unknown codes.
                return true;
            }
        });
    }

    public static void dispatchReschedule(JobScheduleHandler jobScheduleHandler, int jobStatusId, boolean isRescheduled) {
        jobScheduleHandler.rescheduleJob(jobStatusId, isRescheduled);
    }

    /**
     * Marks the pending job as completed and clears its callback.<p>
     *
     * @param jobId             the id of job need to be processed.
     * @param isReschedule whether the job needs to be rescheduled.
     */
    private void rescheduleJob(int jobId, boolean isReschedule) {
        JobStatus jobStatus = SmartScheduler.getInstance().getJobStatus(jobId);
        if (jobStatus != null) {
            jobStatus.setRescheduled(isReschedule);
            // Completion runs before the callback is cleared, so listeners still see the bound
            // callback.
            SmartScheduler.getInstance().onJobCompleted(jobStatus);
            clearCallback(jobStatus);
        }
    }

    /**
     * Bind callback to given jobStatus when a job is started
     *
     * @param jobStatus The instance of JobStatus needs to bind the callback.
     * @param jobCallBack The callback to bind.
     * @param object The object stored together with jobCallBack.
     */
    public void bindCallback(@NonNull JobStatus jobStatus, @NonNull JobServiceCallback jobCallBack, Object object) {
        jobStatus.setCallback(jobCallBack);
        jobStatus.setCallbackObject(object);
    }

    /**
     * Clear callback of given jobStatus when a job is finished
     *
     * @param jobStatus The instance of JobStatus needs to clear callback.
     */
    public void clearCallback(@NonNull JobStatus jobStatus) {
        jobStatus.setCallback(null);
        jobStatus.setCallbackObject(null);
    }


    /**
     * Posting moves the completion to the handler thread; this method returns before it runs.
     */
    public void sendReschedule(int jobId, boolean isRescheduled) {
        Message msg = HandlerRegistry.getInstance().obtainMessage("ScheduleHandler", 106);
        if (null == msg) {
            // With no message the finish is dropped without notice.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("job_id", jobId);
        bundle.putBoolean("rescheduler", isRescheduled);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
