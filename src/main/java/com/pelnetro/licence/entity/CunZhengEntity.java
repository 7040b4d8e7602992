/*
 * Evidence record that Gson fills from JSON keys matching its field names and that moves between
 * Android components as a Parcelable. writeToParcel writes fifteen strings in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * lists are the only contract, so a field added, removed or moved in one must change identically
 * in the other.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
存证数据实体类
 */
public class CunZhengEntity implements Parcelable {

    @Expose
    @SerializedName("blockchainId")
    public String blockchainId;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("occurrenceTime")
    public String occurrenceTime;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("evidenceBlockId")
    public String evidenceBlockId;
    @Expose
    @SerializedName("evidenceRelevanceId")
    public String evidenceRelevanceId;
    @Expose
    @SerializedName("evidenceRelevanceName")
    public String evidenceRelevanceName;
    @Expose
    @SerializedName("evidenceTheme")
    public String evidenceTheme;
    @Expose
    @SerializedName("evidenceThemeHash")
    public String evidenceThemeHash;
    @Expose
    @SerializedName("evidenceTime")
    public String evidenceTime;
    @Expose
    @SerializedName("hashAlgorithm")
    public String hashAlgorithm;
    @Expose
    @SerializedName("bizTypeCN")
    public String bizTypeCN;
    @Expose
    @SerializedName("dataType")
    public String dataType;
    /**
     * Written to and read from the parcel after dataType.
     */
    @Expose
    @SerializedName("evidenceTpye")
    public String evidenceTpye;

    /**
     * No-argument constructor for Gson or for callers that fill the public fields afterwards;
     * every field starts null.
     */
    public CunZhengEntity() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; a mismatch would shift
     * values into the wrong fields without any error.
     */
    protected CunZhengEntity(Parcel in) {
        blockchainId = in.readString();
        content = in.readString();
        id = in.readString();
        occurrenceTime = in.readString();
        title = in.readString();
        evidenceBlockId = in.readString();
        evidenceRelevanceId = in.readString();
        evidenceRelevanceName = in.readString();
        evidenceTheme = in.readString();
        evidenceThemeHash = in.readString();
        evidenceTime = in.readString();
        hashAlgorithm = in.readString();
        bizTypeCN = in.readString();
        dataType = in.readString();
        evidenceTpye = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<CunZhengEntity> CREATOR = new Creator<CunZhengEntity>() {
        @Override
        public CunZhengEntity createFromParcel(Parcel in) {
            return new CunZhengEntity(in);
        }

        @Override
        public CunZhengEntity[] newArray(int size) {
            return new CunZhengEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null, so an unparceled copy
        // matches the original field for field.
        dest.writeString(blockchainId);
        dest.writeString(content);
        dest.writeString(id);
        dest.writeString(occurrenceTime);
        dest.writeString(title);
        dest.writeString(evidenceBlockId);
        dest.writeString(evidenceRelevanceId);
        dest.writeString(evidenceRelevanceName);
        dest.writeString(evidenceTheme);
        dest.writeString(evidenceThemeHash);
        dest.writeString(evidenceTime);
        dest.writeString(hashAlgorithm);
        dest.writeString(bizTypeCN);
        dest.writeString(dataType);
        dest.writeString(evidenceTpye);
    }
}
