/*
 * Collects the ForegroundProcessor, the TaskExecutor and the WorkSpecDao taken from the
 * WorkDatabase into final fields set once in the constructor.
 */
package app.work.tasks;

import androidx.work.impl.WorkDatabase;
import androidx.work.m_2;
import androidx.work.Logger;

import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ForegroundUpdater implements m_2 {
   public final ForegroundProcessor foregroundProcessor;
   public final TaskExecutor taskExecutor;
   public final WorkSpecDao workSpecDao;

   static {
      Logger.tagWithPrefix("WMFgUpdater");
   }

   /**
    * workDatabase must not be null, since its DAO is read at once; the database itself is not
    * kept.
    */
   public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
      this.foregroundProcessor = foregroundProcessor;
      this.taskExecutor = taskExecutor;
      // The DAO is fetched once here, through the database's workSpecDao() accessor.
      this.workSpecDao = workDatabase.workSpecDao();
   }
}
