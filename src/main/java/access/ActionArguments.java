// Arguments handed to an accessibility action.
package access;

public class ActionArguments {
}
