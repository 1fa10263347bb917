package dialog;

/** A two-button dialog's answer: confirmed, or dismissed without confirming. */
public interface SelectionCallback {
    void onDismiss();

    void onConfirm();
}
