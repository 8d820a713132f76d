/*
 * Same shape as ProxyList without the label: a Parcelable and Serializable proxy entry with host,
 * port, credentials and a timestamp. equals and hashCode use host, port, username and password and
 * ignore the timestamp. Fields are written to and read from a Parcel in one fixed order.
 */
package cash.browser.rich.proxy.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

public class SocketProxyList implements Parcelable, Serializable {

    public String host;
    public int port;
    public String username;
    public String password;
    public long timestamp;

    /**
     * Unlike ProxyList, port comes after the credentials here: host, username, password, port,
     * timestamp.
     */
    public SocketProxyList(String host, String username, String password, int port, long timestamp) {
        this.host = host;
        this.username = username;
        this.password = password;
        this.port = port;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SocketProxyList that = (SocketProxyList) other;
        // This object's host, username and password must be non-null, since equals is called on
        // them directly.
        return host.equals(that.host) && port == that.port && username.equals(that.username) && password.equals(that.password);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields compared in equals, keeping hash codes consistent with
        // equality.
        return Objects.hash(host, port, username, password);
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is host, username, password, port, timestamp; the Parcel constructor must read in
        // exactly this order.
        dest.writeString(host);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeInt(port);
        dest.writeLong(timestamp);
    }

    public SocketProxyList(Parcel p) {
        host = p.readString();
        username = p.readString();
        password = p.readString();
        port = p.readInt();
        timestamp = p.readLong();
    }

    /**
     * Parcelable creator used to unmarshal instances and to allocate typed arrays.
     */
    public static final Creator<SocketProxyList> CREATOR = new Creator<SocketProxyList>() {
        @Override
        public SocketProxyList createFromParcel(Parcel source) {
            return new SocketProxyList(source);
        }

        @Override
        public SocketProxyList[] newArray(int size) {
            return new SocketProxyList[size];
        }
    };
}
