/*
 * Declares a cloneable call that runs synchronously or by callback, can be cancelled and exposes
 * its request.
 */
package retrofit2;

import java.io.IOException;

public interface Call<T> extends Cloneable {
  Response execute() throws IOException;
  void enqueue(Callback callback);
  boolean O();
  void cancel();
  Call<T> clone();
  okhttp3.Request request();
}
