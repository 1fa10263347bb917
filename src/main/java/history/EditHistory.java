package history;

import java.util.ArrayList;

import filter.FilterParams;

/** The records applied so far, oldest first. */
public final class EditHistory {
    public final ArrayList<EditRecord> records = new ArrayList<>();
    /** The tune or filter parameters the open panel works on. */
    public ArrayList<FilterParams> filters = new ArrayList<>();

    public void addRecord(EditRecord record) {
        if (record != null) {
            records.add(record);
        }
    }

    /** The newest record, or an empty one when there is none. */
    public EditRecord getLastRecord() {
        return records.isEmpty() ? new EditRecord() : records.get(records.size() - 1);
    }

    /** The newest filter record: the filter panel starts from its values. */
    public EditRecord getCurrent() {
        return getRecord(EditRecordType.FILTERS);
    }

    public EditRecord getCurrentRecord() {
        return getRecord(EditRecordType.CURVES);
    }

    public EditRecord getRecord() {
        return getRecord(EditRecordType.TUNE);
    }

    /** The newest record of a type, or an empty one of that type. */
    public EditRecord getRecord(EditRecordType type) {
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).type == type) {
                return records.get(i);
            }
        }
        EditRecord empty = new EditRecord();
        empty.type = type;
        return empty;
    }

    public EditRecord lastRecord() {
        return getLastRecord();
    }
}
