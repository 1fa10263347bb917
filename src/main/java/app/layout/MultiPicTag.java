/*
 * Tags for the eight multi-picture counts, two through nine, in ascending order.
 */
package app.layout;

public enum MultiPicTag {
	twoPic, threePic, fourPic, fivePic, sixPic, sevenPic, eightPic, ninePic
}
