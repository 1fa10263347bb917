/*
 * Picture-count choices: hot first, then one through nine pictures, in that order.
 */
package app.effect.data;

public enum HotPicCount {
    hot,
    onePic,
    twoPic,
    threePic,
    fourPic,
    fivePic,
    sixPic,
    sevenPic,
    eightPic,
    ninePic
}
