/*
 * Holds one day's weather forecast and lets it travel between Android components inside a Parcel.
 * The temperatures and the air-quality index are kept as strings, so their text is never parsed
 * here. writeToParcel and the protected Parcel constructor must handle the same seven fields in
 * the same order and with the same types, because CREATOR rebuilds objects only through that
 * constructor.
 */
package com.eldero.android.product.appproject.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天气预报模型层类
 */

public class WeatherEntity implements Parcelable {




    /**
     * date : 13
     * weather : 中雨-大雨
     * minTemperature : 13
     * maxTemperature : 13
     * status : 1
     * airPollutionIndex : 48空气优
     * airPollutionStyle : 0
     */
    private String date;
    private String weather;
    private String minTemperature;
    private String maxTemperature;
    private int status;
    private String airPollutionIndex;
    private long airPollutionStyle;



    /**
     * All strings stay null and status and airPollutionStyle stay 0 until the setters fill them.
     */
    public WeatherEntity() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: five strings with an
     * int after the fourth, then a long. A field added in only one of the two methods shifts every
     * later read onto the wrong bytes.
     */
    protected WeatherEntity(Parcel in) {
        date = in.readString();
        weather = in.readString();
        minTemperature = in.readString();
        maxTemperature = in.readString();
        status = in.readInt();
        airPollutionIndex = in.readString();
        airPollutionStyle = in.readLong();
    }



    /**
     * Parcelable requires a public static field named CREATOR, and the Parcel is unpacked through
     * it; createFromParcel hands off to the protected constructor.
     */
    public static final Creator<WeatherEntity> CREATOR = new Creator<WeatherEntity>() {
        @Override
        public WeatherEntity createFromParcel(Parcel in) {
            return new WeatherEntity(in);
        }

        @Override
        public WeatherEntity[] newArray(int size) {
            // Returns an array of nulls of the requested length, so a size of 0 gives an empty
            // array.
            return new WeatherEntity[size];
        }
    };

    public String getAirPollutionIndex() {
        return airPollutionIndex;
    }

    public long getAirPollutionStyle() {
        return airPollutionStyle;
    }

    public String getDate() {
        return date;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public int getStatus() {
        return status;
    }

    public String getWeather() {
        return weather;
    }

    public void setAirPollutionIndex(String airPollutionIndex) {
        this.airPollutionIndex = airPollutionIndex;
    }

    public void setAirPollutionStyle(long airPollutionStyle) {
        this.airPollutionStyle = airPollutionStyle;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString gives null back, so unset string fields
        // survive the round trip.
        dest.writeString(date);
        dest.writeString(weather);
        dest.writeString(minTemperature);
        dest.writeString(maxTemperature);
        dest.writeInt(status);
        dest.writeString(airPollutionIndex);
        dest.writeLong(airPollutionStyle);
    }
}
