/*
 * Describes one multi-picture choice as a display label, a tag and a picture count, and builds the
 * fixed menu of such choices.
 */
package app.layout;

import java.util.ArrayList;

public final class MultiPicItem {
	public final String label;
	public final MultiPicTag type;
	public final int count;

	public MultiPicItem(String str, MultiPicTag tag, int i) {
		this.label = str;
		this.type = tag;
		this.count = i;
	}

	/**
	 * Returns a new list on each call with eight entries in ascending order, counts two through
	 * nine, where each label, tag and count agree.
	 */
	public static ArrayList createMultiPicItems() {
		ArrayList items = new ArrayList();
		items.add(new MultiPicItem("2 Pic", MultiPicTag.twoPic, 2));
		items.add(new MultiPicItem("3 Pic", MultiPicTag.threePic, 3));
		items.add(new MultiPicItem("4 Pic", MultiPicTag.fourPic, 4));
		items.add(new MultiPicItem("5 Pic", MultiPicTag.fivePic, 5));
		items.add(new MultiPicItem("6 Pic", MultiPicTag.sixPic, 6));
		items.add(new MultiPicItem("7 Pic", MultiPicTag.sevenPic, 7));
		items.add(new MultiPicItem("8 Pic", MultiPicTag.eightPic, 8));
		items.add(new MultiPicItem("9 Pic", MultiPicTag.ninePic, 9));

		return items;
	}
}
