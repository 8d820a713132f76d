/*
 * Tests OurService, which reads a stored proxy whose label carries one or more Base64-encoded
 * configs. The service parses one of them into a ConnectionProfile, saves it, launches LaunchVPN
 * with its uuid, and reacts to VpnEvents state and byte-count updates. create() builds the
 * service, optionally with a bind target, and keeps the controller so the @After method can
 * destroy it. Tests that destroy the service themselves clear that field first. ProfileParser and
 * ProfileStore are also checked directly.
 */
package cash.browser.rich.xgf8GPLSzmI.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static strings.cash.cash.StringDecoder.decode;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import branoTec.cash.cash.hVMts8bMGTZN.c6jTK2zCEsBbjQ2R.ByteCountRunnable;
import cash.browser.rich.proxy.model.ProxyList;
import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.google.gson.Gson;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import storage.cash.cash.prefs.PrefsHelper;
import vpn.cash.cash.ConnectionProfile;
import vpn.cash.cash.core.ProfileParser;
import vpn.cash.cash.core.ProfileStore;
import vpn.cash.cash.core.VpnEvents;

@RunWith(RobolectricTestRunner.class)
public class OurServiceTest {
    /**
     * Holds two comment lines, two directives and a ca block; the parser keeps three options from
     * it.
     */
    private static final String CONFIG = "client\n# comment\n; comment\nremote a.example 1194 udp\n<ca>\nCERT\nLINE\n</ca>\n";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private ServiceController<OurService> controller;

    /** Creates the service; with bind, the bind intent gets the OpenVPNService stand-in's control. */
    private OurService create(boolean bind) {
        if (bind) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(app, OpenVPNService.class).setAction(decode(-94629934278192440L)),
                    new ComponentName(app, OpenVPNService.class), new OpenVPNService().onBind(null));
        }
        controller = Robolectric.buildService(OurService.class).create();
        idle();
        return controller.get();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String b64(String text) {
        // NO_WRAP keeps the encoded text on one line, so several encodings can be joined with
        // separators inside one label.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    private static ProxyList proxy(String label) {
        return new ProxyList("h", 1, "u", "p", 0L, label);
    }

    private void storeProxy(String label) {
        // The proxy is stored as Gson JSON under a decoded key. The service reads it during
        // create, so this must run first.
        PrefsHelper.putString(app, decode(-94630071717145912L), new Gson().toJson(proxy(label)));
    }

    /** Starts the service and returns the saved profile whose uuid LaunchVPN was given. */
    private ConnectionProfile launched() {
        // Each start runs the whole parse, save and launch path again.
        controller.startCommand(0, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), intent.getComponent().getClassName());
        // The LaunchVPN intent carries the uuid under a decoded extra key, and the profile is
        // looked up in the store by that uuid.
        return ProfileStore.getInstance(app).profiles.get(intent.getStringExtra(decode(-94635354526919992L)));
    }

    private static ResolveInfo activityOf(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    private static ConnectionProfile parse(String config) throws Exception {
        ProfileParser parser = new ProfileParser();
        parser.parse(new BufferedReader(new StringReader(config)));
        return parser.toProfile();
    }

    @Test
    public void createBindsLoadsNoProxyAndStoresTheOtherAppsPackages() {
        // Both resolvers answer the same decoded action. The stored list keeps only the other
        // package and leaves out the app's own.
        Intent main = new Intent(decode(-94637240017562936L), null);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, activityOf("com.other.app"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, activityOf(app.getPackageName()));
        OurService service = create(true);
        assertTrue(service.bound);
        assertNotNull(service.openVpnService);
        assertNull(service.proxyList);
        // Creation also registers the notification channel.
        assertNotNull(notifications.getNotificationChannel(service.channelId));
        assertEquals("[\"com.other.app\"]", PrefsHelper.getString(app, decode(-94637497715600696L)));
    }

    @Test
    public void startSavesTheParsedProfileUnderOneNameAndLaunchesIt() {
        storeProxy(b64(CONFIG));
        // The allowed package list is stored before create and ends up in the profile's
        // allowedApps.
        PrefsHelper.putList(app, decode(-94637184182988088L), Collections.singletonList("com.allowed"));
        create(false);
        ConnectionProfile first = launched();
        ConnectionProfile second = launched();
        // Two starts reuse the same profile name rather than making a new one each time.
        assertEquals(first.profileName, second.profileName);
        assertEquals(Collections.singleton("com.allowed"), first.allowedApps);
        // Option 1 is the remote line split into words; option 0 is "client".
        assertArrayEquals(new String[] {"remote", "a.example", "1194", "udp"}, first.options.get(1));
    }

    @Test
    public void aLabelOfSeveralConfigsLaunchesOneOfThem() {
        // With placeholders, contains() and split() look for two different separators: the one
        // contains() wants rides at the end of the last config, where it decodes into its comment.
        storeProxy(b64(CONFIG) + decode(-94637158413184312L) + b64("client\nremote b.example 1194\n#")
                + decode(-94637149823249720L));
        create(false);
        // Either config may be chosen, so the test accepts both hosts.
        assertTrue(Arrays.asList("a.example", "b.example").contains(launched().options.get(1)[1]));
    }

    @Test
    public void aBadLabelOrNoProxyLaunchesNothing() {
        OurService service = create(false);
        // "a" is not valid Base64, and "Hello, world!" decodes to text that is not a config;
        // neither one launches anything.
        for (String label : new String[] {"a", b64("Hello, world!")}) {
            service.proxyList = proxy(label);
            controller.startCommand(0, 1);
            assertNull(label, shadowOf(app).getNextStartedActivity());
        }
        service.proxyList = null;
        // Clearing first makes get(0) the broadcast sent for the missing proxy.
        shadowOf(app).clearBroadcastIntents();
        controller.startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(decode(-94633245697977656L), shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void stateUpdatesTakeTheFirstMatchingBranch() {
        // This permission lets the connected branch post its notification, which is checked below.
        shadowOf(app).grantPermissions(decode(-94630861991128376L));
        OurService service = create(false);
        String connected = decode(-94638116190891320L);
        service.mode = decode(-94637961572068664L); // the disconnect branch comes before "connected"
        VpnEvents.updateState(connected, "", 0, ConnectionStatus.LEVEL_CONNECTED, null);
        idle();
        assertEquals(decode(-94637961572068664L), service.mode);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // With an empty mode, the connected state changes the mode, sends a broadcast and posts
        // the notification.
        service.mode = "";
        VpnEvents.updateState(connected, "", 0, ConnectionStatus.LEVEL_CONNECTED, null);
        idle();
        assertEquals(decode(-94638202090237240L), service.mode);
        assertEquals(decode(-94631025199885624L), shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertNotNull(shadowOf(notifications).getNotification(service.notificationId));

        // A further state moves the mode on again and makes the service stop itself.
        VpnEvents.updateState(decode(-94637832723049784L), "", 0, ConnectionStatus.LEVEL_CONNECTED, null);
        idle();
        assertEquals(decode(-94635298692345144L), service.mode);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void byteCountsRunOnTheMainLooper() {
        create(false);
        VpnEvents.updateByteCount(4096L, 2048L, 200L, 100L);
        // Reads the head of the main queue by reflection, to inspect the posted ByteCountRunnable
        // before it runs.
        Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        ByteCountRunnable task = (ByteCountRunnable) head.getCallback();
        assertEquals(200L, task.in); // the per-update counts go first, the totals last
        assertEquals(4096L, task.diffIn);
        // Idling runs the task and leaves the queue empty.
        idle();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void stopVpnAndDestroyStopThroughTheControlAndUnbindOnlyWhenBound() throws Exception {
        List<ConnectionStatus> levels = new ArrayList<>();
        // Records the level of every state report made after the probe is added.
        VpnEvents.StateListener probe = new VpnEvents.StateListener() {
            @Override
            public void updateState(String state, String message, int resId, ConnectionStatus level, Intent intent) {
                levels.add(level);
            }

            @Override
            public void setConnectedVpn(String uuid) {
            }
        };
        OurService service = create(true);
        // Starts OpenVPNService with the parsed profile, so stopVpn has a running service behind
        // the bound control.
        Robolectric.buildService(OpenVPNService.class, new Intent(app, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_PROFILE, parse(CONFIG))).create().startCommand(0, 1);
        idle();
        // Clearing broadcasts and adding the probe only now keeps startup reports out of the
        // checks.
        shadowOf(app).clearBroadcastIntents();
        VpnEvents.addStateListener(probe);
        service.stopVpn();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 20 tasks, so a task that keeps reposting cannot hang the test; the
        // assertion below fails instead.
        for (int task = 0; task < 20 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        service.disconnectVpn(); // nothing is connected now: no report
        VpnEvents.removeStateListener(probe);
        // The whole stop produced exactly one report, at level NOTCONNECTED.
        assertEquals(Collections.singletonList(ConnectionStatus.LEVEL_NOTCONNECTED), levels);
        assertEquals(decode(-94631025199885624L), shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(decode(-94635298692345144L), service.mode);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        // Nulling the controller stops the @After method from destroying the service a second
        // time.
        controller = null;
        idle();
        // A bound service unbinds its connection when it is destroyed.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(service.vpnConnection));
        // After destroy, byte-count updates post nothing to the main looper.
        VpnEvents.updateByteCount(1L, 1L, 1L, 1L);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        // With the component unbindable the bind fails, so destroy must not unbind.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, OpenVPNService.class));
        OurService unbound = Robolectric.buildService(OurService.class).create().destroy().get();
        assertFalse(shadowOf(app).getUnboundServiceConnections().contains(unbound.vpnConnection));
    }

    @Test
    public void parserKeepsDirectivesAndBlocksAndRefusesWhatIsNoConfig() throws Exception {
        ConnectionProfile profile = parse(CONFIG);
        assertEquals(3, profile.options.size());
        assertArrayEquals(new String[] {"client"}, profile.options.get(0));
        assertArrayEquals(new String[] {"ca", "CERT\nLINE\n"}, profile.options.get(2));
        // Plain text, an unclosed ca block and a lone client line must each throw ParseException;
        // fail names any input that did not.
        for (String config : new String[] {"Hello, world!", "remote a 1\n<ca>\nCERT\n", "client\n"}) {
            try {
                parse(config);
                fail(config);
            } catch (ProfileParser.ParseException expected) {
            }
        }
    }

    @Test
    public void aSavedProfileIsFoundByANewStore() throws Exception {
        ConnectionProfile profile = parse(CONFIG);
        profile.profileName = "name";
        profile.allowedApps.add("com.allowed");
        ProfileStore store = ProfileStore.getInstance(app);
        store.profiles.put(profile.uuid.toString(), profile);
        // Both the profile and the profile list are saved before anything is read back.
        store.saveProfile(app, profile);
        store.saveProfileList(app);
        // Reads the profile back through getInstance and checks its name, allowed apps and ca
        // block.
        ConnectionProfile back = ProfileStore.getInstance(app).profiles.get(profile.uuid.toString());
        assertEquals("name", back.profileName);
        assertEquals(profile.allowedApps, back.allowedApps);
        assertArrayEquals(profile.options.get(2), back.options.get(2));
    }

    @Test
    public void theTitleShowsTheConnectedModeOnlyWithAProxy() {
        OurService service = create(false);
        service.mode = decode(-94630582818254136L);
        service.proxyList = proxy("label");
        // With a proxy, the title is a decoded string for this mode; without one, it is the app
        // name plus a decoded suffix.
        assertEquals(decode(-94630625767927096L), title(service));
        service.proxyList = null;
        assertEquals(app.getString(R.string.app_name) + decode(-94630806156553528L), title(service));
    }

    private static String title(OurService service) {
        return service.buildNotification().build().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void aDeniedNotificationPermissionPostsNothing() {
        // Unlike the state test, no permission is granted here, so showNotification posts nothing.
        create(false).showNotification();
        assertEquals(0, shadowOf(notifications).size());
    }
}
