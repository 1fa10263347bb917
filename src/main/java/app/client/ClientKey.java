package app.client;

/** Key of an API client in its ClientManager. */
public final class ClientKey {
}
