/*
 * Shows a themed slideshow settings dialog and saves what the user confirms. It loads the interval
 * and five toggles from default SharedPreferences and checks the interval as it is typed. On
 * confirm it writes the same preference keys, copies the values into the shared SlideShowSettings
 * instance and notifies any listener assigned to the listener field.
 */
package app.slideshow;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import theme.ThemeContextWrapper;
import app.mediadetail.BaseDialog;

import com.fenvaro.photos.gallery.common.lib.widget.slider.SlideShowSettingView;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;

import sweet.selfie.beauty.camera.ar.R;

public final class SlideShowSettingDialog implements View.OnClickListener,
        TextWatcher, CheckChangeListener {
    /**
     * Set so a touch outside the dialog does not dismiss it.
     */
    public final BaseDialog dialog;
    /**
     * Fallbacks used when the image and video keys are absent. They match the defaults in
     * SlideShowSettings.getInstance.
     */
    public final boolean containImageDefault = true;
    public final boolean containVideoDefault = true;

    public SlideShowSettingView containImageView;
    public SlideShowSettingView containVideoView;
    public SlideShowSettingView randomOrderView;
    public SlideShowSettingView reversePlaybackView;
    public SlideShowSettingView loopView;
    public AppCompatEditText editText;
    public AppCompatTextView okButton;
    /**
     * The input text as it stood before the latest edit, recorded only when nonempty. It is put
     * back when a typed value exceeds 100.
     */
    public String previousText;
    /**
     * Seconds; the initial 3 is replaced in the constructor by the stored value.
     */
    public int intervalValue = 3;
    /**
     * Assigned by the caller; left null, confirm still saves but notifies no one.
     */
    public SlideShowSettingsListener listener;
    public SlideShowSettings settings;
    public final SharedPreferences prefs;

    public SlideShowSettingDialog(Context context) {
        boolean isDarkTheme = DetailHelper.getThemeHelper(context).isDarkTheme();
        // The style follows the app's dark-theme state, and the inflater below is cloned into this
        // wrapper so the layout is inflated with that style.
        ThemeContextWrapper themedContext = new ThemeContextWrapper(context,
                isDarkTheme ?
                        R.style.CGallery_Dialog_Slide_Setting_Dark :
                        R.style.CGallery_Dialog_Slide_Setting_Light
        );
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(themedContext);
        View view = inflater.inflate(R.layout.cgallery_slide_show_setting_layout, null, false);
        dialog = new BaseDialog(context);
        dialog.setCanceledOnTouchOutside(false);

        View containImageView = view.findViewById(R.id.cgallery_slide_show_contain_image);
        this.containImageView = (SlideShowSettingView) containImageView;
        
        this.containImageView.setTxtId(R.string.cgallery_slide_show_contain_image);
        SlideShowSettingView slideShowSettingView = this.containImageView;
        // Each toggle reports check changes back to this object through CheckChangeListener.
        slideShowSettingView.setCheckChangeCallback(this);


        View containVideoView = view.findViewById(R.id.cgallery_slide_show_contain_video);
        this.containVideoView = (SlideShowSettingView) containVideoView;
        


        this.containVideoView.setTxtId(R.string.cgallery_slide_show_contain_video);
        SlideShowSettingView slideShowSettingView2 = this.containVideoView;
        slideShowSettingView2.setCheckChangeCallback(this);


        View randomOrderView = view.findViewById(R.id.cgallery_slide_show_random_order);
        this.randomOrderView = (SlideShowSettingView) randomOrderView;
        


        this.randomOrderView.setTxtId(R.string.music_eq_shuffle);
        SlideShowSettingView slideShowSettingView3 = this.randomOrderView;
        slideShowSettingView3.setCheckChangeCallback(this);


        View reversePlaybackView = view.findViewById(R.id.cgallery_slide_show_reverse_playback);
        this.reversePlaybackView = (SlideShowSettingView) reversePlaybackView;
        


        this.reversePlaybackView.setTxtId(R.string.cgallery_slide_show_reverse_playback);
        SlideShowSettingView slideShowSettingView4 = this.reversePlaybackView;
        slideShowSettingView4.setCheckChangeCallback(this);

        View loopv = view.findViewById(R.id.cgallery_slide_show_loop);
        this.loopView = (SlideShowSettingView) loopv;



        this.loopView.setTxtId(R.string.loop_audio);
        SlideShowSettingView slideShowSettingView5 = this.loopView;
        slideShowSettingView5.setCheckChangeCallback(this);

        View editText = view.findViewById(R.id.cgallery_slide_show_time_input);
        this.editText = (AppCompatEditText) editText;
        


        this.editText.requestFocus();
        TextView textView = this.editText;
        // Added before setText below, so restoring the saved value also runs the watcher and
        // enables OK for it.
        textView.addTextChangedListener(this);

        View okButton = view.findViewById(R.id.cgallery_slide_show_confirm);
        this.okButton = (AppCompatTextView) okButton;
        this.okButton.setOnClickListener(this);

        View cancelButton = view.findViewById(R.id.cgallery_slide_show_cancel);
        ((AppCompatTextView) cancelButton).setOnClickListener(this);

        dialog.setContentView(view);


        SharedPreferences defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        this.prefs = defaultSharedPreferences;
        // Shared object: confirming mutates it in place, so every holder of the instance sees the
        // new values.
        SlideShowSettings companion = SlideShowSettings.getInstance(
                context
        );
        this.settings = companion;
        // These key strings must match those written in onClick and read in
        // SlideShowSettings.getInstance, or the dialog and the settings object would drift apart.
        this.intervalValue = defaultSharedPreferences.getInt("key-interval-time", 3);
        this.previousText = String.valueOf(this.intervalValue);
        TextView textView2 = this.editText;
        textView2.setText(this.previousText);
        AppCompatEditText appCompatEditText = this.editText;
        String str = this.previousText;
        // Moves the cursor to the end of the restored text, for example position 2 for "15".
        appCompatEditText.setSelection(str.length());
        SlideShowSettingView slideShowSettingView6 = this.containImageView;
        slideShowSettingView6.setCheck(this.prefs.getBoolean("key-contain-image",
                this.containImageDefault));
        SlideShowSettingView slideShowSettingView7 = this.containVideoView;
        slideShowSettingView7.setCheck(this.prefs.getBoolean("key-contain-video",
                this.containVideoDefault));
        SlideShowSettingView slideShowSettingView8 = this.randomOrderView;
        slideShowSettingView8.setCheck(this.prefs.getBoolean("key-random-order",
                false));
        SlideShowSettingView slideShowSettingView9 = this.reversePlaybackView;
        slideShowSettingView9.setCheck(this.prefs.getBoolean("key-reverse-playback",
                false));
        SlideShowSettingView slideShowSettingView10 = this.loopView;
        slideShowSettingView10.setCheck(this.prefs.getBoolean("key_loop", false));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Runs before each edit, so previousText keeps the last nonempty text. Typing "0" after "50"
     * stores "50" here before onTextChanged sees "500".
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.length() > 0) {
            this.previousText = s.toString();
        }
    }

    /**
     * Dispatches on view id. Cancel only closes the dialog, leaving preferences and settings
     * unchanged.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cgallery_slide_show_cancel) {
            if (this.dialog.isShowing()) {
                this.dialog.cancel();
                return;
            }
            return;
        }
        if (id == R.id.cgallery_slide_show_confirm) {
            SharedPreferences.Editor edit = this.prefs.edit();
            AppCompatEditText appCompatEditText = this.editText;
            // Relies on onTextChanged having bounded the typed value to 1 through 100 and having
            // disabled OK on empty input.
            this.intervalValue = Integer.parseInt(String.valueOf(appCompatEditText.getText()));
            SlideShowSettingView slideShowSettingView = this.containImageView;
            boolean checked = slideShowSettingView.isChecked();
            SlideShowSettingView slideShowSettingView2 = this.containVideoView;
            boolean checked2 = slideShowSettingView2.isChecked();
            SlideShowSettingView slideShowSettingView3 = this.randomOrderView;
            boolean checked3 = slideShowSettingView3.isChecked();
            SlideShowSettingView slideShowSettingView4 = this.reversePlaybackView;
            boolean checked4 = slideShowSettingView4.isChecked();
            SlideShowSettingView slideShowSettingView5 = this.loopView;
            boolean checked5 = slideShowSettingView5.isChecked();
            // Keys and values mirror the settings fields assigned below.
            edit.putInt("key-interval-time", this.intervalValue);
            edit.putBoolean("key-contain-image", checked);
            edit.putBoolean("key-contain-video", checked2);
            edit.putBoolean("key-random-order", checked3);
            edit.putBoolean("key-reverse-playback", checked4);
            edit.putBoolean("key_loop", checked5);
            // apply() writes to disk in the background. The in-memory settings object is updated
            // next, so readers do not wait on storage.
            edit.apply();
            SlideShowSettings slideShowSettings = this.settings;
            slideShowSettings.intervalSeconds = this.intervalValue;
            slideShowSettings.containImage = checked;
            slideShowSettings.containVideo = checked2;
            slideShowSettings.randomOrder = checked3;
            slideShowSettings.reversePlayback = checked4;
            slideShowSettings.loop = checked5;
            // Closed before the listener runs. Prefs and the shared settings are already updated,
            // so the listener reads the confirmed values.
            if (this.dialog.isShowing()) {
                this.dialog.cancel();
            }
            SlideShowSettingsListener slideShowSettingsListener = this.listener;
            if (slideShowSettingsListener != null) {
                SlideShowSettings slideShowSettings2 = this.settings;
                slideShowSettingsListener.onSettingsChanged(slideShowSettings2);
                return;
            }
            return;
        }
    }

    /**
     * Keeps the interval in 1 to 100 while typing. With previous text "50", typing to "500"
     * restores "50"; typing "0" clears the field, and the empty text then disables OK.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        if (s.length() > 0) {
            String senten = s.toString();
            int buff = Integer.parseInt(senten);
            // Intervals above 100 revert to the previous text, below 1 clear the input
            if (buff > 100) {
                TextView textView = this.editText;
                textView.setTextKeepState(this.previousText);
                return;
            }
            if (buff < 1) {
                TextView textView2 = this.editText;
                textView2.setTextKeepState("");
                return;
            }
            // A value from 1 to 100 enables confirm.
            View view = this.okButton;
            view.setEnabled(true);
            return;
        }
        // Empty input disables OK, so onClick never parses an empty string.
        View view2 = this.okButton;
        view2.setEnabled(false);
    }
}
