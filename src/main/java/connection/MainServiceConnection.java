/*
 * Keeps MainActivity's serviceConnected flag in step with the binding. The system calls these
 * methods on the main thread as the service connects and disconnects.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import taldevik.activity.MainActivity;

/**
 * Tells the browser whether its bound service is connected. Kind 1 is the only kind.
 */
public final class MainServiceConnection implements ServiceConnection {
    private final MainActivity activity;

    public MainServiceConnection(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceConnected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // This is called when the service's process is lost, not on unbind. The flag stays false
        // until the system reconnects.
        activity.serviceConnected = false;
    }
}
