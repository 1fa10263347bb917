// AppCompatActivity under its shortened name: F adds a context listener, x and v are the view-model extras and factory.
package androidx.appcompat.app;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.z1_2;

public class m_2 extends AppCompatActivity {
    public void F(OnContextAvailableListener l) { addOnContextAvailableListener(l); }
    public CreationExtras x() { return getDefaultViewModelCreationExtras(); }

    public z1_2 v() { return z1_2.of(super.getDefaultViewModelProviderFactory()); }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return v(); }
}
