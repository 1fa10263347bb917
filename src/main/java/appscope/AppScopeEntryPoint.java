package appscope;

/** Entry point of the application component. */
public interface AppScopeEntryPoint {
}
