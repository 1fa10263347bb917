// AppCompatActivity under its shortened name: v is the view-model factory.
package androidx.appcompat.app;

import androidx.lifecycle.ViewModelProvider;

public class m_2 extends AppCompatActivity {

    public ViewModelProvider.Factory v() { return super.getDefaultViewModelProviderFactory(); }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return v(); }
}
