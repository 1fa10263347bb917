// LiveData Observer under its shortened name.
package androidx.lifecycle;

public interface t0_2 extends Observer<Object> { }
