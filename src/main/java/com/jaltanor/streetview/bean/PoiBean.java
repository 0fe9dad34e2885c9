/*
 * Holds one place's name, address, city and coordinates, and lets it travel inside an Android
 * Parcel. The Parcel constructor and writeToParcel must read and write the same five fields in the
 * same order: the three strings first, then latitude and longitude. CREATOR is what Parcelable
 * uses to rebuild instances, and arrays of them, from that stream.
 */
package com.jaltanor.streetview.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: its name, address, city and coordinates.
 */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    /**
     * Latitude and longitude stay 0.0 until set, because the no-argument constructor leaves them
     * at their default.
     */
    private double latitude;
    private double longitude;

    public PoiBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads would put, for example,
     * the address into name or the longitude into latitude.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
