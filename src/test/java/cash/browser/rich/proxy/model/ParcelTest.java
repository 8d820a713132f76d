/*
 * Writes each proxy model to a Parcel and reads it back through its CREATOR, checking that every
 * field survives the round trip.
 */
package cash.browser.rich.proxy.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the start rather than past the written
        // data.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void proxyListComesBackWithEveryField() {
        ProxyList back = roundTrip(new ProxyList("10.1.2.3", 8080, "user", "secret", 7L, "label"),
                ProxyList.CREATOR);
        // The expected object has timestamp 0 and label null, yet it is still equal, so equals
        // ignores those two fields; they are asserted separately below.
        assertEquals(new ProxyList("10.1.2.3", 8080, "user", "secret", 0L, null), back);
        assertEquals(8080, back.port);
        assertEquals(7L, back.timestamp);
        assertEquals("label", back.label);
    }

    @Test
    public void socketProxyListComesBackWithEveryField() {
        SocketProxyList back = roundTrip(new SocketProxyList("host", "user", "secret", 1080, 9L),
                SocketProxyList.CREATOR);
        // Here too equals ignores the timestamp, which is checked on its own below.
        assertEquals(new SocketProxyList("host", "user", "secret", 1080, 0L), back);
        assertEquals(1080, back.port);
        assertEquals(9L, back.timestamp);
    }
}
