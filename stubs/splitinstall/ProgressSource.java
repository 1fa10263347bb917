// Stand-in for the split install session an update is about.
package splitinstall;

public class ProgressSource {
}
