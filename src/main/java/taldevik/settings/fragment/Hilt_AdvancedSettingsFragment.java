/*
 * Base for a settings screen. A subclass names its preference XML and title resources, and
 * onCreatePreferences inflates that XML and then sets the hosting activity's title.
 */
package taldevik.settings.fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of a settings screen: it shows the preferences of its XML resource under its title.
 */
public abstract class Hilt_AdvancedSettingsFragment extends PreferenceFragmentCompat {

    public abstract int getTitleRes();

    public abstract int getPreferenceXmlRes();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(getPreferenceXmlRes());
        // requireActivity throws if the fragment is not attached to an activity.
        requireActivity().setTitle(getTitleRes());
    }
}
