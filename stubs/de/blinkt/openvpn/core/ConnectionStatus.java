package de.blinkt.openvpn.core;

/**
 * Stand-in for the VPN library's connection levels (the library cannot be had), with the names the
 * code uses. What each stands for, as read from StateChangedRunnable's branches:
 * v5inp8PyEp: the attempt failed for good (e.g. authentication refused): the VPN stops at once;
 * oEZZ3SzSw: not connected (no VPN process): the service stops once it has a mode;
 * Gm6b699yAeSN: connected;
 * E288bAzWzDr: connecting, the server has replied;
 * XEyIVjWTyW: connecting, no reply from the server yet;
 * kKk9JFQxpQbvwoh: waiting, e.g. for a network: a mode of its own with its own state name.
 */
public enum ConnectionStatus {
    v5inp8PyEp, oEZZ3SzSw, Gm6b699yAeSN, E288bAzWzDr, XEyIVjWTyW, kKk9JFQxpQbvwoh
}
