// Glide's request-manager fragment: the manager it holds and the fragments nested under it.
package requests;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;

import java.util.HashSet;
import java.util.Set;

public class RequestFragment extends Fragment {
    public RequestManager manager;
    public final Set<RequestFragment> children = new HashSet<>();

    public Set<RequestFragment> collectDescendants() {
        Set<RequestFragment> result = new HashSet<>();
        for (RequestFragment child : children) {
            result.add(child);
            result.addAll(child.collectDescendants());
        }
        return result;
    }
}
