/*
 * Pairs an integer layout id with an image style, both fixed at construction.
 */
package app.layout;

public final class StyleOption {
	public final int layoutId;
	public final ImageStyle style;

	public StyleOption(int layoutId, ImageStyle style) {
		this.layoutId = layoutId;
		this.style = style;
	}
}
