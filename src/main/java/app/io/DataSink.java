package app.io;

/** Where a request body is written. */
public interface DataSink {
}
