/*
 * Factory that ignores the requested class and the extras and always returns a new p1_2 cast to T.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class m1_2 implements ViewModelProvider.Factory {
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return (T) new p1_2();
    }
}
