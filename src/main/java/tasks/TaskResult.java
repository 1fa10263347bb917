// The outcome of a task: code 0 with a value, or a failure code.
package tasks;

public class TaskResult {
    public int code;
    public Object value;
}
