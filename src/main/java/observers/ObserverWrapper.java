// An observable the holder registers with.
package observers;

import java.util.Observable;

public class ObserverWrapper extends Observable {
}
