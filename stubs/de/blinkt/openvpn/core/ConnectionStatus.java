package de.blinkt.openvpn.core;

/**
 * Stand-in for the VPN library's connection levels (the library cannot be had): the six that the
 * code uses, under the library's names.
 */
public enum ConnectionStatus {
    LEVEL_AUTH_FAILED, LEVEL_NOTCONNECTED, LEVEL_CONNECTED, LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET, LEVEL_NONETWORK
}
