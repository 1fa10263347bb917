// AppCompatActivity under its shortened name: F adds a context listener, x and v are the view-model extras and factory.
package androidx.appcompat.app;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public class m_2 extends AppCompatActivity {
    public void F(OnContextAvailableListener l) { addOnContextAvailableListener(l); }
    public CreationExtras x() { return getDefaultViewModelCreationExtras(); }

    public ViewModelProvider.Factory v() { return super.getDefaultViewModelProviderFactory(); }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return v(); }
}
