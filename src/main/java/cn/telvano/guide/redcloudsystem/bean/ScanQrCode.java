/*
 * Parcelable result of scanning a QR code: five strings plus a nested ScanErrorMsg. writeToParcel
 * and the protected constructor must list fields in the same order, state, app_name, id_code,
 * logo, authInfo, then error, because a Parcel is read back by position. CREATOR is what Android
 * calls to rebuild instances and arrays from a Parcel.
 */
package cn.telvano.guide.redcloudsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanQrCode implements Parcelable {

    /**
     * state : 0
     * app_name : 政务端
     * id_code : 990857177238
     * authInfo : {"id": "990857177238-11-22222222259:fds:23DSC:b4=","username":"测试","ctime":"2014-06-08 07:08"}
     * error : {"errornum":"200","errormsg":"二维码已经过期，请重新刷新！"}
     */

    public String state;

    public String app_name;

    public String id_code;

    public String logo;

    public String authInfo;

    public ScanErrorMsg error;

    protected ScanQrCode(Parcel in) {
        this.state = in.readString();
        this.app_name = in.readString();
        this.id_code = in.readString();
        this.logo = in.readString();
        this.authInfo = in.readString();
        // Resolves the nested ScanErrorMsg class through the current thread's context class
        // loader.
        this.error = in.readParcelable(Thread.currentThread().getContextClassLoader());

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeString(app_name);
        dest.writeString(id_code);
        dest.writeString(logo);
        dest.writeString(authInfo);
        // Flags 0: no special write options for the nested object.
        dest.writeParcelable(error,0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanQrCode> CREATOR = new Creator<ScanQrCode>() {
        @Override
        public ScanQrCode createFromParcel(Parcel source) {
            return new ScanQrCode(source);
        }

        @Override
        public ScanQrCode[] newArray(int size) {
            return new ScanQrCode[size];
        }
    };
}
