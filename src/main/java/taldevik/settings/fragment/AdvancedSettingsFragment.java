/*
 * Advanced-options settings screen that adds no logic of its own, only overriding the title and
 * preference XML resources it uses.
 */
package taldevik.settings.fragment;

import android.os.Bundle;

import com.browserantiblokir.browserhub.browservpnproxy.R;

/**
 * The settings fragment with advanced options.
 */
public final class AdvancedSettingsFragment extends Hilt_AdvancedSettingsFragment {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Only the inherited setup runs, and nothing is added here.
        super.onCreatePreferences(savedInstanceState, rootKey);

    }

    @Override
    public final int getTitleRes() {
        return R.string.wh;
    }

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.g;
    }
}
