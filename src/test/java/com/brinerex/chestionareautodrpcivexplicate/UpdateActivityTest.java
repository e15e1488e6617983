/*
 * Checks UpdateActivity against JSON trees whose file path is set in the
 * FirebaseDatabase.FILE_PROPERTY system property. A good tree must store each question once,
 * however often it is downloaded, and save IS_UPDATED under CHECK_UPDATE. A tree without the
 * questions node, or an unreadable file, must toast something_went_wrong, leave the flag unset and
 * keep earlier rows. Cancel returns to MainActivity without saving the flag.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brinerex.chestionareautodrpcivexplicate.Common.Common;
import com.brinerex.chestionareautodrpcivexplicate.Database.DatabaseAdapter;
import com.brinerex.chestionareautodrpcivexplicate.Update.Activity.UpdateActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @After
    public void clearSetting() {
        // System properties are JVM-wide, so the path is cleared after each test.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /** Taps the start button on a new UpdateActivity and waits until the download ends it. */
    private static UpdateActivity download(String tree) throws InterruptedException {
        // The file is read only when a read listener is added, so setting the property before the
        // tap is enough.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, tree);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        activity.findViewById(R.id.startUpdate).performClick();
        // Results are posted to the main looper, so it is idled between 10 ms waits, at most 500
        // times.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return activity;
    }

    /**
     * null means the flag was never written.
     */
    private static String checkUpdate() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Common.S_P_NAME, Context.MODE_PRIVATE)
                .getString(Common.CHECK_UPDATE, null);
    }

    /** Checks that the store holds the sample tree's questions, each once. */
    private static void assertSampleTreeStored() {
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        assertEquals(3, databaseAdapter.getQuestionsByTypes("A").size());
        assertEquals(2, databaseAdapter.getQuestionsByTypes("B").size());
        assertEquals(2, databaseAdapter.getQuestionsByTypes("One").size());
        // The second type A row of the sample tree has the answer "BC".
        assertEquals("BC", databaseAdapter.getQuestionsByTypes("A").get(1).getAnswers());
    }

    @Test
    public void startButtonStoresEveryQuestionOnceAndMarksTheUpdateDone() throws Exception {
        download("stubs/questions.json");
        // A second download of the same tree leaves the counts at 3, 2 and 2, so rows are not
        // duplicated.
        download("stubs/questions.json");

        assertSampleTreeStored();
        assertEquals(Common.IS_UPDATED, checkUpdate());
    }

    @Test
    public void missingQuestionsNodeOrUnreadableFileShowsErrorAndKeepsStoredQuestions() throws Exception {
        download("stubs/questions.json");
        // Clearing the preferences means that a null flag after the failed downloads shows that a
        // failure does not save it.
        RuntimeEnvironment.getApplication().getSharedPreferences(Common.S_P_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
        File tree = File.createTempFile("tree", ".json");
        // A tree with a "Text" node but no questions node.
        Files.write(tree.toPath(), "{\"Text\": {\"a\": \"b\"}}".getBytes());
        download(tree.getPath());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong),
                ShadowToast.getTextOfLatestToast());
        assertNull(checkUpdate());

        // Resetting the toast record makes the next check see only the toast from the second
        // failure.
        ShadowToast.reset();
        // A path that does not exist makes the file read itself fail, not the lookup of a node.
        download(new File(tree.getParentFile(), "missing.json").getPath());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong),
                ShadowToast.getTextOfLatestToast());
        assertNull(checkUpdate());
        assertSampleTreeStored();
        tree.delete();
    }

    @Test
    public void cancelButtonGoesBackToMainActivity() {
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        activity.findViewById(R.id.cancelUpdate).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Cancel saves no flag.
        assertNull(checkUpdate());
    }
}
