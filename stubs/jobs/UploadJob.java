// Stands in for Firebase measurement's upload job (the service that finishes it).
package jobs;

public final class UploadJob {
    public Object finisher;
}
