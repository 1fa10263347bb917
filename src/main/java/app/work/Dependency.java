/*
 * Value pair that links a work spec to a prerequisite it depends on. Only the prerequisite id is
 * checked for null.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {
    public final String prerequisiteId;
    public final String workSpecId;

    public Dependency(String workSpecId, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
