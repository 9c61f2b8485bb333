/*
 * Parcelable error pair from a QR scan reply, errornum and errormsg, both text (the sample
 * errornum is "200"); ScanQrCode nests one as its error field.
 */
package cn.telvano.guide.redcloudsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanErrorMsg implements Parcelable {

    /**
     * errornum : 200
     * errormsg : 二维码已经过期，请重新刷新
     */

    public String errornum;

    public String errormsg;

    protected ScanErrorMsg(Parcel in) {
        this.errornum = in.readString();
        this.errormsg = in.readString();

    }


    /**
     * Writes errornum before errormsg, the order the protected constructor reads them; changing
     * one side alone would swap the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errornum);
        dest.writeString(errormsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanErrorMsg> CREATOR = new Creator<ScanErrorMsg>() {
        @Override
        public ScanErrorMsg createFromParcel(Parcel source) {
            return new ScanErrorMsg(source);
        }

        @Override
        public ScanErrorMsg[] newArray(int size) {
            return new ScanErrorMsg[size];
        }
    };
}
