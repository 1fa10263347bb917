// Stand-in for Firebase Crashlytics' breadcrumb source.
package gh;

public interface b_2 {
    void a(ih.m_2 handler);
}
