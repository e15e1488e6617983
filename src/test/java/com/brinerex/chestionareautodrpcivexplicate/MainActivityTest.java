/*
 * Checks MainActivity's start-up routing and the screens its taps open. A launcher intent must
 * redirect to UpdateActivity until the downloaded flag is saved and no update is due, while an
 * intent without ACTION_MAIN skips that check. downloaded() sets up both conditions by writing the
 * flag and moving the default time zone, which the @After method puts back.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinerex.chestionareautodrpcivexplicate.Activity.Dummy2;
import com.brinerex.chestionareautodrpcivexplicate.Activity.Explanation;
import com.brinerex.chestionareautodrpcivexplicate.Activity.Quiz;
import com.brinerex.chestionareautodrpcivexplicate.Common.Common;
import com.brinerex.chestionareautodrpcivexplicate.Update.Activity.UpdateActivity;
import com.brinerex.chestionareautodrpcivexplicate.Update.Utils.UpdateChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when the test instance is built, before a test changes the JVM-wide default zone.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    /**
     * ACTION_MAIN is the action MainActivity checks updates on; the category matches a real
     * launcher start.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Marks the questions downloaded and moves the clock's zone off the 1st, so no update is due. */
    private static void downloaded() {
        // commit() writes synchronously, so the flag is in place before the next launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(Common.S_P_NAME, Context.MODE_PRIVATE)
                .edit().putString(Common.CHECK_UPDATE, Common.IS_UPDATED).commit();
        // Day 1 in UTC-12 and day 1 in UTC+14 never overlap, so one of the two is another day.
        for (String zone : new String[] {"Etc/GMT+12", "Etc/GMT-14"}) {
            // The first zone that leaves no update due stays set until restoreTimeZone runs.
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            if (!new UpdateChecker().isUpdateAvailable()) {
                return;
            }
        }
    }

    @Test
    public void launchOpensUpdateActivityUntilTheQuestionsAreDownloaded() {
        MainActivity activity = launch();
        // Fresh preferences hold no flag, so the launch finishes and hands over to UpdateActivity.
        assertTrue(activity.isFinishing());
        assertEquals(UpdateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Brought back by UpdateActivity or the notification: no second redirect.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        downloaded();
        activity = launch();
        assertFalse(activity.isFinishing());
        // With the flag saved and no update due, the home list shows 25 rows.
        assertEquals(25, ((ListView) activity.findViewById(R.id.typeList)).getCount());
    }

    @Test
    public void tapsStartQuizPracticeAndExplanation() {
        downloaded();
        MainActivity activity = launch();
        ListView typeList = activity.findViewById(R.id.typeList);
        // populateItems creates the row views, so performItemClick and getChildAt can reach them.
        shadowOf(typeList).populateItems();

        shadowOf(typeList).performItemClick(1);
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(Quiz.class.getName(), quiz.getComponent().getClassName());
        // Questions are stored after the intent is captured but before Quiz is built, because the
        // first question is expected on screen once setup completes. Row 1 carries type B.
        Questions.store("A", 2, "A");
        Questions.store("B", 2, "A");
        Quiz quizActivity = Robolectric.buildActivity(Quiz.class, quiz).setup().get();
        assertTrue(((TextView) quizActivity.findViewById(R.id.questionText)).getText().toString().startsWith("B-"));

        // The long-click listener is called directly with position 1, which sends type "B" to
        // Dummy2.
        typeList.getOnItemLongClickListener().onItemLongClick(typeList, typeList.getChildAt(1), 1, 1);
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(Dummy2.class.getName(), practice.getComponent().getClassName());
        assertEquals("B", practice.getStringExtra("type"));

        activity.findViewById(R.id.explanationBtn).performClick();
        Intent explanation = shadowOf(activity).getNextStartedActivity();
        assertEquals(Explanation.class.getName(), explanation.getComponent().getClassName());
        ViewGroup screen = Robolectric.buildActivity(Explanation.class, explanation).setup().get()
                .findViewById(android.R.id.content);
        // The explanation text is the first child of the first child of the content frame.
        TextView text = (TextView) ((ViewGroup) screen.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.explanation_text), text.getText().toString());
    }
}
