/*
 * Carries one satellite's reading from a GNSS status update: its id, constellation type,
 * elevation, azimuth, signal strength and three flags. It can be written to a Parcel and rebuilt
 * from one. writeToParcel, readFromParcel and the Parcel constructor all walk the same eight
 * fields in the same order: ints, then floats, then one byte for each boolean. CREATOR routes
 * unparcelling into that constructor. Changing a field therefore means changing all three methods
 * in step, or values land in the wrong fields.
 */
package com.selvorio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SatelliteInfo implements Parcelable {
    /**
     * Svid
     */
    int svid;
    /**
     * 星球类型.
     * .GnssStatus.CONSTELLATION_UNKNOWN
     * .GnssStatus.CONSTELLATION_GPS
     * .GnssStatus.CONSTELLATION_SBAS
     * .GnssStatus.CONSTELLATION_GLONASS
     * .GnssStatus.CONSTELLATION_QZSS
     * .GnssStatus.CONSTELLATION_BEIDOU
     * .GnssStatus.CONSTELLATION_GALILEO
     */
    int type;

    /**
     * 高度
     */
    float elevationDegrees;
    /**
     * 方位
     */

    float azimuthDegrees;
    /**
     * 信噪比
     */

    float cn0DbHz;


    /**
     * 是否有轨道信息,轨道信息是一个被卫星发送用于长期计算卫星地理位置以及动力情况的参数.
     */

    boolean hasAlmanacData;
    /**
     * 是否有短期的历书
     */

    boolean hasEphemerisData;
    /**
     * 是否被用于位置修复.
     */

    boolean usedInFix;

    /**
     * Sets only the two angles; svid, type and cn0DbHz stay 0 and the three flags stay false.
     */
    public SatelliteInfo(float elevationDegrees, float azimuthDegrees) {
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
    }

    public SatelliteInfo(int svid, int type, float elevationDegrees, float azimuthDegrees,
                         float cn0DbHz, boolean hasAlmanacData, boolean hasEphemerisData,
                         boolean usedInFix) {
        this.svid = svid;
        this.type = type;
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
        this.cn0DbHz = cn0DbHz;
        this.hasAlmanacData = hasAlmanacData;
        this.hasEphemerisData = hasEphemerisData;
        this.usedInFix = usedInFix;
    }

    public int getSvid() {
        return svid;
    }

    public void setSvid(int svid) {
        this.svid = svid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getElevationDegrees() {
        return elevationDegrees;
    }

    public void setElevationDegrees(float elevationDegrees) {
        this.elevationDegrees = elevationDegrees;
    }

    public float getAzimuthDegrees() {
        return azimuthDegrees;
    }

    public void setAzimuthDegrees(float azimuthDegrees) {
        this.azimuthDegrees = azimuthDegrees;
    }

    public float getCn0DbHz() {
        return cn0DbHz;
    }

    public void setCn0DbHz(float cn0DbHz) {
        this.cn0DbHz = cn0DbHz;
    }

    public boolean isHasAlmanacData() {
        return hasAlmanacData;
    }

    public void setHasAlmanacData(boolean hasAlmanacData) {
        this.hasAlmanacData = hasAlmanacData;
    }

    public boolean isHasEphemerisData() {
        return hasEphemerisData;
    }

    public void setHasEphemerisData(boolean hasEphemerisData) {
        this.hasEphemerisData = hasEphemerisData;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public void setUsedInFix(boolean usedInFix) {
        this.usedInFix = usedInFix;
    }

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false, because the reading side
     * turns any nonzero byte back into true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.svid);
        dest.writeInt(this.type);
        dest.writeFloat(this.elevationDegrees);
        dest.writeFloat(this.azimuthDegrees);
        dest.writeFloat(this.cn0DbHz);
        dest.writeByte(this.hasAlmanacData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasEphemerisData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.usedInFix ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites this instance from a Parcel positioned at data written by writeToParcel; reading
     * in another order or from another position mixes up the fields, for example taking type's int
     * as svid.
     */
    public void readFromParcel(Parcel source) {
        this.svid = source.readInt();
        this.type = source.readInt();
        this.elevationDegrees = source.readFloat();
        this.azimuthDegrees = source.readFloat();
        this.cn0DbHz = source.readFloat();
        this.hasAlmanacData = source.readByte() != 0;
        this.hasEphemerisData = source.readByte() != 0;
        this.usedInFix = source.readByte() != 0;
    }

    /**
     * Used by CREATOR to build a new instance; its reads duplicate readFromParcel line for line,
     * so both must change together.
     */
    protected SatelliteInfo(Parcel in) {
        this.svid = in.readInt();
        this.type = in.readInt();
        this.elevationDegrees = in.readFloat();
        this.azimuthDegrees = in.readFloat();
        this.cn0DbHz = in.readFloat();
        this.hasAlmanacData = in.readByte() != 0;
        this.hasEphemerisData = in.readByte() != 0;
        this.usedInFix = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel SatelliteInfo; newArray only
     * allocates an array of the requested size with null slots.
     */
    public static final Parcelable.Creator<SatelliteInfo> CREATOR = new Parcelable.Creator<SatelliteInfo>() {
        @Override
        public SatelliteInfo createFromParcel(Parcel source) {
            return new SatelliteInfo(source);
        }

        @Override
        public SatelliteInfo[] newArray(int size) {
            return new SatelliteInfo[size];
        }
    };
}
