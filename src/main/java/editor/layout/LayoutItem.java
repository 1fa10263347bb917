/*
 * An empty class with no fields or methods; instances carry no state.
 */
package editor.layout;

public class LayoutItem {
}
