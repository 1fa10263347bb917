/*
 * Tracks per-work timers in two maps keyed by WorkGenerationalId, listeners and timeouts, guarded
 * by lock, which TimeLimitRunnable also takes.
 */
package app.work.tasks;

import java.util.HashMap;

import androidx.work.impl.c_2;
import androidx.work.Logger;

import app.work.WorkGenerationalId;

public final class WorkTimer {
   public static final String TAG = Logger.tagWithPrefix("WorkTimer");
   public final HashMap listeners = new HashMap();
   public final Object lock = new Object();
   public final c_2 scheduler;
   public final HashMap timeouts = new HashMap();

   public WorkTimer(c_2 scheduler) {
      this.scheduler = scheduler;
   }

   public final void stopTimer(WorkGenerationalId workGenerationalId) {
      synchronized(this.lock) {
         // The timeout entry is dropped only when a listener entry existed. A TimeLimitRunnable
         // that runs afterwards finds nothing and just logs.
         if((TimeLimitRunnable)this.listeners.remove(workGenerationalId) != null) {
            Logger.get().debug(TAG, "Stopping timer for " + workGenerationalId);
            this.timeouts.remove(workGenerationalId);
         }
      }
   }
}
