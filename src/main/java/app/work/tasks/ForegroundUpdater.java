package app.work.tasks;

import androidx.work.impl.WorkDatabase;
import androidx.work.m_2;
import androidx.work.w_2;

import app.executor.Dispatcher;
import app.work.CameraCenterBinding;
import app.work.foreground.ForegroundProcessor;

public final class ForegroundUpdater implements m_2 {
   public final ForegroundProcessor foregroundProcessor;
   public final Dispatcher taskExecutor;
   public final CameraCenterBinding workSpecDao;

   static {
      // The returned tag is not kept. The call exists only for its effect.
      w_2.f("WMFgUpdater");
   }

   public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, Dispatcher taskExecutor) {
      this.foregroundProcessor = foregroundProcessor;
      this.taskExecutor = taskExecutor;
      // The DAO is fetched once here, through the database's x() accessor.
      this.workSpecDao = workDatabase.x();
   }
}
