/*
 * Declares a unit of work run by execute whose outcome getResult returns.
 */
package app.task;

public abstract class Task {
    public abstract void execute();

    public abstract Object getResult();
}
