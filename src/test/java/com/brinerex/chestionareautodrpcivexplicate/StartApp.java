/*
 * Walks the app's screens in a loop. Each live screen is printed; a screen without the
 * start-update button ends the walk, and on a screen with it the button is pressed and the main
 * looper pumped until that screen finishes. Each finishing screen is followed to the activity it
 * started, which Robolectric builds from that intent.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. It does the host's part, starting the app from the
 * launcher under Robolectric and printing each screen it shows; on a first start it taps the
 * download button of UpdateActivity, which reads the tree that firebase.database.file names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        while (true) {
            // A screen that finishes in onCreate, such as MainActivity when it redirects, is not
            // printed but is followed to the screen it started.
            if (!screen.isFinishing()) {
                print(screen);
                View start = screen.findViewById(R.id.startUpdate);
                if (start == null) {
                    return;
                }
                start.performClick();
                // Waits up to 500 times 10 ms, about five seconds, idling the main looper so the
                // callbacks the download posts there can run.
                for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The class is loaded by name from the intent's component, so any activity can be
            // followed.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Hidden views and everything inside them are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println(indent + "- " + adapter.getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
