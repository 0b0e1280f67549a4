package app.task2;

/**
 * 任务回调
 */
public interface TaskCallback {

    /**
     * 更新进度
     * @param current 当前执行到第几个任务
     * @param size 总共多少个任务
     */
    void progressCallback(int current, int size);

    /**
     * 回调任务成功
     */
    void successCallback();

    /**
     * 回调任务失败
     * @param e 异常
     */
    void failureCallback(Throwable e);
}
