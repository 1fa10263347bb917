/*
 * Starts asset loads for the editor's layout screens. Each method runs a LayoutLoader in a fixed
 * mode on the IO scheduler, delivers its single result on the main thread, and hands it to a
 * consumer object that holds the returned LiveData.
 */
package layout;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;


import app.work.MultiHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import androidx.core.content.ContextCompat;

import app.work.FilterCategoryItemBinding;

import app.work.CarouselBinding;

/**
 * Every load call builds a new pipeline and a new MutableLiveData. Calling again with the same index loads
 * the asset again.
 */
public final class LayoutViewModel extends AndroidViewModel {
    public LayoutViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData loadPreset(int index) {
        MutableLiveData liveData = new MutableLiveData();
        // Mode 2 reads free layouts. The Disposable from subscribe is not kept, so nothing here
        // cancels the load. If the loader emits nothing, the LiveData gets no value.
        Observable.create(new LayoutLoader(this, index, 2)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new MultiHelper(this, liveData, 10)::accept);
        return liveData;
    }

    public final MutableLiveData loadLayout(int index) {
        MutableLiveData liveData = new MutableLiveData();
        // Mode 0 reads editor layouts.
        Observable.create(new LayoutLoader(this, index, 0)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new CarouselBinding(this, liveData, 9)::accept);
        return liveData;
    }

    public final MutableLiveData loadLayoutWithFlag(int index, boolean flag) {
        MutableLiveData liveData = new MutableLiveData();
        // Mode 3 reads posters.
        Observable.create(new LayoutLoader(this, index, 3)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new FilterCategoryItemBinding(this, liveData, 9)::accept);
        return liveData;
    }

    public final MutableLiveData loadSplicingLayout(int index) {
        MutableLiveData liveData = new MutableLiveData();
        // Mode 1 falls to the loader's default branch and reads splicing layouts.
        Observable.create(new LayoutLoader(this, index, 1)).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication()))).subscribe(new CarouselBinding(this, liveData, 0)::accept);
        return liveData;
    }
}
