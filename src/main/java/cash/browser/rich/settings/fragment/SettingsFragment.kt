/*
 * Builds the settings screen from the preference resource R.xml.o and then removes entries from
 * it. One entry is always removed. Three more are removed when AdConfig.isEnabled is true, and one
 * more when the consent SDK reports the user's location as known and outside the EEA.
 */
package cash.browser.rich.settings.fragment

import strings.cash.cash.StringDecoder

import android.os.Bundle
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.browserantiblokir.browserhub.browservpnproxy.R
import com.google.ads.consent.ConsentInformation

import app.cash.ads.AdConfig

class SettingsFragment : PreferenceFragmentCompat() {
    private val viewCache: MutableMap<Int,View> = mutableMapOf()
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.o)

        val group = preferenceScreen

        if (group != null) {
            // findPreference returns null when a key is absent from the inflated resource, so the
            // !! makes each of these keys a precondition on R.xml.o; a missing key throws
            // NullPointerException here.
            val removePreference = findPreference<Preference>(StringDecoder.decode(-94939356607098168L))!!
            group.removePreference(removePreference)
        }

        // When ads are disabled, these three preferences stay on the screen.
        if (AdConfig.isEnabled) {
            if (group != null) {
                val removePreference = findPreference<Preference>(StringDecoder.decode(-94939472571215160L))!!
                group.removePreference(removePreference)
            }
            if (group != null) {
                val removePreference = findPreference<Preference>(StringDecoder.decode(-94939579945397560L))!!
                group.removePreference(removePreference)
            }
            if (group != null) {
                val removePreference = findPreference<Preference>(StringDecoder.decode(-94939695909514552L))!!
                group.removePreference(removePreference)
            }
        }

        // The negation removes the entry only when the location is known to be outside the EEA; an
        // unknown location keeps it.
        if (!ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            if (group != null) {
                val removePreference = findPreference<Preference>(StringDecoder.decode(-94939833348468024L))!!
                group.removePreference(removePreference)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewCache.clear()
    }
}
