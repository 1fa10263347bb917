// The observer a holder registers with an observable.
package adapters;

import java.util.Observable;
import java.util.Observer;

public final class ObserverAdapter implements Observer {
    public final Object owner;

    public ObserverAdapter(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void update(Observable observable, Object value) {
    }
}
