// The emoji helper of an EditText: sharedUtils is the per-API helper its key listener and input connection go through.
package edit;

import android.widget.EditText;

import app.util.ExtendedSharedUtils;

public class EditTextHelper {
    public final EditText editText;
    public final Object sharedUtils = new ExtendedSharedUtils();

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
