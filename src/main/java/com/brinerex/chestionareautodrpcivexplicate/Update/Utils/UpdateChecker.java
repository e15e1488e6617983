package com.brinerex.chestionareautodrpcivexplicate.Update.Utils;

import android.util.Log;

import java.util.Calendar;

public class UpdateChecker {
    private static final String TAG ="UpdateChecker";
    // An update is offered on the first day of each month
    public boolean isUpdateAvailable() {
        Log.d(TAG, "isUpdateAvailable: "+getToday());
        if(getToday() == 1) return true;
        else return false;

    }

    /**
     * Day of month from 1 to 31, read from the device clock in its default time zone.
     */
    public int getToday() {
        Calendar today = Calendar.getInstance();
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

        return dayOfMonth;

    }
}
