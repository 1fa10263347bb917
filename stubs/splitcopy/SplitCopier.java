// Stand-in for Play Core's split copier: no split is ever copied here.
package splitcopy;

import java.util.Set;
import java.util.regex.Pattern;

import ziptasks.ZipEntryHandler;

public class SplitCopier {
    public static final Pattern SPLIT_PATTERN = Pattern.compile("lib/([^/]+)/(.*\\.so)$");

    public void copySplits(SplitFiles files, Set entries, ZipEntryHandler handler) {
    }
}
