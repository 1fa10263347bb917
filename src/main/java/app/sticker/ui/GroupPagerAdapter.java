package app.sticker.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.download.model.TrashEntry;
import app.sticker.StickerCustomFragment;
import app.sticker.StickerShowFragment;

import java.util.List;

/**
 * Pager over sticker groups. Position 0 gets the custom-sticker page, and every other position
 * gets a show page for that group.
 */
public final class GroupPagerAdapter extends b2.a_2 {
	public final FragmentManager fragmentManager;
	public List groups;
	public BackStackRecord curTransaction = null;
	public boolean executingFinish;
	public Fragment currentPrimary = null;
	public String styleType;
	public int darkColor;
	public int brightColor;

	public GroupPagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		this.styleType = "DEFAULT";
		this.darkColor = Color.BLACK;
		this.brightColor = Color.WHITE;
	}

	@Override
	public final void a(int position, Object object) {
		Fragment fragment = (Fragment) object;
		// The transaction is created lazily and shared by all calls until b() runs it and clears
		// it.
		if (this.curTransaction == null) {
			this.curTransaction = new BackStackRecord(this.fragmentManager);
		}
		BackStackRecord transaction = this.curTransaction;
		FragmentManager manager = fragment.v;
		// A fragment owned by another manager is rejected instead of being queued into this
		// manager's transaction.
		if (manager != null && manager != transaction.r) {
			throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
		} else {
			transaction.c(new FragmentTransaction.Op(6, fragment));
			// Forget the primary fragment once it is removed, so j() does not act on a stale
			// reference.
			if (fragment.equals(this.currentPrimary)) {
				this.currentPrimary = null;
			}
		}
	}

	@Override
	public final void b() {
		if (this.curTransaction != null) {
			// executingFinish blocks re-entry while the pending transaction is being run. The
			// finally resets it even if running throws.
			if (!this.executingFinish) {
				try {
					this.executingFinish = true;
					if (this.curTransaction.g) {
						throw new IllegalStateException("This transaction is already being added to the back stack");
					}
					this.curTransaction.h = false;
					this.curTransaction.r.B(this.curTransaction, true);
				} finally {
					this.executingFinish = false;
				}
			}

			// Cleared in every case, so the next call starts a fresh transaction.
			this.curTransaction = null;
		}
	}

	@Override
	public final int c() {
		return this.groups != null ? this.groups.size() : 0;
	}

	@Override
	public final int d(Object object) {
		// Show pages return -2 and custom pages return -1, so the two kinds are reported
		// differently.
		return object instanceof StickerShowFragment ? -2 : -1;
	}

	@Override
	public final CharSequence e(int position) {
		return this.groups != null ? ((TrashEntry) this.groups.get(position)).groupName : null;
	}

	@Override
	public final Fragment f(ViewGroup container, int position) {
		if (this.curTransaction == null) {
			this.curTransaction = new BackStackRecord(this.fragmentManager);
		}
		// The tag uses the group's id when groups is set, otherwise the position. For example,
		// container id 5 and group id 12 give "android:switcher:5:12".
		long itemId = this.groups != null ? ((TrashEntry) this.groups.get(position)).id : position;
		// If a fragment with this tag already exists, it is reused and no new one is created.
		Fragment fragment = this.fragmentManager.G("android:switcher:" + container.getId() + ":" + itemId);
		if (fragment != null) {
			FragmentTransaction transaction = this.curTransaction;
			transaction.c(new FragmentTransaction.Op(7, fragment));
		} else {
			fragment = null;
			if (this.groups != null) {
				boolean notNegative = position >= 0;
				boolean belowSize = position < this.groups.size();
				if (notNegative & belowSize) {
					String groupName = ((TrashEntry) this.groups.get(position)).groupName;
					// Only the first page gets the style type and colours. Later pages receive
					// just the group name.
					if (position == 0) {
						fragment = new StickerCustomFragment();
						Bundle bundle = new Bundle();
						bundle.putString("groupName", groupName);
						bundle.putString("key_type_style", this.styleType);
						bundle.putInt("key_dark_color", this.darkColor);
						bundle.putInt("key_bright_color", this.brightColor);
						fragment.Z0(bundle);
					} else {
						fragment = new StickerShowFragment();
						Bundle bundle = new Bundle();
						bundle.putString("groupName", groupName);
						fragment.Z0(bundle);
					}
				}
			}
			this.curTransaction.e(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemId, 1);
		}
		if (fragment != this.currentPrimary) {
			fragment.a1(false);
			fragment.c1(false);
		}
		return fragment;
	}

	@Override
	public final boolean g(View view, Object object) {
		return ((Fragment) object).Y == view;
	}

	@Override
	public final void h(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable i() {
		return null;
	}

	@Override
	public final void j(Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != this.currentPrimary) {
			if (this.currentPrimary != null) {
				this.currentPrimary.a1(false);
				this.currentPrimary.c1(false);
			}

			fragment.a1(true);
			fragment.c1(true);
			this.currentPrimary = fragment;
		}
	}

	@Override
	public final void k(ViewGroup viewGroup) {
		// The fragment tags embed the container's id, so a container without an id cannot be used.
		if (viewGroup.getId() == -1) {
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}
}
