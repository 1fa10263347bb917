/*
 * Receives results one item at a time through accept.
 */
package sink;

public interface ResultSink {
    void accept(Object item);
}
