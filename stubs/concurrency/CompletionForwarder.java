// Stand-in for Google Mobile Ads' internal completion forwarder (ads SDK not available here): it forwards nothing, as no ad work completes.
package concurrency;

import results.ResultSource;

public class CompletionForwarder implements Runnable {
    public final int kind;
    public final ResultSource source;

    public CompletionForwarder(int kind, ResultSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
    }
}
