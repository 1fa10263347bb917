/*
 * Supplies one fragment per sticker group to a ViewPager, with titles and ids taken from each
 * TrashEntry in groups. Page 0 is a StickerCustomFragment whose arguments also carry the style
 * type and the dark and bright colors. Every other page is a StickerShowFragment that gets only
 * the group name. groups must be set before pages are created.
 */
package app.sticker.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.download.model.TrashEntry;
import app.sticker.StickerCustomFragment;
import app.sticker.StickerShowFragment;

import java.util.List;

public final class GroupPagerAdapter extends FragmentPagerAdapter {
	public List groups;
	public String styleType;
	public int darkColor;
	public int brightColor;

	public GroupPagerAdapter(FragmentManager fragmentManager) {
		// With this behavior only the current page reaches RESUMED and the other pages stop at
		// STARTED.
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		// These defaults reach the custom page only if they are changed before its fragment is
		// created, because arguments are copied into the Bundle once in getItem.
		this.styleType = "DEFAULT";
		this.darkColor = Color.BLACK;
		this.brightColor = Color.WHITE;
	}

	@Override
	public final int getCount() {
		return this.groups != null ? this.groups.size() : 0;
	}

	@Override
	public final int getItemPosition(Object object) {
		// On notifyDataSetChanged, show pages report POSITION_NONE and are destroyed and rebuilt,
		// while the custom page is kept.
		return object instanceof StickerShowFragment ? POSITION_NONE : POSITION_UNCHANGED;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return this.groups != null ? ((TrashEntry) this.groups.get(position)).groupName : null;
	}

	/**
	 * FragmentPagerAdapter finds existing fragments by this id, so two groups with the same id
	 * would resolve to one fragment.
	 */
	@Override
	public final long getItemId(int position) {
		// The fragment tag uses the group's id when groups is set, otherwise the position.
		return this.groups != null ? ((TrashEntry) this.groups.get(position)).id : position;
	}

	@Override
	public final Fragment getItem(int position) {
		String groupName = ((TrashEntry) this.groups.get(position)).groupName;
		Bundle bundle = new Bundle();
		bundle.putString("groupName", groupName);
		Fragment fragment;
		// Position 0 is always the custom page, whatever the group at that index contains.
		if (position == 0) {
			fragment = new StickerCustomFragment();
			bundle.putString("key_type_style", this.styleType);
			bundle.putInt("key_dark_color", this.darkColor);
			bundle.putInt("key_bright_color", this.brightColor);
		} else {
			fragment = new StickerShowFragment();
		}
		fragment.setArguments(bundle);
		return fragment;
	}
}
