// Stand-in for Play services' remote service client.
package client;

public interface RemoteClient {
    void connect();
}
