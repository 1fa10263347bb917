package layout;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.s0_2;


import app.work.MultiHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import androidx.core.content.ContextCompat;

import app.work.FilterCategoryItemBinding;

import app.work.CarouselBinding;

/**
 * Every load call builds a new pipeline and a new s0_2. Calling again with the same index loads
 * the asset again.
 */
public final class LayoutViewModel extends AndroidViewModel {
    public LayoutViewModel(Application application) {
        super(application);
    }

    public final s0_2 loadPreset(int index) {
        s0_2 liveData = new s0_2();
        Observable.create(new LayoutLoader(this, index, 2)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new MultiHelper(this, liveData, 10)::accept);
        return liveData;
    }

    public final s0_2 loadLayout(int index) {
        s0_2 liveData = new s0_2();
        // Mode 0 selects the editor layouts.
        Observable.create(new LayoutLoader(this, index, 0)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new CarouselBinding(this, liveData, 9)::accept);
        return liveData;
    }

    public final s0_2 loadLayoutWithFlag(int index, boolean flag) {
        s0_2 liveData = new s0_2();
        Observable.create(new LayoutLoader(this, index, 3)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new FilterCategoryItemBinding(this, liveData, 9)::accept);
        return liveData;
    }

    public final s0_2 loadSplicingLayout(int index) {
        s0_2 liveData = new s0_2();
        // Mode 1 selects the splicing layouts.
        Observable.create(new LayoutLoader(this, index, 1)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new CarouselBinding(this, liveData, 0)::accept);
        return liveData;
    }
}
