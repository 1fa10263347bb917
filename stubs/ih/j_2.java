// Stand-in for Firebase Crashlytics' write-breadcrumb task; there is no crash log here.
package ih;

public final class j_2 implements Runnable {
    public j_2(l_2 controller, long timestamp, String message) {
    }

    @Override
    public void run() {
    }
}
