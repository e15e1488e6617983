package com.brinerex.chestionareautodrpcivexplicate.Update.Utils;

import android.util.Log;

import java.util.Calendar;

public class UpdateChecker {
    private static final String TAG ="UpdateChecker";
    // An update is offered on the first day of each month
    public boolean isUpdateAvailable() {
        Log.d(TAG, "isUpdateAvailable: "+getToday());
        return getToday() == 1;

    }

    /**
     * Day of month from 1 to 31, read from the device clock in its default time zone.
     */
    public int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    }
}
