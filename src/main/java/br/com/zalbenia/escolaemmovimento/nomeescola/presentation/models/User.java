/*
 * Plain holder for a user's fields, filled through public fields and carried between components
 * inside a Parcel. The Parcel constructor reads the fields in the same order writeToParcel writes
 * them: id, name, login, token, imageURL, userInternalKey, selected. A new field must be added at
 * the same position in both, or every field after it reads the wrong value.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in user as the API returns it: who it is, the token its requests carry and its picture.
 * Parcelable, so Parcels.wrap can hand it between screens.
 */
public class User implements Parcelable {

    public int id;
    public String name;
    public String login;
    public String token;
    public String imageURL;
    public String userInternalKey;
    /**
     * Travels with the parcel like the other fields, so a user handed to another screen keeps its
     * selection.
     */
    public boolean selected;

    public User() {
    }

    protected User(Parcel in) {
        id = in.readInt();
        name = in.readString();
        login = in.readString();
        token = in.readString();
        imageURL = in.readString();
        userInternalKey = in.readString();
        // The boolean crosses as an int because it is written as 1 or 0; any nonzero value reads
        // back as true.
        selected = in.readInt() != 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned as stored; ApiServiceImpl sends such a token as the Authorization header without
     * changing it.
     */
    public String getToken() {
        return token;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getUserInternalKey() {
        return userInternalKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(login);
        dest.writeString(token);
        dest.writeString(imageURL);
        dest.writeString(userInternalKey);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through its exact name, CREATOR, to rebuild users and arrays of users
     * from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
