// NavArgs under its shortened name.
package androidx.navigation;

public interface h_2 extends NavArgs { }
