/*
 * Returns the activity's application label, read through its package manager.
 */
package fenvaro.iab.lib.vip.activity

internal fun appLabelCoroutine(binding: KuxunVipBillingActivity): CharSequence {
    return binding.applicationInfo.loadLabel(binding.packageManager)
}
