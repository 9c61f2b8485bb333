/*
 * Parcelable holder for a state string and a ScanErrorMsg error, written to and rebuilt from a
 * Parcel.
 */
package cn.telvano.guide.redcloudsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OAuthSignInCancel implements Parcelable {

    public String state;
    public ScanErrorMsg error;

    /**
     * Reads in the same order writeToParcel writes, state then error; changing one order without
     * the other mixes up the values.
     */
    protected OAuthSignInCancel(Parcel in) {
        state = in.readString();
        // The current thread's context class loader is used to find the error's class while
        // rebuilding it.
        error = in.readParcelable(Thread.currentThread().getContextClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeParcelable(error,0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OAuthSignInCancel> CREATOR = new Creator<OAuthSignInCancel>() {
        @Override
        public OAuthSignInCancel createFromParcel(Parcel in) {
            return new OAuthSignInCancel(in);
        }

        @Override
        public OAuthSignInCancel[] newArray(int size) {
            return new OAuthSignInCancel[size];
        }
    };
}
