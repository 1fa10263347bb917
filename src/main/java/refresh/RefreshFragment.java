package refresh;

import androidx.fragment.app.Fragment;

/** A page whose refresh button (ClickActionListener kind 20) reloads it. */
public abstract class RefreshFragment extends Fragment {
    public abstract void refresh();
}
