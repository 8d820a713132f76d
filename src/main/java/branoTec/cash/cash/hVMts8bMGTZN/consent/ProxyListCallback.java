/*
 * Receives the downloaded server list for the splash screen. It parses the JSON array into
 * ProxyList entries and appends them to the screen's proxies. It then signals either that loading
 * finished or that it failed. One bad entry fails the whole batch, because parsing errors discard
 * every collected entry.
 */
package branoTec.cash.cash.hVMts8bMGTZN.consent;

import cash.browser.rich.proxy.activity.SplashActivity;
import cash.browser.rich.proxy.model.ProxyList;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cash.ads.DisplayUtils;
import app.cash.ads.FileDownloader;

public class ProxyListCallback implements FileDownloader.Callback {

    public final SplashActivity screen;

    public ProxyListCallback(SplashActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String output) {
        // A null output skips both the success and the failure call, so the screen is not
        // notified.
        if (output != null) {
            SecureRandom normalizeServers = DisplayUtils.random;
            ArrayList<ProxyList> normalized = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(output);
                JSONArray servers = object.getJSONArray(
                        strings.cash.cash.StringDecoder.decode(-94621791020199224L));
                for (int i = 0; i < servers.length(); i++) {
                    JSONObject server = servers.getJSONObject(i);
                    // Entries without the location-code key keep this default value instead of
                    // failing.
                    String locationNameCode = strings.cash.cash.StringDecoder.decode(-94621838264839480L);
                    if (server.has(strings.cash.cash.StringDecoder.decode(-94621842559806776L))) {
                        locationNameCode = server.getString(strings.cash.cash.StringDecoder.decode(-94621876919545144L));
                    }
                    // Each entry must contain the other four keys. If any key is missing or has
                    // the wrong type, getString or getInt throws, and the catch below drops the
                    // entire list. The fifth argument is 7 for every entry.
                    ProxyList vl = new ProxyList(
                            server.getString(strings.cash.cash.StringDecoder.decode(-94621911279283512L)),
                            server.getInt(strings.cash.cash.StringDecoder.decode(-94621958523923768L)),
                            server.getString(strings.cash.cash.StringDecoder.decode(-94622005768564024L)),
                            server.getString(strings.cash.cash.StringDecoder.decode(-94622053013204280L)),
                            7L,
                            locationNameCode
                    );
                    normalized.add(vl);

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Setting the list to null signals failure below, so entries parsed before the
                // error are never added.
                normalized = null;

            }
            if (normalized != null) {
                // New entries are appended to the screen's existing proxies. Earlier contents are
                // not replaced.
                screen.proxies.addAll(normalized);
                SplashActivity.onProxiesLoaded(screen);
            } else {
                SplashActivity screen = this.screen;
                int state = SplashActivity.state;
                screen.onLoadFailed();
            }
        }
    }

    @Override
    public void onError(String errormessage) {
        SplashActivity screen = this.screen;
        int state = SplashActivity.state;
        screen.onLoadFailed();
    }

    @Override
    public void onStatus(int status) {

    }
}
