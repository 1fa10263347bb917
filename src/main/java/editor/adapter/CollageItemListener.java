/*
 * A marker interface with no members; it declares nothing to call.
 */
package editor.adapter;

public interface CollageItemListener {
}
