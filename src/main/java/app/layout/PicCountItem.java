/*
 * Models one entry of a picture-count picker and builds the full picker list. An entry is either a
 * hot entry, labelled by a string resource, or a numbered entry with a literal text label.
 */
package app.layout;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class PicCountItem {
	public String label;
	public final PicCountTag type;
	public final int count;
	public int labelRes;

	public PicCountItem(int i, PicCountTag tag, String str) {
		this.label = str;
		this.type = tag;
		this.count = i;
	}

	/**
	 * Builds the hot entry, whose text comes from labelRes. Its label stays null and its count is
	 * 0.
	 */
	public PicCountItem(PicCountTag tag) {
		this.labelRes = R.string.cloud_tag_hot;
		this.type = tag;
		this.count = 0;
	}

	/**
	 * Returns ten entries: the hot entry first, then counts one through nine.
	 */
	public static ArrayList createCountItems() {
		ArrayList countList = new ArrayList();
		countList.add(new PicCountItem(PicCountTag.hot));
		countList.add(new PicCountItem(1, PicCountTag.onePic, "1 Pic"));
		countList.add(new PicCountItem(2, PicCountTag.twoPic, "2 Pic"));
		countList.add(new PicCountItem(3, PicCountTag.threePic, "3 Pic"));
		countList.add(new PicCountItem(4, PicCountTag.fourPic, "4 Pic"));
		countList.add(new PicCountItem(5, PicCountTag.fivePic, "5 Pic"));
		countList.add(new PicCountItem(6, PicCountTag.sixPic, "6 Pic"));
		countList.add(new PicCountItem(7, PicCountTag.sevenPic, "7 Pic"));
		countList.add(new PicCountItem(8, PicCountTag.eightPic, "8 Pic"));
		countList.add(new PicCountItem(9, PicCountTag.ninePic, "9 Pic"));

		return countList;
	}
}
