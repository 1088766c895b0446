/*
 * Carries what the signed-in user may do across screens through a Parcel; the single nullable flag
 * is written and read with the generic value methods so a missing value stays missing.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the signed-in user may do across the app (the name keeps the API's spelling).
 */
public class GeneralPermissions implements Parcelable {

    /**
     * Boxed so an absent value can stay null instead of turning into false; callers unboxing it
     * must check for null first.
     */
    public Boolean canAddAthorization;

    protected GeneralPermissions(Parcel in) {
        // readValue gives back null when writeValue wrote null, so the unknown state survives the
        // round trip.
        canAddAthorization = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Boolean getCanAddAthorization() {
        return canAddAthorization;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(canAddAthorization);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeneralPermissions> CREATOR = new Creator<GeneralPermissions>() {
        @Override
        public GeneralPermissions createFromParcel(Parcel in) {
            return new GeneralPermissions(in);
        }

        @Override
        public GeneralPermissions[] newArray(int size) {
            return new GeneralPermissions[size];
        }
    };
}
