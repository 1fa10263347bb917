package shop;

import androidx.lifecycle.Observer;
import androidx.work.l0_2;

import java.util.List;

import app.sticker.PosterShopFragment;

/** Watches a poster shop's running downloads and redraws its list when their state changes. */
public final class WorkInfoObserver implements Observer<List<l0_2>> {
    private final PosterShopFragment fragment;

    public WorkInfoObserver(PosterShopFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<l0_2> workInfos) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
