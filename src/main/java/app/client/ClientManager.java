package app.client;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps the API clients by key; their callbacks run on handler. */
public final class ClientManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConcurrentHashMap<ClientKey, ManagedClient> clientsByKey = new ConcurrentHashMap<>();
}
