// Stand-in for Firebase Analytics' event interceptor.
package h2;

public interface l_2 {
}
