// FragmentStatePagerAdapter under its shortened name: c the manager, e the open transaction, f saved states, g pages, h the primary page; l makes page n, c() counts pages, a(n, page) removes one.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Fragments are cached in g by position, a null slot meaning none was made yet; pages created in
 * one update share transaction e, which finishUpdate commits.
 */
public abstract class h1_2 extends PagerAdapter {
    public final a1_2 c;
    public FragmentTransaction e;
    public final ArrayList<Fragment.SavedState> f = new ArrayList<>();
    public final ArrayList<Fragment> g = new ArrayList<>();
    public Fragment h;

    public h1_2(FragmentManager fm, int behavior) {
        c = new a1_2(fm);
    }

    public abstract int c();

    public abstract g0_2 l(int position);

    public abstract void a(int position, Object page);

    /**
     * Returns the cached fragment if there is one; otherwise builds it with l, applies any saved
     * state at that position, pads g with nulls and sets the slot: for position 3 with g of size
     * 1, nulls fill slots 1 to 3 before slot 3 is set.
     */
    public g0_2 f(ViewGroup container, int position) {
        if (g.size() > position && g.get(position) != null) {
            return (g0_2) g.get(position);
        }
        if (e == null) {
            e = c.m.beginTransaction();
        }
        g0_2 fragment = l(position);
        if (f.size() > position && f.get(position) != null) {
            fragment.setInitialSavedState(f.get(position));
        }
        while (g.size() <= position) {
            g.add(null);
        }
        // Each new page starts hidden; setPrimaryItem turns it on.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        g.set(position, fragment);
        e.add(container.getId(), fragment, null);
        return fragment;
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return f(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        a(position, page);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object page) {
        Fragment fragment = (Fragment) page;
        // Acts only when the page changes: the old primary is hidden before the new one is shown.
        if (fragment != h) {
            if (h != null) {
                h.setMenuVisibility(false);
                h.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            h = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (e != null) {
            // Commits at once, even after state is saved, and clears e so the next update opens a
            // new transaction.
            e.commitNowAllowingStateLoss();
            e = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return ((Fragment) page).getView() == view;
    }
}
