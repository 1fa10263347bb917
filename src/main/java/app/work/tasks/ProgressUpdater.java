/*
 * Keeps the WorkDatabase and TaskExecutor given at construction in final fields, with a static log
 * tag built by Logger.tagWithPrefix.
 */
package app.work.tasks;

import androidx.work.i0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.Logger;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ProgressUpdater implements i0_2 {
   public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
   public final WorkDatabase database;
   public final TaskExecutor taskExecutor;

   public ProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
      this.database = workDatabase;
      this.taskExecutor = taskExecutor;
   }
}
