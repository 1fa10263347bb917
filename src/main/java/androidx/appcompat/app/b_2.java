// Toolbar navigation listener under its shortened name: kind 5 closes the sticker shop's screen.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class b_2 implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Activity activity = ((Fragment) owner).getActivity();
        if (kind == 5 && activity != null) activity.finish();
    }
}
