package listener;

/** What a confirm dialog calls back on confirm (see app.holder.SourceHolder). */
public interface DialogListener {
}
