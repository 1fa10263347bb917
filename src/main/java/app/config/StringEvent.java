/*
 * Carries the MMKV key that MmkvStore.encode reports after each write.
 */
package app.config;

public final class StringEvent {

    public final String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
