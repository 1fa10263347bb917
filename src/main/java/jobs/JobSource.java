package jobs;

// The source a decode job of the image engine reads from.
public interface JobSource {
}
