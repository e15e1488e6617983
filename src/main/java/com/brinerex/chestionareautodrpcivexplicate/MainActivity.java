/*
 * Routes each start of the app: a launcher start is checked first and sent on to UpdateActivity
 * when needed, and any other start builds the home layout. On that layout the quiz-type list and
 * the explanation button each open another screen with an explicit intent, and a tapped row's quiz
 * type travels as the "type" extra.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinerex.chestionareautodrpcivexplicate.Activity.Dummy2;
import com.brinerex.chestionareautodrpcivexplicate.Activity.Explanation;
import com.brinerex.chestionareautodrpcivexplicate.Activity.Quiz;
import com.brinerex.chestionareautodrpcivexplicate.Common.Common;
import com.brinerex.chestionareautodrpcivexplicate.Update.Activity.UpdateActivity;
import com.brinerex.chestionareautodrpcivexplicate.Update.Utils.UpdateChecker;

/**
 * Home screen: a tap on a quiz type starts Quiz, a long tap starts the Dummy2 practice quiz. A launch
 * from the launcher first opens UpdateActivity when the questions were never downloaded or an
 * update is due; UpdateActivity and the notification come back here without that check.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = getSharedPreferences(Common.S_P_NAME, MODE_PRIVATE);
        // The stored flag is read with "" as its default, so a first run with nothing saved counts
        // as not downloaded. UpdateChecker is asked only when the flag already equals IS_UPDATED,
        // and neither is consulted unless the intent's action is ACTION_MAIN.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())
                && (!Common.IS_UPDATED.equals(sharedPref.getString(Common.CHECK_UPDATE, ""))
                || new UpdateChecker().isUpdateAvailable())) {
            startActivity(new Intent(this, UpdateActivity.class));
            // Finishing and returning before setContentView keeps the redirected instance from
            // building its layout and listeners.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        final String[] types = getResources().getStringArray(R.array.quiz_types);
        ListView typeList = findViewById(R.id.typeList);
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes quiz_types, so the list rows must follow that array's
                // order.
                startActivity(new Intent(MainActivity.this, Quiz.class).putExtra("type", types[position]));
            }
        });
        typeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, Dummy2.class).putExtra("type", types[position]));
                // Returning true consumes the long press, so the ordinary tap listener does not
                // also start Quiz.
                return true;
            }
        });
        findViewById(R.id.explanationBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Explanation.class));
            }
        });
    }
}
