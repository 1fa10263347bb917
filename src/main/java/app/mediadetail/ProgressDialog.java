/*
 * Shows a progress dialog that cannot be dismissed, with a title, a count line and a horizontal
 * bar, styled by the current dark-mode setting. Callers update it through setTitleText,
 * setCountText and setProgress, and must close it themselves. Each onStart resizes the window to
 * match the screen.
 */
package app.mediadetail;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;

import theme.ThemeContextWrapper;

import sweet.selfie.beauty.camera.ar.R;

public final class ProgressDialog extends BaseDialog {
    public final AppCompatTextView titleView;
    public final AppCompatTextView countView;
    public final ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, 0);
        // Back presses and outside touches cannot close it, so the caller that shows it must also
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        boolean darkTheme = DetailHelper.getThemeHelper(context).isDarkMode();
        int resId = darkTheme ? R.style.CGallery_Dialog_Progress_Dark : R.style.CGallery_Dialog_Progress_Light;
        ThemeContextWrapper wrapper = new ThemeContextWrapper(context, resId);
        LayoutInflater inflater = getLayoutInflater().cloneInContext(wrapper);
        View view = inflater.inflate(R.layout.cgallery_horizontal_progressbar, null);
        // The content view is set before the lookups, though they search the inflated view
        // directly.
        setContentView(view);
        View findViewById = view.findViewById(R.id.cgallery_album_dialog_title);
        titleView = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.cgallery_deleting_count);
        countView = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.progress);
        progressBar = (ProgressBar) findViewById3;
    }

    /*
     * @Title: setCountText
     *
     * @Description: 展示进度内容
     *
     * @param count 要展示的文字信息
     *
     * @return void 返回类型
     */
    public final void setCountText(String count) {
        countView.setText(count);
    }

    /**
     * @param progress
     * @return void    返回类型
     * @Title: setProgress
     * @Description: 设置进度条的数值
     */
    public final void setProgress(int progress) {
        // ProgressBar clamps the value to its own minimum and maximum, which the layout sets.
        progressBar.setProgress(progress);
    }

    /**
     * @param resId     标题id
     * @return void    返回类型
     * @Title: setTitleText
     * @Description: 设置对话框的标题
     */
    public final void setTitleText(int resId) {
        titleView.setText(resId);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        // Without a window the default size is kept.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 90% of the shorter screen side and height 20% of the longer, so the size
            // does not depend on orientation; for 1080x2400 this gives 972 by 480 pixels. System
            // display metrics cover the whole screen rather than the activity's window.
            layoutParams.width = (int) (Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) * 0.9);
            layoutParams.height = (int) (Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) * 0.2);
            window.setAttributes(layoutParams);
        }
    }
}
