/*
 * Holds one server's URL and its description and carries them through a Parcel, alone or inside
 * the server list that LoginPermissions writes with writeTypedList.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server the login may be pointed at, offered in the URL chooser under its description.
 */
public class ServerURLS implements Parcelable {

    public String url;
    public String description;

    /**
     * Reads in the order writeToParcel writes, url then description; changing one side without the
     * other would swap the two strings.
     */
    protected ServerURLS(Parcel in) {
        url = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * LoginPermissions hands this CREATOR to createTypedArrayList to rebuild every entry of its
     * server list.
     */
    public static final Creator<ServerURLS> CREATOR = new Creator<ServerURLS>() {
        @Override
        public ServerURLS createFromParcel(Parcel in) {
            return new ServerURLS(in);
        }

        @Override
        public ServerURLS[] newArray(int size) {
            return new ServerURLS[size];
        }
    };
}
