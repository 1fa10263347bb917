/*
 * Exposes a sticker's name through a single getter.
 */
package reflect;

public interface PosterSticker {
    String getName();
}
