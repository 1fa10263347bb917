package fj;

/** Hilt's GeneratedComponentManager under its shortened name: h() is generatedComponent(). */
public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object h();

    @Override
    default Object generatedComponent() {
        return h();
    }
}
