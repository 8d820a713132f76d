package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import vpn.cash.cash.ConnectionProfile;
import vpn.cash.cash.core.VpnEvents;
import vpn.cash.cash.core.VpnServiceControl;

/**
 * Stand-in for the VPN library's service, that is for the VPN device (neither can be had): no
 * tunnel is opened. Starting it with a profile brings that connection up and reports it as
 * connecting; the control that binding returns stops a connection that is up by reporting "not
 * connected" once, and reports nothing when none is up. Both reports go through VpnEvents.
 */
public class OpenVPNService extends Service {
    public static final String EXTRA_PROFILE = "profile";

    /** The connection that is up; one device, so every instance and its control share it. */
    private static ConnectionProfile connected;

    private final IBinder control = new VpnServiceControl.Stub() {
        @Override
        public void stopConnection(boolean replaceConnection) {
            if (connected != null) {
                connected = null;
                VpnEvents.updateState("DISCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return control;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ConnectionProfile profile = intent == null ? null : (ConnectionProfile) intent.getSerializableExtra(EXTRA_PROFILE);
        if (profile != null) {
            connected = profile;
            VpnEvents.setConnectedVpn(profile.uuid.toString());
            VpnEvents.updateState("CONNECTING", profile.profileName, 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, null);
        }
        return START_NOT_STICKY;
    }

    /**
     * Formats a byte count with binary units (1536 gives "1.5 KB"); speed marks a rate per second.
     */
    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        String unit = speed ? "B/s" : "B";
        if (bytes < 1024) {
            return bytes + " " + unit;
        }
        int exp = Math.min((int) (Math.log(bytes) / Math.log(1024)), 6);
        return String.format(res.getConfiguration().locale, "%.1f %c%s", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1), unit);
    }
}
