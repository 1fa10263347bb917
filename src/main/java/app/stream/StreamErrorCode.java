/*
 * The reset reasons carried in StreamFailureException.errorCode.
 */
package app.stream;

public enum StreamErrorCode {
    REFUSED_STREAM, CANCEL
}
