package app.connection;

/** A client bound to a Play services API. */
public interface ServiceClient {
}
