// Stand-in for the ads SDK's service connection holder.
package connection;

public class ConnectionHolder {
}
