// Stands in for Firebase measurement's logger (zzeh) with its level loggers.
package measurement;

import android.util.Log;

public final class MeasurementLogger {
    public final LevelLogger error = new LevelLogger(Log.ERROR);
    public final LevelLogger warning = new LevelLogger(Log.WARN);
    public final LevelLogger info = new LevelLogger(Log.INFO);
    public final LevelLogger debug = new LevelLogger(Log.DEBUG);
    public final LevelLogger verbose = new LevelLogger(Log.VERBOSE);

    public static LogArgument appIdArg(String appId) {
        return new LogArgument(appId);
    }
}
