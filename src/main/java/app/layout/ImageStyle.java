/*
 * Lists the four image styles that a StyleOption pairs with a layout.
 */
package app.layout;

public enum ImageStyle {
	poster, background, filmstrip, sticker
}
