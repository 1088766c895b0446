/*
 * Pairs a server URL with a display name and carries both through a Parcel, url first and then
 * name. The public constructor sets only the url, so name stays null until it is assigned; it is
 * parcelled as null too.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the school profiles a login can belong to, named by the URL of its server.
 */
public class ContextProfile implements Parcelable {

    public String url;
    public String name;

    public ContextProfile(String url) {
        this.url = url;
    }

    /**
     * Must read in writeToParcel's order, url then name; swapping them would silently exchange the
     * two values.
     */
    protected ContextProfile(Parcel in) {
        url = in.readString();
        name = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through its exact name, CREATOR, to rebuild profiles and arrays of
     * profiles from a Parcel.
     */
    public static final Creator<ContextProfile> CREATOR = new Creator<ContextProfile>() {
        @Override
        public ContextProfile createFromParcel(Parcel in) {
            return new ContextProfile(in);
        }

        @Override
        public ContextProfile[] newArray(int size) {
            return new ContextProfile[size];
        }
    };
}
