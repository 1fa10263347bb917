// Stand-in for Firebase Crashlytics' core: d start time, g controller.
package ih;

public class o_2 {
    public long d;
    public l_2 g;
}
