// Stand-in for Play Core's split file set.
package splitcopy;

public class SplitFiles {
}
