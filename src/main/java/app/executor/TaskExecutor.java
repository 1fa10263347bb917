package app.executor;

/** The task executor type of WorkManager as the app names it; AndroidDispatchers hands out its parts as fields. */
public interface TaskExecutor {
}
