/*
 * Asks for an item's position and whether that item is enabled.
 */
package requests;

public interface CenterHideAction {
    int getPosition(Object item);

    boolean isEnabledItem(Object item);
}
