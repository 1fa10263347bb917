/*
 * Tags for the picker entries: hot first, then counts one through nine.
 */
package app.layout;

public enum PicCountTag {
	hot, onePic, twoPic, threePic, fourPic, fivePic, sixPic, sevenPic, eightPic, ninePic
}
