/*
 * Exercises two database pieces on their own. ConversationFactory hands each new model to its
 * injector callback. The table contracts' CREATE statements are run against an in-memory SQLite
 * database, including the key of the feed-to-student link table.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.MessagesContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.feed.FeedStudentContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation.ConversationFactory;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation.ConversationModel;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void conversationFactoryGivesANewInjectedModelOnEachCall() {
        List<ConversationModel> injected = new ArrayList<>();
        // The method reference records every model the factory passes to its injector, in call
        // order.
        ConversationFactory factory = new ConversationFactory(injected::add);

        ConversationModel first = factory.get();
        ConversationModel second = factory.get();

        // Each get() must build a fresh model rather than return a shared one.
        assertNotSame(first, second);
        assertEquals(2, injected.size());
        // Reference equality ties each injection to the exact model returned by the matching call.
        assertTrue(injected.get(0) == first && injected.get(1) == second);
    }

    @Test
    public void contractsCreateTheirTables() {
        // A null path gives an in-memory database that is gone once it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(MessagesContract.CREATE_TABLE);
        db.execSQL(FeedStudentContract.CREATE_TABLE);
        // IF NOT EXISTS makes creating the link table again harmless
        db.execSQL(FeedStudentContract.CREATE_TABLE);

        // Querying with the contract's own projection and sort order fails if any projected or
        // sorted column is missing from the created table.
        try (Cursor c = db.query("mensagens", MessagesContract.PROJECTION, null, null, null, null, MessagesContract.SORT_ORDER)) {
            assertEquals(MessagesContract.PROJECTION.length, c.getColumnCount());
        }
        // The first link between feed 1 and student 2 is accepted; the identical one below must
        // throw.
        db.execSQL("INSERT INTO feedStudent (FEED_ID, FEED_ID_STUDENT) VALUES (?, ?)", new Object[]{1, 2});
        try {
            db.execSQL("INSERT INTO feedStudent (FEED_ID, FEED_ID_STUDENT) VALUES (?, ?)", new Object[]{1, 2});
            // This is reached only if the duplicate insert went through. AssertionError is not an
            // SQLException, so the catch below does not swallow it.
            throw new AssertionError("a second link between the same feed item and student was accepted");
        } catch (android.database.SQLException expected) {
            // the composite primary key rejects it
        }
        db.close();
    }
}
