/*
 * Holds two static objects shared program-wide: a raw HashMap named cache and a
 * CoroutineScopeWrapper obtained once from f0_2.b() when the class is initialized.
 */
package fenvaro.iab.lib.vip;

import com.fenvaro.lib.photos.editor.widget.CoroutineScopeWrapper;

import java.util.HashMap;

import kotlinx.coroutines.f0_2;

public abstract class VipSharedState {
    public static final HashMap cache = new HashMap();
    public static final CoroutineScopeWrapper scope = f0_2.b();
}
