/*
 * Progress state; LanguageStateListener stores downloaded mebibytes in value and total mebibytes
 * in ratio.
 */
package app.config;

public final class ParamValue extends DownloadState {
    public final float ratio;
    public final float value;

    public ParamValue(float value, float ratio) {
        this.value = value;
        this.ratio = ratio;
    }
}
