package sharemodel;

// One target of the share sheet.
public final class ShareItem {
}
