package task;

import okhttp3.Call;

/**
 * The state of a word-conversion task the screen keeps: the download of its result while one is
 * running (null otherwise).
 */
public class WordTaskInfo {
    public DownloadTask downloadTask;

    /**
     * A running download: its call, cancelled under lock when the screen stops.
     */
    public static class DownloadTask {
        public final Object lock = new Object();
        public final Call call;

        public DownloadTask(Call call) {
            this.call = call;
        }
    }
}
