/*
 * Static holder for a shared Application reference and a lock object that callers can synchronize
 * on.
 */
package app.holder2;

import android.app.Application;

public final class ApplicationHolder {
    /**
     * 保存 Application 实例；volatile 保证多线程下的可见性
     */
    public static volatile Application instance;
    public static final Object lock = new Object();
    public static final ApplicationHolder INSTANCE = new ApplicationHolder();
}
