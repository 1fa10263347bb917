package com.faceunity.fu_ui.view

import androidx.activity.h_2
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import app.config.MmkvStore
import app.config.StringEvent

/** Follows MmkvStore writes while the settings show: a switch re-reads its value, and the burst settings follow the timed-burst switch. */
class DataStoreListenJob(private val fragment: SettingsFragment) {
    suspend operator fun invoke() {
        MmkvStore.stateFlow.collect { event ->
            val key = (event as StringEvent).value
            (fragment.findPreference<Preference>(key) as? TwoStatePreference)?.isChecked = h_2.h(key, false) as Boolean
            if (key == "key_setting_timed_continuous_beat") {
                val on = h_2.h(key, false) as Boolean
                fragment.findPreference<Preference>("key_setting_beat_interval")?.isEnabled = on
                fragment.findPreference<Preference>("key_setting_number_consecutive_shots")?.isEnabled = on
            }
        }
    }
}
