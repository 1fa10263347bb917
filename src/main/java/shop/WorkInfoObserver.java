package shop;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

import app.sticker.PosterShopFragment;

/** Watches a poster shop's running downloads and redraws its list when their state changes. */
public final class WorkInfoObserver implements Observer<List<WorkInfo>> {
    private final PosterShopFragment fragment;

    public WorkInfoObserver(PosterShopFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<WorkInfo> workInfos) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
