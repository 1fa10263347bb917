/*
 * Runs when one work item's time limit expires. Under the WorkTimer lock it removes the item's
 * listener entry. Only if that entry existed does it also remove the timeout task and queue a
 * CommandRunnable with code 4 on the handler's executor. A missing entry means the timer was
 * already stopped, so it only logs.
 */
package app.work.tasks;

import androidx.work.Logger;

import app.work.WorkGenerationalId;
import app.work.command.CommandHandler;
import app.work.command.CommandRunnable;

public final class TimeLimitRunnable implements Runnable {
   public final WorkTimer timers;
   public final WorkGenerationalId workId;

   public TimeLimitRunnable(WorkTimer workTimer, WorkGenerationalId workGenerationalId) {
      this.timers = workTimer;
      this.workId = workGenerationalId;
   }

   @Override
   public final void run() {
      synchronized(this.timers.lock) {
         if (this.timers.listeners.remove(this.workId) != null) {
            TimeoutTask timeoutTask = (TimeoutTask) this.timers.timeouts.remove(this.workId);
            if (timeoutTask != null) {
               // The cast expects every stored timeout task to be a CommandHandler; any other
               // TimeoutTask throws ClassCastException.
               CommandHandler handler = (CommandHandler) timeoutTask;
               Logger.get().debug(CommandHandler.TAG, "Exceeded time limits on execution for " + this.workId);
               handler.executor.execute(new CommandRunnable(handler, 4));
            }
         } else {
            Logger.get().debug("WrkTimerRunnable", String.format("Timer with %s is already marked as complete.", this.workId));
         }
      }
   }
}
