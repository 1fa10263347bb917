/*
 * Counts from two to nine pictures; MultiPicItem.buildMultiPicList uses each once, in order.
 */
package app.effect.data;

public enum MultiPicCount {
    twoPic,
    threePic,
    fourPic,
    fivePic,
    sixPic,
    sevenPic,
    eightPic,
    ninePic
}
