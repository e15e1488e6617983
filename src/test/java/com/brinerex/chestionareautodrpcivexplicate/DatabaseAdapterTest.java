/*
 * Checks the question store through DatabaseAdapter on rows written by Questions.store: reading by
 * type, marking one row seen, and dropping the table.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import static org.junit.Assert.assertEquals;

import com.brinerex.chestionareautodrpcivexplicate.Database.DatabaseAdapter;
import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    @Test
    public void storesReturnsUnseenOfTheTypeMarksSeenAndClears() {
        // Type B rows are stored first, so the type A read has to filter by type.
        Questions.store("B", 1, "C");
        DatabaseAdapter databaseAdapter = Questions.store("A", 2, "AB");

        List<QuestionsModel> typeA = databaseAdapter.getQuestionsByTypes("A");
        assertEquals(2, typeA.size());
        QuestionsModel first = typeA.get(0);
        assertEquals("A1", first.getId());
        assertEquals("A-1?", first.getQuestions());
        assertEquals("AB", first.getAnswers());
        assertEquals("Explanation A1", first.getExplanation());

        // updateSeen matches by id and question text and reports one changed row. The seen row
        // then drops out of later type A reads, while type B stays at one row.
        assertEquals(1, databaseAdapter.updateSeen("A1", "A-1?"));
        typeA = databaseAdapter.getQuestionsByTypes("A");
        assertEquals(1, typeA.size());
        assertEquals("A2", typeA.get(0).getId());
        assertEquals(1, databaseAdapter.getQuestionsByTypes("B").size());

        databaseAdapter.dropQuestionsTable();
        assertEquals(0, databaseAdapter.getQuestionsByTypes("A").size());
        assertEquals(0, databaseAdapter.getQuestionsByTypes("B").size());
    }
}
