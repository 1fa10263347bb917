package lookup;

import loader.DataLoader;
import loader.LoaderRegistry;

// Factory that builds a data loader from the registry and is released on teardown.
public interface Lookup {
    DataLoader getAdapter(LoaderRegistry registry);

    void release();
}
