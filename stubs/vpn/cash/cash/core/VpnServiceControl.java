package vpn.cash.cash.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the VPN library's service control interface (the library cannot be had). Only the
 * in-process binder is served: asInterface finds the Stub behind a binder of this process.
 */
public interface VpnServiceControl extends IInterface {
    void stopConnection(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements VpnServiceControl {
        private static final String DESCRIPTOR = VpnServiceControl.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static VpnServiceControl asInterface(IBinder binder) {
            // Another process's binder gives null here; a generated AIDL stub wraps it in a proxy.
            return binder == null ? null : (VpnServiceControl) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
