// Stands in for Play Core's local split install step; Play's install service is not available here.
package splitinstall;

import java.util.List;

public final class SplitInstallTask implements Runnable {
    public final SplitInstaller installer;
    public final long sessionId;
    public final List intents;
    public final List moduleNames;
    public final List modules;

    public SplitInstallTask(SplitInstaller installer, long sessionId, List intents, List moduleNames, List modules) {
        this.installer = installer;
        this.sessionId = sessionId;
        this.intents = intents;
        this.moduleNames = moduleNames;
        this.modules = modules;
    }

    @Override
    public void run() {
    }
}
