package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What the school allows on the login screen before anyone signs in: adding users (in the app or
 * at an outside URL), the privacy policy link and the servers offered in the URL chooser.
 */
public class LoginPermissions implements Parcelable {

    public boolean canAddUser;
    public String addUserUrl;
    public String privacyPolicyLink;
    public List<ServerURLS> apiUrls;

    /**
     * This constructor leaves apiUrls null. writeTypedList writes a null list as null, and
     * createTypedArrayList reads it back as null.
     */
    public LoginPermissions(boolean canAddUser, String addUserUrl, String privacyPolicyLink) {
        this.canAddUser = canAddUser;
        this.addUserUrl = addUserUrl;
        this.privacyPolicyLink = privacyPolicyLink;
    }

    /**
     * Reads in the order writeToParcel writes. The boolean travels as an int: 1 for true, 0 for
     * false.
     */
    protected LoginPermissions(Parcel in) {
        canAddUser = in.readInt() != 0;
        addUserUrl = in.readString();
        privacyPolicyLink = in.readString();
        apiUrls = in.createTypedArrayList(ServerURLS.CREATOR);
    }

    public boolean getCanAddUser() {
        return canAddUser;
    }

    public String getAddUserUrl() {
        return addUserUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canAddUser ? 1 : 0);
        dest.writeString(addUserUrl);
        dest.writeString(privacyPolicyLink);
        dest.writeTypedList(apiUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginPermissions> CREATOR = new Creator<LoginPermissions>() {
        @Override
        public LoginPermissions createFromParcel(Parcel in) {
            return new LoginPermissions(in);
        }

        @Override
        public LoginPermissions[] newArray(int size) {
            return new LoginPermissions[size];
        }
    };
}
