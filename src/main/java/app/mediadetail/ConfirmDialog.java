/*
 * Builds a themed dialog with title, content, cancel and confirm views, inflating whatever layout
 * getLayoutId() returns so subclasses can swap the layout. Title and content start hidden and
 * appear only once setTitle or setContentText gives them text. Cancel only closes the dialog.
 * Confirm goes through DialogClickListener, which calls onConfirm and then closes it; onConfirm
 * reads the listener as a SourceHolder and calls its stored function.
 */
package app.mediadetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import theme.ThemeContextWrapper;
import app.holder.SourceHolder;
import listener.DialogListener;

import sweet.selfie.beauty.camera.ar.R;

public class ConfirmDialog extends BaseDialog {
    public final TextView titleView;
    public final TextView contentView;
    public final TextView confirmView;
    public DialogListener listener;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        boolean darkTheme = DetailHelper.getThemeHelper(context).isDarkMode();
        int resId = darkTheme ? R.style.CGallery_Dialog_Control_Dark : R.style.CGallery_Dialog_Control_Light;
        ThemeContextWrapper wrapper = new ThemeContextWrapper(context, resId);
        // Cloning the inflater into the wrapper makes the inflated views take the dark or light
        // style while the dialog keeps its own context.
        LayoutInflater inflater = getLayoutInflater().cloneInContext(wrapper);
        // getLayoutId() is virtual and runs during construction, so an override must not read
        // fields of its own subclass; they are not yet initialised.
        View view = inflater.inflate(getLayoutId(), null);
        View findViewById = view.findViewById(R.id.title);
        titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.content);
        contentView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.confirm);
        confirmView = (TextView) findViewById3;
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // setContentView may be overridden (DeleteDialog looks up its checkbox here), so the view
        // must be inflated before this call.
        setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new DialogClickListener(this, 0));
        confirmView.setOnClickListener(new DialogClickListener(this, 1));
    }

    public void onConfirm() {
        DialogListener dialogListener = listener;
        if (dialogListener != null) {
            // A non-null listener must be a SourceHolder, or this cast throws.
            SourceHolder holder = (SourceHolder) dialogListener;
            int mode = holder.getIndex();
            Function action = holder.getSource();
            // Indices 0 to 3 hold a no-argument function; any other index holds a one-argument
            // function, which receives true here.
            switch (mode) {
                case 0:
                case 1:
                case 2:
                case 3:
                    ((Function0) action).invoke();
                    break;
                default:
                    ((Function1) action).invoke(Boolean.TRUE);
                    break;
            }
        }
    }

    public int getLayoutId() {
        return R.layout.dialog_control;
    }

    /**
     * @param resId  正文内容id
     * @return void  返回类型
     * @Title: setContentText
     * @Description: 设置正文内容
     */
    public final void setContentText(int resId) {
        contentView.setText(resId);
        // The visibility check only skips a redundant setVisibility call; the text is always
        // updated.
        if (contentView.getVisibility() == View.VISIBLE) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * @param resId  标题id
     * @return void 返回类型
     * @Title: setTitle
     * @Description: 设置标题
     */
    @Override
    public final void setTitle(int resId) {
        titleView.setText(resId);
        if (titleView.getVisibility() == View.VISIBLE) {
            return;
        }
        titleView.setVisibility(View.VISIBLE);
    }
}
