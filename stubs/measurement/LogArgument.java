// Stands in for Firebase measurement's log argument wrapper (an app id shown in logs).
package measurement;

public final class LogArgument {
    public final String value;

    public LogArgument(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
