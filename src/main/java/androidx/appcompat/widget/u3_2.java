package androidx.appcompat.widget;

import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.j_2;
import com.google.android.gms.internal.consent_sdk.n_2;
import com.google.android.gms.internal.consent_sdk.p0_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import sweet.selfie.beauty.camera.ar.R;

// R8-merged class; here the container a component registrar builds from, and the consent form component (f gives the form), and the large-preview binding's views (d-h).
public class u3_2 {
    public Object f;
    public Object d, e, g, h;
    // Sticker cell (layout_sticker_item): b root, c download badge, d icon, e loading frame, f new badge, g pro badge, h selection.
    public Object b, c;

    public View k() { return (View) b; }

    public static u3_2 l(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_sticker_item, parent, false);
        u3_2 binding = new u3_2();
        binding.b = root;
        binding.c = root.findViewById(R.id.sticker_item_download);
        binding.d = root.findViewById(R.id.sticker_item_icon);
        binding.e = root.findViewById(R.id.sticker_item_loading);
        binding.f = root.findViewById(R.id.sticker_item_new);
        binding.g = root.findViewById(R.id.sticker_item_pro);
        binding.h = root.findViewById(R.id.sticker_item_selected);
        return binding;
    }

    public u3_2() {
    }

    public u3_2(c_2 component, n_2 resources) {
        f = (p0_2) () -> new j_2();
    }
}
