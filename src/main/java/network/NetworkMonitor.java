package network;

/**
 * Watches whether the device is connected.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class NetworkMonitor {
}
