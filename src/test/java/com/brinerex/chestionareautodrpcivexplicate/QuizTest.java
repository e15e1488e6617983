/*
 * Drives the Quiz screen, started with a "type" extra, against questions written by
 * Questions.store, then builds QuizEnd from the intent Quiz starts. The tests cover failing on
 * wrong answers, the score and review list after a full quiz, a skipped question coming back last,
 * leaving out questions already seen, and the redirect to UpdateActivity when nothing is stored.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinerex.chestionareautodrpcivexplicate.Activity.Quiz;
import com.brinerex.chestionareautodrpcivexplicate.Activity.QuizEnd;
import com.brinerex.chestionareautodrpcivexplicate.Update.Activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static Quiz start(String type) {
        return Robolectric.buildActivity(Quiz.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The decor view contains every view in the window, so text lookups start from it.
     */
    private static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Submits the question on screen; every stored answer is "A", so marking the first option is right. */
    private static void answer(Quiz quiz, boolean right) {
        if (right) {
            quiz.findViewById(R.id.firstOptions).performClick();
        }
        quiz.findViewById(R.id.submitBtn).performClick();
    }

    /**
     * Asserts that the quiz ended with QuizEnd next and the given result extra. It then builds
     * QuizEnd from that same intent and returns its window for checks.
     */
    private static View quizEnd(Quiz quiz, String result) {
        assertTrue(quiz.isFinishing());
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizEnd.class.getName(), next.getComponent().getClassName());
        assertEquals(result, next.getStringExtra("chestionareautodrpcivexplicate"));
        return screen(Robolectric.buildActivity(QuizEnd.class, next).setup().get());
    }

    /**
     * The cast holds only for a background set as a plain color.
     */
    private static int color(View row, int id) {
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void fourWrongAnswersInTypeAFailTheQuizAndListThem() {
        Questions.store("A", 20, "A");
        Quiz quiz = start("A");
        // Four wrong answers out of twenty end a type A quiz as failed.
        for (int i = 0; i < 4; i++) {
            answer(quiz, false);
        }

        View end = quizEnd(quiz, "wrong");
        assertEquals("Ai picat chestionarul!", text(end, R.id.resultText));
        RecyclerView wrongList = end.findViewById(R.id.wrongList);
        assertEquals(4, wrongList.getAdapter().getItemCount());
        View row = wrongList.getChildAt(0);
        // Every stored answer is "A", so a reviewed row shows the first option green and the other
        // two red.
        assertEquals(quiz.getColor(android.R.color.holo_green_dark), color(row, R.id.firstOptionLayout));
        assertEquals(quiz.getColor(android.R.color.holo_red_dark), color(row, R.id.seconOptionLayout));
        assertEquals(quiz.getColor(android.R.color.holo_red_dark), color(row, R.id.thirdOptionLayout));
        assertEquals("Raspunsul corect era A", text(row, R.id.wrongSummary));
        assertTrue(text(row, R.id.explanation).startsWith("Explanation A"));

        // The limit reached on the last question fails the quiz too.
        Questions.store("One", 2, "A");
        // With two stored questions, the second wrong submit is also the last question and still
        // yields "wrong" rather than a score.
        quiz = start("One");
        answer(quiz, false);
        answer(quiz, false);
        quizEnd(quiz, "wrong");
    }

    @Test
    public void quizAnsweredToItsEndReportsCorrectCountAndAsksSkippedQuestionLast() {
        Questions.store("A", 20, "A");
        Quiz quiz = start("A");
        assertTrue(quiz.findViewById(R.id.scrollbar).getHeight() > 0);
        String skipped = text(screen(quiz), R.id.questionText);
        // Reload skips the first question: it stays out of the next 19 and is asked last.
        quiz.findViewById(R.id.reload).performClick();
        for (int i = 0; i < 19; i++) {
            assertNotEquals(skipped, text(screen(quiz), R.id.questionText));
            // The first three answers (i from 0 to 2) are wrong and the rest are right.
            answer(quiz, i >= 3);
            // The remaining count drops by one per submit, so after the first submit 19 are left.
            assertEquals(String.valueOf(19 - i), text(screen(quiz), R.id.leftQuestion));
        }
        assertEquals(skipped, text(screen(quiz), R.id.questionText));
        answer(quiz, true);
        // 17 is the 20 questions less the 3 wrong ones.
        assertEquals("17", text(screen(quiz), R.id.totalCorrect));

        View end = quizEnd(quiz, "17");
        // A later reload tap in the finished quiz leaves the built result screen unchanged.
        quiz.findViewById(R.id.reload).performClick();
        assertEquals("Raspunsuri corecte: 17", text(end, R.id.resultText));
        assertEquals(3, ((RecyclerView) end.findViewById(R.id.wrongList)).getAdapter().getItemCount());
    }

    @Test
    public void eachQuizAsksOnlyUnseenQuestionsOfItsOwnType() {
        Questions.store("A", 20, "A");
        Questions.store("B", 6, "A");
        Quiz quiz = start("A");
        String seen = text(screen(quiz), R.id.questionText);
        // Answering marks this question seen, so the later type A quiz has 19 left.
        answer(quiz, true);

        quiz = start("B");
        for (int i = 0; i < 6; i++) {
            assertTrue(text(screen(quiz), R.id.questionText).startsWith("B-"));
            // Two wrong out of six still ends with a score of 4, not a failure.
            answer(quiz, i >= 2);
        }
        quizEnd(quiz, "4");

        quiz = start("A");
        for (int i = 0; i < 19; i++) {
            String question = text(screen(quiz), R.id.questionText);
            assertTrue(question.startsWith("A-"));
            assertNotEquals(seen, question);
            answer(quiz, true);
        }
        quizEnd(quiz, "19");
    }

    @Test
    public void noStoredQuestionsOpensUpdateActivity() {
        // Nothing is stored for any type, so the quiz hands over to UpdateActivity.
        Quiz quiz = start("C");
        assertEquals(UpdateActivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }
}
