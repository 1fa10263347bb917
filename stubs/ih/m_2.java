// Stand-in for Firebase Crashlytics' breadcrumb handler of one core.
package ih;

public class m_2 {
    public o_2 a;
}
