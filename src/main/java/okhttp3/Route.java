/*
 * Holds one connection target as an address, an optional proxy and a resolved socket address.
 * equals and hashCode both use all three fields, so equal routes also hash alike.
 */
package okhttp3;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {

    public final a_2 address;

    public final Proxy proxy;

    public final InetSocketAddress socketAddress;

    /**
     * address and socketAddress are rejected when null; proxy is stored without any check.
     */
    public Route(a_2 address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof Route) && Intrinsics.areEqual(((Route) obj).address, this.address) && Intrinsics.areEqual(((Route) obj).proxy, this.proxy) && Intrinsics.areEqual(((Route) obj).socketAddress, this.socketAddress)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Starts from 527 (17 * 31) and folds in address, proxy and socketAddress in that order,
        // with multiplier 31.
        return (((((this.address.hashCode() + 527) * 31) + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode());
    }

    public final String toString() {
        return "Route{" + this.socketAddress + "}";
    }
}
