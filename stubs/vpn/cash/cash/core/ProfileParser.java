package vpn.cash.cash.core;

import java.io.BufferedReader;
import java.io.IOException;

import vpn.cash.cash.ConnectionProfile;

/**
 * Stand-in for the VPN library's config parser (the library cannot be had). It reads an
 * OpenVPN-style config: one directive a line (a name of lowercase letters, digits and dashes, then
 * arguments split on blanks), lines starting with # or ; are comments, and <tag>...</tag> holds an
 * inline block. A config must name its server with a remote line.
 */
public class ProfileParser {
    private final ConnectionProfile profile = new ConnectionProfile();

    public void parse(BufferedReader reader) throws IOException, ParseException {
        boolean remote = false;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.matches("<[a-z0-9-]+>")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder block = new StringBuilder();
                while (!("</" + tag + ">").equals(line = reader.readLine())) {
                    if (line == null) {
                        throw new ParseException("unclosed <" + tag + ">");
                    }
                    block.append(line).append('\n');
                }
                profile.options.add(new String[] {tag, block.toString()});
                continue;
            }
            String[] words = line.split("\\s+");
            if (!words[0].matches("[a-z0-9-]+")) {
                throw new ParseException("not a directive: " + line);
            }
            remote |= words[0].equals("remote");
            profile.options.add(words);
        }
        if (!remote) {
            throw new ParseException("no remote");
        }
    }

    public ConnectionProfile toProfile() {
        return profile;
    }

    public static class ParseException extends Exception {
        public ParseException(String message) {
            super(message);
        }
    }
}
