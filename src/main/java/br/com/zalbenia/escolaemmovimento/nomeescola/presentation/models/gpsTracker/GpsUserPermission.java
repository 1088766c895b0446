package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An authorisation, as the API returns it: who may pick which student up, and whether for good
 * ("PERMANENTE") or for a while. Parcelable, so a screen can take it in its arguments.
 */
public class GpsUserPermission implements Parcelable {

    public String id;
    public String type;
    public GpsUserPermissionUser user;
    public GpsUserPermissionStudent student;

    public GpsUserPermission() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A parcel carries no names,
     * so reordering either side shifts every value. Only the user's name and image and the
     * student's short name travel.
     */
    protected GpsUserPermission(Parcel in) {
        id = in.readString();
        type = in.readString();
        user = new GpsUserPermissionUser();
        user.name = in.readString();
        user.imageUrl = in.readString();
        student = new GpsUserPermissionStudent();
        student.shortName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(user.name);
        dest.writeString(user.imageUrl);
        dest.writeString(student.shortName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object through this creator when a screen's arguments are restored.
     */
    public static final Creator<GpsUserPermission> CREATOR = new Creator<GpsUserPermission>() {
        @Override
        public GpsUserPermission createFromParcel(Parcel in) {
            return new GpsUserPermission(in);
        }

        @Override
        public GpsUserPermission[] newArray(int size) {
            return new GpsUserPermission[size];
        }
    };
}
