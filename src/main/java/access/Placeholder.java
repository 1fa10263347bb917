// A menu entry looked up by id (none here).
package access;

public class Placeholder {
}
