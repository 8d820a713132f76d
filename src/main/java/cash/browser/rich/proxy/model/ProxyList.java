/*
 * Parcelable and Serializable value object for one proxy entry with host, port, credentials, a
 * timestamp and a label. Equality and hashing use only host, port, username and password. Two
 * entries that differ only in timestamp or label are therefore equal and collapse into one in
 * hash-based sets. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them.
 */
package cash.browser.rich.proxy.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

public class ProxyList implements Parcelable, Serializable {

    public String host;
    public int port;
    public String username;
    public String password;
    public long timestamp;
    public String label;
    /**
     * Argument order is host, port, username, password, timestamp, label.
     */
    public ProxyList(String host, int port, String username, String password, long timestamp, String label) {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.timestamp = timestamp;
        this.label = label;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ProxyList that = (ProxyList) other;
        // equals is called directly on this object's host, username and password, so those must be
        // non-null here.
        return host.equals(that.host) && port == that.port && username.equals(that.username) && password.equals(that.password);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(host, port, username, password);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order (host, username, password, port, timestamp, label) is the contract with
        // the Parcel constructor. Changing one without the other makes fields be read into the
        // wrong places.
        dest.writeString(host);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeInt(port);
        dest.writeLong(timestamp);
        dest.writeString(label);
    }

    public ProxyList(Parcel p) {
        host = p.readString();
        username = p.readString();
        password = p.readString();
        port = p.readInt();
        timestamp = p.readLong();
        label = p.readString();
    }

    /**
     * Required by Parcelable to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<ProxyList> CREATOR = new Creator<ProxyList>() {
        @Override
        public ProxyList createFromParcel(Parcel source) {
            return new ProxyList(source);
        }

        @Override
        public ProxyList[] newArray(int size) {
            return new ProxyList[size];
        }
    };
}
