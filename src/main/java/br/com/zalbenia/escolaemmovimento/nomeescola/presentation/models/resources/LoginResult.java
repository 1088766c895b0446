/*
 * Bundles the API's resource answer, made of the user, the profile, the login permissions and the
 * general permissions, and carries it between screens as one Parcelable. Each part goes through
 * writeParcelable and comes back through readParcelable in the same fixed order, so any of the
 * four may be null without breaking the parcel. Before sign-in only the login permissions are
 * filled, and they can be set later on an empty result.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile.ContextProfile;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.GeneralPermissions;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.LoginPermissions;

/**
 * The school's resources as the API returns them: before sign-in only the login permissions,
 * after it the user, the profile signed in on and what the user may do.
 */
public class LoginResult implements Parcelable {

    public User user;
    public ContextProfile profile;
    public LoginPermissions loginPermissions;
    public GeneralPermissions generalPermissions;

    public LoginResult() {
    }

    /**
     * Reads the four parts in exactly the order writeToParcel writes them; each read uses its own
     * type's class loader so the parcel can find that type's CREATOR.
     */
    protected LoginResult(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
        profile = in.readParcelable(ContextProfile.class.getClassLoader());
        loginPermissions = in.readParcelable(LoginPermissions.class.getClassLoader());
        generalPermissions = in.readParcelable(GeneralPermissions.class.getClassLoader());
    }

    public User getUser() {
        return user;
    }

    public ContextProfile getProfile() {
        return profile;
    }

    public LoginPermissions getLoginPermissions() {
        return loginPermissions;
    }

    /**
     * The one setter here: fills or replaces the login permissions on a result built with the
     * empty constructor.
     */
    public void setLoginPermissions(LoginPermissions loginPermissions) {
        this.loginPermissions = loginPermissions;
    }

    public GeneralPermissions getGeneralPermissions() {
        return generalPermissions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, or a null marker for a
        // missing part, which readParcelable turns back into null.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(loginPermissions, flags);
        dest.writeParcelable(generalPermissions, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
