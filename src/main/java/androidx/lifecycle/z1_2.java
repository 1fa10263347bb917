// ViewModelProvider.Factory under its shortened name; of() adapts a real factory.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface z1_2 extends ViewModelProvider.Factory {
    static z1_2 of(ViewModelProvider.Factory f) {
        return f instanceof z1_2 ? (z1_2) f : new z1_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> c, CreationExtras e) { return f.create(c, e); }
        };
    }
}
