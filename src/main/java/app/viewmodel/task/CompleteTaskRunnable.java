package app.viewmodel.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;

/**
  * 执行任务后通知关闭加载状态。
  */
 public final class CompleteTaskRunnable implements Runnable {
   public final BaseViewModel viewModel;
   public final Runnable task;
   @Override
   public final void run() {
     try {
       task.run();
     } finally {
       // postValue works from any thread. Loading is switched off even if the task throws.
       viewModel.loading.postValue(Boolean.FALSE);
     }
   }

   public CompleteTaskRunnable(BaseViewModel viewModel, Runnable task) {
     this.viewModel = viewModel;
     this.task = task;
   }
 }
