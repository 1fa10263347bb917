package app.stream;

import java.io.IOException;

/** The connection was shut down before the call finished. */
public final class ConnectionClosedException extends IOException {
}
