/*
 * Error raised for a file over the size limit, carrying the ERROR_FILE code and the max-file-size
 * message resource.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.error;

import br.com.eem.colegiosaberjundiai.R;

public final class MaxFileSizeError extends DataParseException {

    public MaxFileSizeError() {
        super("ERROR_FILE", "", R.string.error_max_file_size);
    }
}
