package vpn.cash.cash;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the VPN library's connection profile (the library cannot be had): what ProfileParser
 * read from a config, plus the fields OurService sets.
 */
public class ConnectionProfile implements Serializable {
    public UUID uuid = UUID.randomUUID();
    public String profileName;
    public String username;
    public String password;
    public HashSet<String> allowedApps = new HashSet<>();
    /** Each directive in file order: its name, then its arguments; an inline block's one argument is its text. */
    public List<String[]> options = new ArrayList<>();
}
