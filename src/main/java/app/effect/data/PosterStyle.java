/*
 * Four poster styles, carried by PosterData.style.
 */
package app.effect.data;

public enum PosterStyle {
    poster,
    background,
    filmstrip,
    sticker
}
