// Navigation's Fragment.findNavController under its shortened name.
package h2;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class f_2 {
    public static NavController n(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
