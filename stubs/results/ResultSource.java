// Stand-in for Google Mobile Ads' internal async result source (ads SDK not available here): it records the failure it is given.
package results;

public class ResultSource {
    public final Result result = new Result();

    public static class Result {
        public Throwable failure;

        public void fail(Throwable t) {
            failure = t;
        }
    }
}
