package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.mediadetail.InputDialog;

// Text watcher of the input dialog: the clear (delete) button shows only while the field has text.
public final class o2_2 implements TextWatcher {
    public final InputDialog dialog;

    public o2_2(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.deleteView.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
