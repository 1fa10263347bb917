// A change of a view's animated state.
package state;

public class StateChange {
}
