/*
 * A Paint whose transfer mode is fixed at construction to a PorterDuffXfermode for the given mode.
 * setAlpha clamps its argument to 0–255. Below API 30 it writes the alpha into the top byte of the
 * colour, and from 30 on it uses Paint's own setAlpha. setTextLocales ignores its argument.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import colorpicker.ColorPickerCallback;

public final class PorterDuffPaint extends Paint {
    public PorterDuffPaint(PorterDuff.Mode porterDuff) {
        setXfermode(new PorterDuffXfermode(porterDuff));
    }

    // Always anti-aliased; the int argument is not used.
    public PorterDuffPaint(PorterDuff.Mode porterDuff, int flags) {
        super(1);
        setXfermode(new PorterDuffXfermode(porterDuff));
    }

    @Override // android.graphics.Paint
    public final void setAlpha(int alpha) {
        int min = Build.VERSION.SDK_INT;
        if (min < 30) {
            int color = getColor();
            PointF point = ColorPickerCallback.POINT;
            // The mask 16777215 (0xFFFFFF) keeps the RGB bits. For example, colour 0x80FF0000 with
            // alpha 300 clamps to 255 and becomes 0xFFFF0000.
            setColor((color & 16777215) | (Math.max(0, Math.min(255, alpha)) << 24));
        } else {
            PointF point = ColorPickerCallback.POINT;
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    @Override // android.graphics.Paint
    public final void setTextLocales(LocaleList localeList) {
    }
}
