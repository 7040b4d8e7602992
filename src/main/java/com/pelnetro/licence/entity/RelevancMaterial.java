/*
 * Holds one related-material record that Gson fills from the JSON keys in each @SerializedName and
 * that Android can pass between components as a Parcelable. isCheckEntity carries selection state
 * that is parcelled, but it has no @Expose, so a Gson built to honour only exposed fields leaves
 * it out.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelevancMaterial implements Parcelable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("issuingAuthorityName")
    public String issuingAuthorityName;

    @Expose
    @SerializedName("isPic")
    public String isPic;

    @Expose
    @SerializedName("time")
    public String time;

    public boolean isCheckEntity = false;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: authority name, name, id,
     * isPic, time, then one byte for the flag. Reordering either side shifts every later value
     * into the wrong field.
     */
    protected RelevancMaterial(Parcel in) {
        issuingAuthorityName = in.readString();
        name = in.readString();
        id = in.readString();
        isPic= in.readString();
        time = in.readString();
        isCheckEntity = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RelevancMaterial> CREATOR = new Parcelable.Creator<RelevancMaterial>() {
        @Override
        public RelevancMaterial createFromParcel(Parcel in) {
            return new RelevancMaterial(in);
        }

        @Override
        public RelevancMaterial[] newArray(int size) {
            return new RelevancMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issuingAuthorityName);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(isPic);
        dest.writeString(time);
        dest.writeByte((byte) (isCheckEntity ? 1 : 0));
    }
}
