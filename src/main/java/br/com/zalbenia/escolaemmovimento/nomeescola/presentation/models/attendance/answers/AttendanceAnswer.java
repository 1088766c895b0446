package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.attendance.answers;

/**
 * One predefined answer offered in the common answers dialog.
 */
public class AttendanceAnswer {

    private final String text;

    /**
     * Texts made by AnswerJsonParser are never null or empty.
     */
    public AttendanceAnswer(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
