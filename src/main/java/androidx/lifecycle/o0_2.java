// LiveData under its shortened name, with the shortened observe/remove members.
package androidx.lifecycle;

public class o0_2<T> extends MediatorLiveData<T> {
    public void d(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }
    public void e(Observer<? super T> observer) { observeForever(observer); }
    public void i(Observer<? super T> observer) { removeObserver(observer); }
    public void j(LifecycleOwner owner) { removeObservers(owner); }
}
