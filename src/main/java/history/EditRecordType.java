package history;

/** What an edit record holds. */
public enum EditRecordType {
    NONE, CROP, TUNE, FILTERS, WB, CURVES, MOSAIC, DOODLE
}
