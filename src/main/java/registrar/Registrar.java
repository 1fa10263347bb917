package registrar;

import androidx.appcompat.widget.u3_2;

// Builds a component from its container.
public interface Registrar {
    Object getComponents(u3_2 container);
}
