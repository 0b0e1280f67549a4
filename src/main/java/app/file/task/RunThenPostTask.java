/*
 * Chains two tasks: the first runs on whatever thread runs this task, and only after it returns is
 * the second handed to runOnMainThread.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

/** 执行第一个任务，完成后交给 ViewModel 在主线程执行第二个任务 */
public final class RunThenPostTask implements Runnable {

    private final SlideRecognitionResultViewModel viewModel;

    private final Runnable firstTask;

    private final Runnable secondTask;

    public RunThenPostTask(SlideRecognitionResultViewModel viewModel, Runnable runnable0, Runnable runnable1) {
        this.viewModel = viewModel;
        this.firstTask = runnable0;
        this.secondTask = runnable1;
    }


    @Override
    public final void run() {
        BaseViewModel vm = viewModel;
        Runnable firstTask = this.firstTask;
        Runnable secondTask = this.secondTask;

        // If the first task throws, the exception leaves run and the second task is never posted.
        firstTask.run();
        vm.runOnMainThread(secondTask);

    }
}
