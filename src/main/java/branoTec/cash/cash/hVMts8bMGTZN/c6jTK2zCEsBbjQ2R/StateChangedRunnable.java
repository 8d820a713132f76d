/*
 * Reacts to one VPN state update for the owning service. It picks a single action from the state
 * string, the connection level and the service's shared mode field. Branches are tested in order
 * and only the first match runs. Depending on the branch, it stops the VPN, disconnects it, or
 * updates mode and then broadcasts the state and refreshes the notification.
 */
package branoTec.cash.cash.hVMts8bMGTZN.c6jTK2zCEsBbjQ2R;

import cash.browser.rich.xgf8GPLSzmI.service.OurService;

import de.blinkt.openvpn.core.ConnectionStatus;

public final class StateChangedRunnable implements Runnable {
    public final OurService service;
    public final String state;
    public final ConnectionStatus level;
    public final String logMessage;

    @Override
    public final void run() {
        String logD = strings.cash.cash.StringDecoder.decode(-94637630859586872L) + service.mode + strings.cash.cash.StringDecoder.decode(-94637682399194424L) + state +
                strings.cash.cash.StringDecoder.decode(-94637729643834680L) + level +
                strings.cash.cash.StringDecoder.decode(-94637776888474936L) + logMessage;

        // The state-string check comes first, so a matching state stops the VPN whatever the level
        // or the current mode.
        if (state.equals(strings.cash.cash.StringDecoder.decode(-94637832723049784L))) {

            service.stopVpn();

        } else if (level.equals(ConnectionStatus.LEVEL_AUTH_FAILED)) {

            // This branch comes before the mode check, so an authentication failure stops the VPN
            // even when mode would match the next branch.
            service.stopVpn();

        } else if (service.mode.equals(strings.cash.cash.StringDecoder.decode(-94637961572068664L))) {

            // This branch catches every update not handled above while mode holds this value, so
            // none of the later state or level branches run in that mode.
            service.disconnectVpn();

        } else if (level.equals(ConnectionStatus.LEVEL_NOTCONNECTED) || state.equals(strings.cash.cash.StringDecoder.decode(-94638017406643512L))) {

            // An empty mode only gets a value here. showNotification runs before stopVpn only when a
            // mode already exists.
            if (service.mode.length() < 1) {
                service.mode = strings.cash.cash.StringDecoder.decode(-94638060356316472L);
            } else {
                service.showNotification();
                service.stopVpn();
            }

        } else if (level.equals(ConnectionStatus.LEVEL_CONNECTED) && state.equals(strings.cash.cash.StringDecoder.decode(-94638116190891320L))) {

            // mode is set before sendStateBroadcast and showNotification, so both see the new value.
            service.mode = strings.cash.cash.StringDecoder.decode(-94638202090237240L);
            service.sendStateBroadcast();
            service.showNotification();

        } else if (level.equals(ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED) || level.equals(ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) || state.equals(strings.cash.cash.StringDecoder.decode(-94638249334877496L)) || state.equals(strings.cash.cash.StringDecoder.decode(-94638270809713976L)) || state.equals(strings.cash.cash.StringDecoder.decode(-94638292284550456L))) {

            // When mode already equals the checked value, this branch does nothing. That check
            // keeps the broadcast and the notification from repeating on each connecting update.
            if (!service.mode.equals(strings.cash.cash.StringDecoder.decode(-94638339529190712L))) {
                service.mode = strings.cash.cash.StringDecoder.decode(-94638386773830968L);
                service.sendStateBroadcast();
                service.showNotification();
            }

        } else if (level.equals(ConnectionStatus.LEVEL_NONETWORK) && state.equals(strings.cash.cash.StringDecoder.decode(-94638434018471224L))) {

            // Both the level and the state must match. A no-network level with any other state
            // falls through without any action.
            service.mode = strings.cash.cash.StringDecoder.decode(-94638476968144184L);
            service.sendStateBroadcast();
            service.showNotification();

        }
    }

    public StateChangedRunnable(OurService service, String state, ConnectionStatus level, String logMessage) {
        this.service = service;
        this.state = state;
        this.level = level;
        this.logMessage = logMessage;
    }
}
