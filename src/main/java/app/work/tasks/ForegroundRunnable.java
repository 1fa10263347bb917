/*
 * Decides, for one WorkSpec, when future completes. If the spec is expedited and the device runs
 * below Android 12 (API S), run posts a task to the main-thread executor with a new abandon future
 * and returns, leaving future unset. A listener attached to abandon runs on that same executor
 * once abandon completes. In every other case future is set to null at once.
 */
package app.work.tasks;

import android.content.Context;
import android.os.Build;

import androidx.work.m_2;
import androidx.work.v_2;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Android 12 and later always take the immediate path; run has no other branch that sets future.
 */
public final class ForegroundRunnable implements Runnable {
   public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");
   public final Context context;
   /**
    * Created with the object, so it exists and is public before run executes.
    */
   public final SettableFuture future = SettableFuture.create();
   public final v_2 foregroundUpdater;
   public final m_2 progressUpdater;
   public final TaskExecutor taskExecutor;
   public final WorkSpec workSpec;

   public ForegroundRunnable(Context context, WorkSpec workSpec, v_2 foregroundUpdater, m_2 progressUpdater, TaskExecutor taskExecutor) {
      this.context = context;
      this.workSpec = workSpec;
      this.foregroundUpdater = foregroundUpdater;
      this.progressUpdater = progressUpdater;
      this.taskExecutor = taskExecutor;
   }

   @Override
   public final void run() {
      if (this.workSpec.expedited && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
         SettableFuture abandon = SettableFuture.create();
         TaskExecutor dispatcher = this.taskExecutor;
         dispatcher.getMainThreadExecutor().execute(new androidx.appcompat.app.r_2(14, this, abandon));
         abandon.addListener(new androidx.appcompat.widget.k_2(14, this, abandon), dispatcher.getMainThreadExecutor());
         return;
      }
      this.future.set(null);
   }
}
