// FragmentTransaction (BackStackRecord) under its shortened name.
package androidx.fragment.app;

public final class a_2 {
    public final FragmentTransaction t;

    public a_2(a1_2 fm) { this(fm.m); }
    public a_2(FragmentManager fm) { t = fm.beginTransaction(); }

    public void d(String name) { t.addToBackStack(name); }
    public void e(int container, Fragment f, String tag, int op) {
        if (op == 2) t.replace(container, f, tag); else t.add(container, f, tag);
    }
    public void f(int container, Fragment f, String tag) { t.replace(container, f, tag); }
    public void g(int enter, int exit, int popEnter, int popExit) { t.setCustomAnimations(enter, exit, popEnter, popExit); }
    public int i() { return t.commitAllowingStateLoss(); }
    public int j() { return t.commit(); }
    public void n(Fragment f) { t.remove(f); }
}
