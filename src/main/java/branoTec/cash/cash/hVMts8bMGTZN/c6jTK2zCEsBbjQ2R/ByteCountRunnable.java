package branoTec.cash.cash.hVMts8bMGTZN.c6jTK2zCEsBbjQ2R;

import cash.browser.rich.xgf8GPLSzmI.service.OurService;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Carries the byte counters from one update. run formats them using the service's resources.
 */
public final class ByteCountRunnable implements Runnable {
    public final OurService service;
    public final long in;
    public final long out;
    public final long diffIn;
    public final long diffOut;

    @Override
    public final void run() {
        // Both totals are halved before formatting: in = 2048 is formatted as 1024. The totals
        // pass true as the second argument and the deltas pass false.
        // The formatted values are computed but not shown anywhere.
        String.format(strings.cash.cash.StringDecoder.decode(-94637553550175544L),
                OpenVPNService.humanReadableByteCount(in / 2L, true, service.getResources()));
        String.format(strings.cash.cash.StringDecoder.decode(-94637579319979320L),
                OpenVPNService.humanReadableByteCount(out / 2L, true, service.getResources()));
        OpenVPNService.humanReadableByteCount(diffIn, false, service.getResources());
        OpenVPNService.humanReadableByteCount(diffOut, false, service.getResources());
        strings.cash.cash.StringDecoder.decode(-94637605089783096L);
        strings.cash.cash.StringDecoder.decode(-94637613679717688L);
        strings.cash.cash.StringDecoder.decode(-94637622269652280L);
    }

    public ByteCountRunnable(OurService service, long in, long out, long diffIn, long diffOut) {
        this.service = service;
        this.in = in;
        this.out = out;
        this.diffIn = diffIn;
        this.diffOut = diffOut;
    }
}
