/*
 * Text-entry dialog themed for dark or light mode. Confirm closes the dialog and, if a callback is
 * set and validates the text, passes the text to applyName. Delete empties the field. Cancel goes
 * through a ClickActionListener created with code 17, and a text watcher is attached to the field.
 * show() gives the field focus and then posts a DispatchRunnable after 300 ms.
 */
package app.mediadetail;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.o2_2;

import com.fenvaro.lib.photos.editor.view.ClickActionListener;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;

import app.gallery.dispatch.DispatchRunnable;
import theme.ThemeContextWrapper;
import callback.NameInputListener;

import sweet.selfie.beauty.camera.ar.R;

public final class InputDialog extends BaseDialog implements View.OnClickListener {
    public static final int defaultMode = 0;
    public final TextView titleView;
    public final EditText editText;
    public final View confirmView;
    public final View deleteView;
    public NameInputListener callback;

    public InputDialog(Context context) {
        super(context, 0);
        boolean darkTheme = DetailHelper.getThemeHelper(context).isDarkMode();
        int resId = darkTheme ? R.style.CGallery_Dialog_Input_Dark : R.style.CGallery_Dialog_Input_Light;
        ThemeContextWrapper wrapper = new ThemeContextWrapper(context, resId);
        LayoutInflater inflater = getLayoutInflater().cloneInContext(wrapper);
        View view = inflater.inflate(R.layout.dialog_input, null);
        View findViewById = view.findViewById(R.id.dialog_input_title);
        titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.dialog_input_edit);
        editText = (EditText) findViewById2;
        View findViewById3 = view.findViewById(R.id.dialog_input_confirm);
        confirmView = findViewById3;
        // Confirm and delete share this dialog as their listener; onClick tells them apart by view
        // id.
        confirmView.setOnClickListener(this);
        setContentView(view);
        view.findViewById(R.id.dialog_input_cancel).setOnClickListener(new ClickActionListener(this, 17));
        View findViewById4 = view.findViewById(R.id.dialog_input_delete);
        deleteView = findViewById4;
        deleteView.setOnClickListener(this);
        editText.addTextChangedListener(new o2_2(this));
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, so neither branch runs.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId.intValue() == R.id.dialog_input_delete) {
            editText.setText("");
        } else if (viewId != null && viewId.intValue() == R.id.dialog_input_confirm) {
            // The dialog closes before validation, so it also closes when the input is rejected or
            // no callback is set.
            cancel();
            NameInputListener inputCallback = this.callback;
            if (inputCallback == null) {
                return;
            }
            Editable text = editText.getText();
            if (text != null) {
                String input = text.toString();
                // If validate returns false, applyName is not called and the text is dropped.
                if (input == null || !inputCallback.validate(input)) {
                    return;
                }
                NameInputListener inputCallback2 = this.callback;
                if (inputCallback2 != null) {
                    inputCallback2.applyName(input);
                    return;
                }
                return;
            }
        }
    }

    /**
     * @param resId 标题消息的id
     * @return void    返回类型
     * @Title: setTitle
     * @Description: 设置标题消息
     */
    @Override
    public final void setTitle(int resId) {
        // Unlike ConfirmDialog, the title view is never hidden, so only its text changes.
        titleView.setText(resId);
    }

    @Override
    public final void show() {
        super.show();
        // Focus is requested after super.show(), once the dialog window exists.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 300 ms delay puts the posted work after the focus change has been handled.
        editText.postDelayed(new DispatchRunnable(this, 3), 300L);
    }
}
