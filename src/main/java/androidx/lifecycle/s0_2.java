// MutableLiveData under its shortened name: h/j set the value, k posts it.
package androidx.lifecycle;

public class s0_2<T> extends o0_2<T> {
    public void h(T value) { setValue(value); }
    public void j(T value) { setValue(value); }
    public void k(T value) { postValue(value); }
}
