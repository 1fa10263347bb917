package layout;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.s0_2;

import com.google.android.gms.internal.ads.pl0;

import app.work.MultiHelper;

import io.reactivex.internal.operators.observable.d_2;
import io.reactivex.internal.schedulers.l_2;

import ui.CountDownBinding;

import schedulers.AppSchedulers;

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
        pl0 source = new pl0(this, index, 3);
        new d_2(source).m0(AppSchedulers.io).Y(new l_2()).k0(new MultiHelper(this, liveData, 10));
        return liveData;
    }

    public final s0_2 loadLayout(int index) {
        s0_2 liveData = new s0_2();
        // Mode 0 selects the editor layouts.
        new d_2(new LayoutLoader(this, index, 0)).m0(AppSchedulers.io).Y(new l_2()).k0(new CountDownBinding(this, liveData, 9));
        return liveData;
    }

    public final s0_2 loadLayoutWithFlag(int index, boolean flag) {
        s0_2 liveData = new s0_2();
        new d_2(new androidx.appcompat.widget.a_2(index, this, flag)).m0(AppSchedulers.io).Y(new l_2()).k0(new FilterCategoryItemBinding(this, liveData, 9));
        return liveData;
    }

    public final s0_2 loadSplicingLayout(int index) {
        s0_2 liveData = new s0_2();
        // Mode 1 selects the splicing layouts.
        new d_2(new LayoutLoader(this, index, 1)).m0(AppSchedulers.io).Y(new l_2()).k0(new CarouselBinding(this, liveData, 0));
        return liveData;
    }
}
