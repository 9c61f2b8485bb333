/*
 * Parcelable holder for a single ScanErrorMsg error, written to a Parcel and rebuilt through
 * CREATOR.
 */
package cn.telvano.guide.redcloudsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OAuthSignInOK implements Parcelable {


    public ScanErrorMsg error;


    protected OAuthSignInOK(Parcel in) {
        // Uses the current thread's context class loader; this read must mirror the single
        // writeParcelable call in writeToParcel.
        error = in.readParcelable(Thread.currentThread().getContextClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(error, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OAuthSignInOK> CREATOR = new Creator<OAuthSignInOK>() {
        @Override
        public OAuthSignInOK createFromParcel(Parcel in) {
            return new OAuthSignInOK(in);
        }

        @Override
        public OAuthSignInOK[] newArray(int size) {
            return new OAuthSignInOK[size];
        }
    };
}
