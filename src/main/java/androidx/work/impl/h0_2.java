// WorkManager under its shortened name: enqueue, tag lists mapped to l0_2, one work by id as WorkInfo.
package androidx.work.impl;

import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.a0_2;
import androidx.work.l0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class h0_2 {
    public final WorkManager wm;

    private h0_2(WorkManager wm) { this.wm = wm; }

    public static h0_2 y(Context c) { return new h0_2(WorkManager.getInstance(c)); }

    public void g(a0_2 request) { wm.enqueue(request.r); }

    public LiveData<List<l0_2>> A(String tag) {
        MediatorLiveData<List<l0_2>> out = new MediatorLiveData<>();
        out.addSource(wm.getWorkInfosByTagLiveData(tag), (List<WorkInfo> infos) -> {
            List<l0_2> l = new ArrayList<>();
            for (WorkInfo i : infos) l.add(new l0_2(i));
            out.setValue(l);
        });
        return out;
    }

    /** Its one caller (the cut-out stencil row) hands each value to DownloadProgressObserver, which reads a WorkInfo. */
    public LiveData<WorkInfo> z(UUID id) {
        MediatorLiveData<WorkInfo> out = new MediatorLiveData<>();
        out.addSource(wm.getWorkInfoByIdLiveData(id), out::setValue);
        return out;
    }
}
