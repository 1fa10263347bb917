// One result of a lookup and the value it yields.
package entries;

public class ResultEntry {
    public Object output;

    public Object toOutput() {
        return output;
    }
}
