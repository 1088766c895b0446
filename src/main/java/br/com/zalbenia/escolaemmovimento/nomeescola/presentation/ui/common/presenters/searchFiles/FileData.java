package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.searchFiles;

import android.net.Uri;

/**
 * A file picked on the phone: where it is and whether it is a picture.
 */
public class FileData {
    private final Uri uri;
    /**
     * Whoever builds the FileData sets this flag; the uri is not inspected to decide it.
     */
    private final boolean image;

    public FileData(Uri uri, boolean image) {
        this.uri = uri;
        this.image = image;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isImage() {
        return image;
    }
}
