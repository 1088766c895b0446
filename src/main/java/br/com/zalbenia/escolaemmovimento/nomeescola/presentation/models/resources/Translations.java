package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources;

/**
 * The school's own words for a class and a student (e.g. "Turma", "Aluno"), shown in the receiver
 * screens.
 */
public class Translations implements java.io.Serializable {
    /**
     * Serializable, so it fits in a Bundle. Either name may be null.
     */
    public String classFieldName;
    public String studentFieldName;

    public String getClassFieldName() {
        return classFieldName;
    }

    public String getStudentFieldName() {
        return studentFieldName;
    }
}
