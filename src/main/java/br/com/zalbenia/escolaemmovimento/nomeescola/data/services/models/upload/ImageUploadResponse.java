package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload;

/**
 * What the file server answers to an upload: the stored file's name and the url it is served at.
 */
public class ImageUploadResponse {
    /**
     * Filled by Gson in FileUploader; keys missing from the answer leave the fields null.
     */
    public String fileName;
    public String url;
}
