/*
 * Wraps one Preference and replaces its displayed summary on each update call.
 */
package cash.browser.rich.settings.fragment

import androidx.preference.Preference

class SummaryUpdater(private val preference: Preference) {
    fun update(summary: String) {
        preference.summary = summary
    }
}
