package vpn.cash.cash.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;

import vpn.cash.cash.ConnectionProfile;

/**
 * Stand-in for the VPN library's profile store (the library cannot be had). Profiles are kept by
 * uuid and saved as JSON in their own preferences file; getInstance reads what was saved.
 */
public class ProfileStore {
    private static final String LIST = "profile list";
    public final HashMap<String, ConnectionProfile> profiles = new HashMap<>();

    public static ProfileStore getInstance(Context context) {
        ProfileStore store = new ProfileStore();
        SharedPreferences prefs = preferences(context);
        for (String uuid : prefs.getStringSet(LIST, new HashSet<>())) {
            store.profiles.put(uuid, new Gson().fromJson(prefs.getString(uuid, null), ConnectionProfile.class));
        }
        return store;
    }

    public void saveProfile(Context context, ConnectionProfile profile) {
        preferences(context).edit().putString(profile.uuid.toString(), new Gson().toJson(profile)).apply();
    }

    public void saveProfileList(Context context) {
        preferences(context).edit().putStringSet(LIST, new HashSet<>(profiles.keySet())).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("vpn_profiles", Context.MODE_PRIVATE);
    }
}
