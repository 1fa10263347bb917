// LiveData's observer wrapper under its shortened name: a turns active or inactive through b;
// on becoming active the observer gets the live data's current value, as LiveData does.
package androidx.lifecycle;

public abstract class n0_2 {
    public final t0_2 a;
    public boolean c;
    public final o0_2 d;

    public n0_2(o0_2 liveData, t0_2 observer) {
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

    public abstract boolean f(g0_2 owner);

    public abstract boolean g();
}
