/*
 * Camera settings screen whose preferences are stored in MmkvStore. onCreate points the preference
 * manager at that store, inflates camera_settings, sets the initial enabled states and installs
 * the language listener. onPreferenceTreeClick then routes clicks by key to billing, in-app
 * update, feedback, privacy, gift and restart actions. The timed continuous-shot flag controls
 * whether the interval and shot-count entries are enabled; it is checked at creation and again on
 * each click of that switch.
 */
package com.faceunity.fu_ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.h_2
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import billing.InAppBillingAndAdsManager
import com.google.android.gms.internal.measurement.h4_2
import app.beauty.MiscHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import net.fenvaro.android.xmlparser.update.UpdateManager
import app.config.FuCallback
import app.config.MmkvStore
import com.faceunity.fu_ui.widget.custom.dialog.DownloadDialogFragment
import sweet.selfie.beauty.camera.ar.R

class SettingsFragment : GeneratedComponentFragment() {

    /**
     * Lateinit and filled by injection; the Camera Pro click calls showBanner on it, so it must be
     * injected before that click.
     */
    @Inject
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    @Inject
    lateinit var fuCallback: FuCallback;

    override fun onStart() {
        super.onStart();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DataStoreListenJob starts only after the view exists and is cancelled when the
        // fragment's lifecycleScope ends.
        lifecycleScope.launch { DataStoreListenJob(this@SettingsFragment)() }
    }

    /**
     * Returns true for every key handled below and false for any other key.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // When the superclass reports the click as handled, this returns false without reaching
        // any key branch.
        if (super.onPreferenceTreeClick(preference)) return false
        when (preference.key) {
            //定时连拍
            "key_setting_timed_continuous_beat" -> {
                // Reads the flag (default false) and enables or disables both dependent entries to
                // match; a missing entry is skipped by the safe call.
                val isOpen = h_2.h(
                    "key_setting_timed_continuous_beat",
                    false
                ) as Boolean
                val intervalBeat = findPreference<Preference>("key_setting_beat_interval")
                intervalBeat?.isEnabled = isOpen
                val countBeat = findPreference<Preference>("key_setting_number_consecutive_shots")
                countBeat?.isEnabled = isOpen

                return true
            }
            //显示礼品game
            "key_setting_gift_title" -> {
                // This launch, like the others below, is skipped when the fragment has no
                // activity, yet the branch still returns true.
                activity?.let {
                    startActivity(Intent(it, GiftWithGameActivity::class.java))
                }
                return true
            }
            //Camera Pro
            "key_camera_pro" -> {
                activity?.let {
                    inAppBillingAndAdsManager.showBanner(it)
                }
                return true
            }
            //评价我们
            "key_setting_rate_for_us" -> {
                activity?.let { h4_2.G(it) }
                return true
            }
            //检查更新
            "key_setting_check_update" -> {
                activity?.let { UpdateManager().checkInAppUpdate(it) }
                return true
            }
            //昼夜节律
            "key_is_night_mode" -> {
                context?.let { MiscHelper.restartApp(it as BaseActivity, false) }
                return true
            }
            "key_setting_feedback" -> {
                activity?.let {
                    it.startActivity(
                        Intent(it, FeedbackActivity::class.java)
                            .putExtra("ui_mode", 1)
                    )
                }
                return true
            }
            //隐私
            "key_setting_privacy_policy" -> {
                activity?.let {
                    Intent(it, PrivacyActivity::class.java).also { intent ->
                        if (!TextUtils.isEmpty("https://policy.example/privacy")) {
                            intent.putExtra(
                                "privacy_url",
                                "https://policy.example/privacy"
                            )
                        }
                        it.startActivity(intent)
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data store is set before inflating, so the inflated preferences read and write their
        // values through MmkvStore.
        preferenceManager.preferenceDataStore = MmkvStore.INSTANCE
        addPreferencesFromResource(R.xml.camera_settings)
        // The chosen language's pack goes through the download dialog; once it is installed the
        // dialog's callback stores the tag and restarts the app.
        findPreference<ListPreference>("key_language_tag")?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                DownloadDialogFragment().also {
                    it.languageTag = newValue as String
                    it.finishCallback = LanguageChangeLambda(newValue, this@SettingsFragment)
                }.show(childFragmentManager, "DownloadDialogFragment")
                // Returning true lets the ListPreference accept the chosen tag at once.
                true
            }
        findPreference<SwitchPreference>("key_is_night_mode")?.let {
            it.isEnabled = false
        }
        findPreference<Preference>("key_camera_pro")?.isEnabled = true
        //根据开关状态设置是否可用
        val isOpen = h_2.h(
            "key_setting_timed_continuous_beat",
            false
        ) as Boolean
        // This only disables: when the flag is on, both entries keep the enabled state they have
        // in the XML.
        if (!isOpen) {
            val intervalBeatPreference =
                findPreference<Preference>("key_setting_beat_interval")
            intervalBeatPreference?.isEnabled = false
            val countBeatPreference =
                findPreference<Preference>("key_setting_number_consecutive_shots")
            countBeatPreference?.isEnabled = false
        }
    }

    /**
     * Left empty because the hierarchy is built in onCreate through addPreferencesFromResource.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }
}
