/*
 * Drives the Dummy2 practice screen started with a "type" extra. It must show only that type's
 * stored questions, each once, then report the end and open QuizEnd. With nothing stored, it must
 * fill the store with placeholder questions.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brinerex.chestionareautodrpcivexplicate.Activity.Dummy2;
import com.brinerex.chestionareautodrpcivexplicate.Activity.QuizEnd;
import com.brinerex.chestionareautodrpcivexplicate.Database.DatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Dummy2Test {

    private static Dummy2 start(String type) {
        return Robolectric.buildActivity(Dummy2.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void practiceOfTypeOneShowsItsQuestionsOneByOne() {
        // Type A rows are stored too, so the "One-" prefix check shows that the practice reads
        // only its own type.
        Questions.store("A", 2, "A");
        Questions.store("One", 3, "A");
        Dummy2 practice = start("One");
        TextView question = practice.findViewById(R.id.questionText);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            assertTrue(question.getText().toString().startsWith("One-"));
            shown.add(question.getText().toString());
            // Every stored answer is "A", so picking the first option before submitting answers
            // right. The three right answers later show as 3 correct and 0 wrong.
            practice.findViewById(R.id.firstOptions).performClick();
            practice.findViewById(R.id.submitBtn).performClick();
        }
        assertEquals(3, shown.size());
        assertEquals("Question Finished!", ShadowToast.getTextOfLatestToast());
        assertTrue(practice.isFinishing());
        assertEquals(QuizEnd.class.getName(),
                shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
        // Reload and one more submit on the already finishing practice show the "End" toast and
        // leave the totals it reached.
        practice.findViewById(R.id.reload).performClick();

        practice.findViewById(R.id.submitBtn).performClick();
        assertEquals("End", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) practice.findViewById(R.id.totalCorrect)).getText().toString());
        assertEquals("0", ((TextView) practice.findViewById(R.id.totalWrong)).getText().toString());
    }

    @Test
    public void noStoredQuestionsStoresFiveHundredPlaceholders() {
        // Starting with an empty store leaves 500 rows of type A and none of the requested type B.
        start("B");
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        assertEquals(500, databaseAdapter.getQuestionsByTypes("A").size());
        assertEquals(0, databaseAdapter.getQuestionsByTypes("B").size());
    }
}
