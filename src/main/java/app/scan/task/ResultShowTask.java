/*
 * Delivers three file lists, normal, sync and other, to the folder-list view in one
 * showResultFiles call. The lists are captured at construction, and nothing is shown if the
 * presenter has no view when the task runs.
 */
package app.scan.task;

import app.scan.callback.FolderListView;

import java.util.List;

public final class ResultShowTask implements Runnable {
   public final TaskPresenter presenter;
   public final List normalFiles;
   public final List syncFiles;
   public final List otherFiles;

   public ResultShowTask(TaskPresenter presenter, List normalFiles, List syncFiles, List otherFiles) {
      this.presenter = presenter;
      this.normalFiles = normalFiles;
      this.syncFiles = syncFiles;
      this.otherFiles = otherFiles;
   }

   @Override
   public final void run() {
      TaskPresenter presenter = this.presenter;
      List normalFiles = this.normalFiles;
      List syncFiles = this.syncFiles;
      List otherFiles = this.otherFiles;
      FolderListView view = (FolderListView)presenter.view;
      if (view != null) {
         view.showResultFiles(normalFiles, syncFiles, otherFiles);
      }

   }
}
