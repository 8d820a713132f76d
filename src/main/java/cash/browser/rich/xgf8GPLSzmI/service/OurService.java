/*
 * Runs as a foreground Android service that turns a stored Base64 connection config into a saved
 * VPN profile and asks the LaunchVPN activity to start it. onCreate binds to OpenVPNService
 * through vpnConnection, registers for VpnEvents state and byte-count callbacks, loads the
 * ProxyList from preferences and stores a JSON list of package names found by an activity query.
 * onStartCommand then goes foreground, decodes and parses the config, fills in the name,
 * credentials and optional allowed apps, saves the profile through ProfileStore and starts
 * LaunchVPN with its uuid. The mode field drives the notification text and sendStateBroadcast;
 * stopVpn changes it, disconnects, broadcasts and stops the service, and onDestroy unbinds and
 * unregisters.
 */
package cash.browser.rich.xgf8GPLSzmI.service;

import strings.cash.cash.StringDecoder;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cash.browser.rich.proxy.model.ProxyList;

import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.safedk.android.utils.Logger;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import branoTec.cash.cash.hVMts8bMGTZN.c6jTK2zCEsBbjQ2R.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import util.cash.cash.cash.DataUtils;
import com.google.gson.Gson;

import storage.cash.cash.prefs.PrefsHelper;

import vpn.cash.cash.ConnectionProfile;
import vpn.cash.cash.core.ProfileStore;
import vpn.cash.cash.core.ProfileParser;
import vpn.cash.cash.core.VpnServiceControl;
import vpn.cash.cash.core.VpnEvents;

public class OurService extends Service implements VpnEvents.ByteCountListener, VpnEvents.StateListener {

    /**
     * Set in onCreate from a hash of a fixed decoded string, so the id is the same on every run;
     * startForeground and showNotification share it, so showNotification replaces the foreground
     * notification instead of adding a second one.
     */
    public int           notificationId;
    /**
     * Compared with decoded constants in buildNotification and sendStateBroadcast, which call
     * equals on it, so it must be non-null from construction onward; the constructor,
     * onStartCommand and stopVpn each assign it.
     */
    public String        mode;
    /**
     * Stays null unless onCreate finds a non-empty stored JSON; onStartCommand reads its label as
     * the Base64 config source, and buildNotification checks it for null.
     */
    public ProxyList     proxyList;
    /**
     * Must be assigned in onCreate before buildNotification runs, because the builder posts to
     * this channel.
     */
    public String        channelId;
    public final String tag     = OurService.class.getSimpleName();
    public        boolean       stopRequested;
    public        boolean       bound;
    public        VpnServiceControl openVpnService;
    /**
     * Returned by onBind; LocalBinder declares no members, so a bound client only receives a
     * handle.
     */
    public final IBinder       binder    = new LocalBinder();
    /**
     * bound records that bindService was called and stays set until onDestroy unbinds, even after
     * a disconnect. openVpnService is set and cleared with the connection, so callers only need to
     * check it for null before use.
     */
    public final ServiceConnection vpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Converts the raw IBinder into a VpnServiceControl, so disconnectVpn can call
            // stopConnection on it.
            openVpnService = VpnServiceControl.Stub.asInterface( service );
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openVpnService = null;
        }
    };

    public OurService() {
        stopRequested = false;
        // Gives mode a value before onStartCommand sets it, so equals calls in the notification
        // and broadcast code cannot hit null.
        mode = StringDecoder.decode( -94629560616037688L );
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationId = StringDecoder.decode( -94629564911004984L ).hashCode();
        channelId = StringDecoder.decode( -94629612155645240L );
        // The channel has to exist before startForeground posts a notification on it; creating one
        // with an existing id again does not add a duplicate channel.
        NotificationManagerCompat.from( this ).createNotificationChannel( new NotificationChannelCompat.Builder( channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT ).setName( getString( R.string.app_name ) ).build() );
        StringDecoder.decode( -94629659400285496L );
        // On a new instance bound is still false, so this branch runs each time onCreate does.
        if ( !bound || openVpnService == null ) {
            Intent intent = new Intent( OurService.this, OpenVPNService.class );
            intent.setAction( StringDecoder.decode( -94629934278192440L ) );
            // BIND_AUTO_CREATE starts OpenVPNService if it is not running; bindService returns
            // whether the bind request was accepted, and onDestroy uses that to decide whether to
            // unbind.
            bound = bindService( intent, vpnConnection, Context.BIND_AUTO_CREATE );
        }
        // Registration here pairs with the removal in onDestroy, so VpnEvents keeps no reference
        // to a destroyed service.
        VpnEvents.addStateListener( this );
        VpnEvents.addByteCountListener( this );

        // An empty stored string leaves proxyList null, and onStartCommand then takes its
        // no-config branch.
        String proxiesListStr = PrefsHelper.getString( this, StringDecoder.decode( -94630071717145912L ) );
        if(proxiesListStr.length() > 0) {
            proxyList = (ProxyList) DataUtils.fromJson( proxiesListStr, ProxyList.class );
        }
        getOurAppList( );
    }

    @Override
    public void onDestroy() {
        StringDecoder.decode( -94630153321524536L );
        disconnectVpn();
        // unbindService throws IllegalArgumentException for a connection that was never bound,
        // hence the check.
        if ( bound || openVpnService != null ) {
            unbindService( vpnConnection );
        }
        VpnEvents.removeStateListener( this );
        VpnEvents.removeByteCountListener( this );
        bound = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        StringDecoder.decode( -94630196271197496L );
        // Promotes the service to foreground before the slower decoding and parsing, using the id
        // and channel set in onCreate.
        startForeground( notificationId, buildNotification().build() );
        mode = StringDecoder.decode( -94635294397377848L );
        // Removes every key from this named preferences file; apply writes the change
        // asynchronously.
        SharedPreferences keyValues = getSharedPreferences( StringDecoder.decode( -94636131916000568L ), Context.MODE_PRIVATE );
        SharedPreferences.Editor keyValuesEdit = keyValues.edit();
        keyValuesEdit.clear();
        keyValuesEdit.apply();
        File dir = getFilesDir();
        if ( dir != null && dir.isDirectory() ) {
            File[] children = dir.listFiles();
            if ( children != null ) {
                for ( File child : children ) {
                    String f = child.getAbsolutePath();
                    // Keeps the tail of each absolute path from the last occurrence of a decoded
                    // marker, then compares that tail with another decoded value.
                    f = f.substring( f.lastIndexOf( StringDecoder.decode( -94636166275738936L ) ) );
                    String g = StringDecoder.decode( -94636174865673528L );
                    if ( f.equals( g ) ) {
                        StringDecoder.decode( -94636187750575416L );
                    }
                }
            }
        }
        ConnectionProfile vpnProfile = null;
        // A config is used only when the label has at least one character; either way
        // broadcastMessage sends one of two status messages first.
        if ( proxyList != null && proxyList.label.length() >= 1 ) {
            broadcastMessage( StringDecoder.decode( -94636862060440888L ) );
            String encodedBlocList = proxyList.label;
            String decodedBlocList;
            try {
                if ( encodedBlocList.contains( StringDecoder.decode( -94637149823249720L ) ) ) {
                    // several encoded configs: pick one at random
                    String[] arrBlocs = encodedBlocList.split( StringDecoder.decode( -94637158413184312L ) );
                    // nextInt(n) returns 0 to n-1, so with three blocks each one has a
                    // one-in-three chance; split takes its argument as a regular expression.
                    int      idx      = new Random().nextInt( arrBlocs.length );
                    decodedBlocList = new String( Base64.decode( arrBlocs[ idx ], Base64.DEFAULT ) );
                } else {
                    decodedBlocList = new String( Base64.decode( encodedBlocList, Base64.DEFAULT ) );
                }
            } catch ( IllegalArgumentException e ) {
                // invalid Base64: nothing to launch, so the service stops
                stopVpn();
                return START_NOT_STICKY;
            }
            // The decoded text goes back into UTF-8 bytes and is read line by line for
            // ProfileParser; InputStreamReader without a charset uses the platform default, which
            // is UTF-8 on Android.
            InputStream is =
                    new ByteArrayInputStream( decodedBlocList.getBytes( StandardCharsets.UTF_8 ) );
            BufferedReader configReader = new BufferedReader( new InputStreamReader( is ) );
            ProfileParser cp            = new ProfileParser();
            try {
                cp.parse( configReader );
                ConnectionProfile parsedProfile = cp.toProfile();

                ProfileStore vpnList = ProfileStore.getInstance( this );

                // The profile name is kept in the preferences file named after the package, under
                // the package name as key. The first run stores a random UUID, and later runs
                // reuse it, so each new profile gets the same name.
                SharedPreferences prefs = getSharedPreferences( getPackageName(), Context.MODE_PRIVATE );
                String profileName = prefs.getString( getPackageName(), null );
                if ( profileName == null ) {
                    profileName = UUID.randomUUID().toString();
                    SharedPreferences.Editor prefsedit = prefs.edit();
                    prefsedit.putString( getPackageName(), profileName );
                    prefsedit.apply();
                }
                parsedProfile.profileName = profileName;
                parsedProfile.username = StringDecoder.decode( -94637167003118904L );
                parsedProfile.password = StringDecoder.decode( -94637175593053496L );

                String serverListStr = PrefsHelper.getString( this, StringDecoder.decode( -94637184182988088L ) );
                if ( serverListStr != null && serverListStr.length() > 0 ) {
                    // ServerListTask supplies the generic Type that Gson needs to build a List of
                    // strings; an empty list leaves allowedApps as the parser set it.
                    Type           attributeListType = new ServerListTask( this ).getType();
                    List<String>     serverList = new Gson().fromJson( serverListStr, attributeListType );
                    if ( serverList.size() > 0) {
                        parsedProfile.allowedApps = new HashSet<>( serverList );
                    }
                }
                // Adds the profile to the in-memory map under its uuid string, then saves the
                // profile and the list; the launch intent passes the same uuid string.
                vpnList.profiles.put( parsedProfile.uuid.toString(), parsedProfile );
                vpnList.saveProfile( getApplicationContext(), parsedProfile );
                vpnList.saveProfileList( this );
                // This is reached only when parsing and saving succeed. On a parse or IO error
                // vpnProfile stays null, nothing is launched and the service stops.
                vpnProfile = parsedProfile;
            } catch ( ProfileParser.ParseException | IOException e ) {
                e.printStackTrace();
                stopVpn();
            }
        } else {
            broadcastMessage( StringDecoder.decode( -94636578592599352L ) );
        }

        if ( vpnProfile != null ) {
            try {
                Intent openVpnIntent = new Intent( getApplicationContext(), LaunchVPN.class );
                openVpnIntent.putExtra( StringDecoder.decode( -94635354526919992L ), vpnProfile.uuid.toString() );
                openVpnIntent.setAction( StringDecoder.decode( -94635517735677240L ) );
                // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
                openVpnIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                loggedStartActivity( this, openVpnIntent );
            } catch ( Exception e ) {
                e.printStackTrace();
                stopVpn();
            }
        }
        // START_NOT_STICKY means the system does not recreate the service with a fresh start after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Lists every activity matching the decoded action and reads each one's label, from its label
     * resource when labelRes is set or from the application info otherwise. It then saves the
     * package names, other than this app's, as a JSON array in preferences. A package that has
     * several matching activities appears once for each.
     */
    private void getOurAppList( ) {
        Intent main = new Intent( StringDecoder.decode( -94637240017562936L ), null );


        List<ResolveInfo> appList = getPackageManager().queryIntentActivities( main, 0 );
        ArrayList<String> allowedlist = new ArrayList<>();

        for ( ResolveInfo app : appList ) {
            if ( app.activityInfo == null) continue;
            Resources resourcesForApplication;
            try {
                resourcesForApplication =
                        getPackageManager().getResourcesForApplication( app.activityInfo.applicationInfo );
            } catch ( PackageManager.NameNotFoundException e ) {
                e.printStackTrace();
                resourcesForApplication = null;
            }
            if ( app.activityInfo.labelRes != 0 ) {
                if ( resourcesForApplication != null ) {
                    resourcesForApplication.getString( app.activityInfo.labelRes );
                }
            } else {
                // app has no label resource, let Android load it
                app.activityInfo.applicationInfo.loadLabel( getPackageManager() ).toString();
            }
            StringDecoder.decode( -94637355981679928L );
            // Leaves out this app's own package, so it never lands in the stored list.
            if ( !app.activityInfo.applicationInfo.packageName.equals( getApplicationContext().getPackageName() ) ) {
                allowedlist.add( app.activityInfo.applicationInfo.packageName );
            }
        }
        StringDecoder.decode( -94637411816254776L );
        Gson mapper = new Gson();
        String json = mapper.toJson(allowedlist);
        // For example, two other apps give a stored value of the form
        // ["first.package","second.package"].
        PrefsHelper.putString( getApplicationContext(), StringDecoder.decode( -94637497715600696L ), json );
    }


    /**
     * Does nothing while the connection to OpenVPNService is absent; a RemoteException is caught
     * so that callers such as onDestroy keep going.
     */
    public final void disconnectVpn() {
        if( openVpnService != null ) {
            try {
                openVpnService.stopConnection(false);
            } catch ( RemoteException e ) {
                e.printStackTrace();
                StringDecoder.decode( -94636277944888632L );
                e.getMessage();
            }
        }
    }

    /**
     * mode is changed before sendStateBroadcast so the broadcast reflects it; stopForeground(true)
     * removes the notification, and stopSelf leads to onDestroy, which calls disconnectVpn once
     * more.
     */
    public void stopVpn() {
        mode = StringDecoder.decode( -94635298692345144L );
        disconnectVpn();
        sendStateBroadcast();
        StringDecoder.decode( -94636466923449656L );
        stopForeground( true );
        stopSelf();
    }

    public final NotificationCompat.Builder buildNotification() {
        Intent openActivity = new Intent();
        openActivity.setAction( StringDecoder.decode( -94630312235314488L ) );
        int pendingFlags;
        // FLAG_IMMUTABLE exists from API 23, so older versions get FLAG_UPDATE_CURRENT alone; with
        // request code 1 each rebuild updates the same PendingIntent.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingActivityIntent =
                PendingIntent.getActivity( this, 1, openActivity, pendingFlags );
        NotificationCompat.Builder notification =
                new NotificationCompat.Builder( this, channelId ).setOnlyAlertOnce( true ).setShowWhen( false ).setPriority( NotificationCompat.PRIORITY_DEFAULT ).setContentIntent(
                                pendingActivityIntent ).setSmallIcon(
                                com.huxq17.download.R.drawable.ic_notification_small ).setColor( getResources().getColor(
                                R.color.z ) );
        // The two-line title and text are used only when mode equals this decoded value and a
        // ProxyList was loaded; otherwise the title is the app name plus a decoded suffix.
        if ( mode.equals( StringDecoder.decode( -94630582818254136L ) ) && proxyList != null) {
            notification.setContentTitle( StringDecoder.decode( -94630625767927096L ) );
            notification.setContentText( StringDecoder.decode( -94630703077338424L ) );
        } else {
            notification.setContentTitle(
                    getString( com.huxq17.download.R.string.app_name ) + StringDecoder.decode( -94630806156553528L ) );
        }
        return notification;
    }

    @Override
    public void setConnectedVpn(String msg) {
    }

    public final void showNotification() {
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from( this );
        // From API 33 posting needs a runtime permission, named here by a decoded string; without
        // it the method returns and posts nothing.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                StringDecoder.decode( -94630861991128376L )
        ) != PackageManager.PERMISSION_GRANTED ) {
            return;
        }
        mNotificationManager.notify(
                notificationId,
                buildNotification().build()
        );
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // VpnEvents may call this off the main thread, so the work is posted to the main looper in
        // a ByteCountRunnable that carries both the deltas and the totals.
        new Handler( Looper.getMainLooper() ).post( new ByteCountRunnable(this, diffIn, diffOut, in, out) );
    }

    @Override
    public void updateState(String currentstate, String logmessage, int localizedResId,
                             ConnectionStatus level, Intent Intent) {
        // Posted to the main looper like the byte counts; StateChangedRunnable gets the state,
        // level and log message, but not the resource id or the intent.
        new Handler( Looper.getMainLooper() ).post( new StateChangedRunnable(this, currentstate, level, logmessage) );
    }

    /**
     * Sends an implicit broadcast with a decoded action; mode picks one of three extras, and any
     * other mode value sends the intent with no extra.
     */
    public final void sendStateBroadcast(){
        Intent intent = new Intent();
        intent.setAction( StringDecoder.decode( -94631025199885624L ) );
        if ( mode.equals( StringDecoder.decode( -94631304372759864L ) ) ) {
            intent.putExtra( StringDecoder.decode( -94631450401647928L ), StringDecoder.decode( -94631763934260536L ) );
        } else if ( mode.equals( StringDecoder.decode( -94631360207334712L ) ) ) {
            intent.putExtra( StringDecoder.decode( -94632055992036664L ), StringDecoder.decode( -94632369524649272L ) );
        } else if ( mode.equals( StringDecoder.decode( -94631403157007672L ) ) ) {
            intent.putExtra( StringDecoder.decode( -94632648697523512L ), StringDecoder.decode( -94632962230136120L ) );
        }
        sendBroadcast( intent );

    }

    /**
     * Works like sendStateBroadcast but keys on the message: two known messages each add one
     * extra, and any other message is broadcast with no extra.
     */
    public final void broadcastMessage(String message) {
        Intent intent = new Intent();
        intent.setAction( StringDecoder.decode( -94633245697977656L ) );
        if ( message.equals( StringDecoder.decode( -94633524870851896L ) ) ) {
            intent.putExtra( StringDecoder.decode( -94634096101502264L ), StringDecoder.decode( -94634409634114872L ) );
        } else if ( message.equals( StringDecoder.decode( -94633812633660728L ) ) ) {
            intent.putExtra( StringDecoder.decode( -94634697396923704L ), StringDecoder.decode( -94635010929536312L ) );
        }
        sendBroadcast( intent );

    }

    /**
     * Logs the call first, then ignores a null intent rather than passing it to startActivity.
     */
    public static void loggedStartActivity(Service service, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
        if ( intent == null ) {
            return;
        }
        service.startActivity( intent );
    }

    /**
     * Declares no methods, so the binder from onBind gives clients nothing to call.
     */
    public class LocalBinder extends Binder {
    }
}
