/*
 * Handles an error from downloading recognized content during a DataToDoTask file-sort update. It
 * logs under the task's tag2 and ends the emitter's stream with the throwable converted by
 * toMyThrowable.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class RecognizeContentErrorConsumer implements Consumer {
   public final DataToDoTask task;
   public final ObservableEmitter emitter;

   @Override
   public final void accept(Object o) {
      DataToDoTask task = this.task;
      ObservableEmitter emitter = this.emitter;
      Throwable th = (Throwable) o;
      LogUtils.c(true, task.tag2, "<doFileSortUpdate> download recognize content, error");
      // Subscribers receive the MyThrowable produced by the task rather than the raw throwable.
      emitter.onError(task.toMyThrowable(th));
   }

   public RecognizeContentErrorConsumer(DataToDoTask task, ObservableEmitter emitter) {
      this.task = task;
      this.emitter = emitter;
   }
}
