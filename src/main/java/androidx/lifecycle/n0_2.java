// LiveData's observer wrapper under its shortened name: a turns active or inactive through b;
// on becoming active the observer gets the live data's current value, as LiveData does.
package androidx.lifecycle;

public abstract class n0_2 {
    public final Observer<Object> a;
    public boolean c;
    public final LiveData d;

    public n0_2(LiveData liveData, Observer<Object> observer) {
        this.d = liveData;
        this.a = observer;
    }

    public void b(boolean active) {
        if (active == this.c) {
            return;
        }
        this.c = active;
        if (active && this.d.isInitialized()) {
            this.a.onChanged(this.d.getValue());
        }
    }

    public abstract void e();

    public abstract boolean f(LifecycleOwner owner);

    public abstract boolean g();
}
