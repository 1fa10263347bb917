package record;

/** Marks the object told about a recording; the recorder calls it as a CallbackRouter. */
public interface RecordListener {
}
