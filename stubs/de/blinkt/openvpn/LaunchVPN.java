package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;
import strings.cash.cash.StringDecoder;
import vpn.cash.cash.ConnectionProfile;
import vpn.cash.cash.core.ProfileStore;

/**
 * Stand-in for the VPN library's launch screen (the library cannot be had): it finds the saved
 * profile named by the uuid extra and starts OpenVPNService with it, then finishes.
 */
public class LaunchVPN extends Activity {
    /** The uuid extra's name: the hidden string OurService passes (its placeholder here). */
    public static final String EXTRA_KEY = StringDecoder.decode(-94635354526919992L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the service straight away; the library's screen first asks for VPN permission
        // through VpnService.prepare.
        ConnectionProfile profile = ProfileStore.getInstance(this).profiles.get(getIntent().getStringExtra(EXTRA_KEY));
        if (profile != null) {
            startService(new Intent(this, OpenVPNService.class).putExtra(OpenVPNService.EXTRA_PROFILE, profile));
        }
        finish();
    }
}
