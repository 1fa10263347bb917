// Stands in for Firebase measurement's service client (its host and bound service).
package measurement;

public class AppInstanceIdTask {
    public Object owner;
    public BackHandlerFragment service;

    public void finish() {
    }
}
