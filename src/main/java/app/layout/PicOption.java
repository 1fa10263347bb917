/*
 * Holds a mutable picture-count option with its name and selection flag.
 */
package app.layout;

public final class PicOption {
	public int count;
	public boolean selected;
	public String name;
}
