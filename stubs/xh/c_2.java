// Stand-in for Firebase components' Provider (firebase-common is not on the classpath): get gives the value.
package xh;

public interface c_2<T> {
    T get();
}
