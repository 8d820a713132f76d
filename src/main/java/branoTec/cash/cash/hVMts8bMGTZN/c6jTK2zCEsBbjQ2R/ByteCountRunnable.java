package branoTec.cash.cash.hVMts8bMGTZN.c6jTK2zCEsBbjQ2R;

import android.app.Service;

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
        Service context = this.service;
        long in = this.in;
        long out = this.out;
        long diffIn = this.diffIn;
        long diffOut = this.diffOut;

        // The formatted values are computed but not shown anywhere.
        String.format(strings.cash.cash.StringDecoder.decode(-94637553550175544L),
                OpenVPNService.humanReadableByteCount(in / 2L, true, context.getResources()));
        String.format(strings.cash.cash.StringDecoder.decode(-94637579319979320L),
                OpenVPNService.humanReadableByteCount(out / 2L, true, context.getResources()));
        OpenVPNService.humanReadableByteCount(diffIn, false, context.getResources());
        OpenVPNService.humanReadableByteCount(diffOut, false, context.getResources());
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
