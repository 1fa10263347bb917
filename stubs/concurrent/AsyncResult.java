// Stands in for the ads SDK's listenable-future type; Guava's ListenableFuture.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncResult<V> extends ListenableFuture<V> {
}
