/*
 * Holds the three values the profile image call sends: the user's id, the file name and the url.
 * The constructor sets all three, and the fields stay public and writable.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.profile;

/**
 * Makes an uploaded file the user's profile image.
 */
public class ProfileImageRequest {
    public int userId;
    public String fileName;
    public String url;

    public ProfileImageRequest(int userId, String fileName, String url) {
        this.userId = userId;
        this.fileName = fileName;
        this.url = url;
    }

    /**
     * Returns the url field under another name; no other transformation.
     */
    public String getImageUrl() {
        return url;
    }
}
