package viewcomponents;

import android.view.View;

import com.faceunity.camera4.SingletonCImpl;
import com.faceunity.camera4.ViewModelCImpl;

import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt's view component manager: builds a view's component once, over the application component. */
public final class ViewComponentHolder implements GeneratedComponentManager<Object> {
    private final View view;
    private Object component;

    public ViewComponentHolder(View view) {
        this.view = view;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            Object app = view.getContext().getApplicationContext();
            if (!(app instanceof GeneratedComponentManager)) {
                throw new IllegalStateException("Hilt view " + view.getClass() + " needs an application with a component");
            }
            component = new ViewModelCImpl((SingletonCImpl) ((GeneratedComponentManager<?>) app).generatedComponent());
        }
        return component;
    }
}
