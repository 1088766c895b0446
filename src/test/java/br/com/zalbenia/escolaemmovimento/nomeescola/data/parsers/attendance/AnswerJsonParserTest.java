/*
 * Checks that AnswerJsonParser.parseAnswers turns the "answers" array into AttendanceAnswer
 * objects in array order. Malformed input must surface as a DataParseException carrying the
 * parser's own error code.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.attendance.answers.AttendanceAnswer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerJsonParserTest {

    @Test
    public void readsTheAnswersInOrder() throws Exception {
        List<AttendanceAnswer> answers = AnswerJsonParser.parseAnswers(
                new JSONObject("{\"answers\":[{\"text\":\"Sim\"},{\"text\":\"Não\"}]}"));
        assertEquals(2, answers.size());
        assertEquals("Sim", answers.get(0).getText());
        // Non-ASCII answer text comes through unchanged.
        assertEquals("Não", answers.get(1).getText());
    }

    @Test
    public void brokenAnswersFailWithTheParseErrorCode() throws Exception {
        // There are three broken shapes: no answers key, an entry without text, and an entry that
        // is a bare string instead of an object.
        for (String json : new String[] {"{}", "{\"answers\":[{\"text\":\"Sim\"},{\"id\":2}]}", "{\"answers\":[\"Sim\"]}"}) {
            try {
                AnswerJsonParser.parseAnswers(new JSONObject(json));
                // The JSON is the failure message, so it names the input that was wrongly
                // accepted.
                fail(json);
            } catch (DataParseException e) {
                assertEquals(AnswerJsonParser.ERROR_CODE, e.getErrorCode());
            }
        }
    }
}
