/*
 * Downloads the full question set from Common.questionRef, stores it in the local database, then
 * moves on to MainActivity. Cancel goes straight to MainActivity. Start hides both buttons, shows
 * the progress bar and submits a task to a single-thread executor, which asks for one read of the
 * reference. A snapshot with data replaces the stored questions row by row and records
 * Common.IS_UPDATED under Common.CHECK_UPDATE in shared preferences. An empty snapshot or a
 * cancelled read shows an error toast and leaves without setting that flag.
 */
package com.brinerex.chestionareautodrpcivexplicate.Update.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.brinerex.chestionareautodrpcivexplicate.Common.Common;
import com.brinerex.chestionareautodrpcivexplicate.Database.DatabaseAdapter;
import com.brinerex.chestionareautodrpcivexplicate.MainActivity;
import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;
import com.brinerex.chestionareautodrpcivexplicate.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The preferences are opened under Common.S_P_NAME in onCreate; the editor is kept so
     * processData can write the update flag.
     */
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Runs the task that registers the database listener. It is shut down once processing ends and
     * again in onDestroy; a second call to shutdown has no effect.
     */
    private ExecutorService updateService = Executors.newSingleThreadExecutor();
    private TextView cancelBtn,startBtn;
    private DatabaseAdapter databaseAdapter;
    private ProgressBar progressBar;
    private static final String TAG = "CHECK_UPDATE_ACTIVITY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        databaseAdapter = new DatabaseAdapter(this);
        sharedPref = getSharedPreferences(Common.S_P_NAME,MODE_PRIVATE);
        editor = sharedPref.edit();
        initUI();
    }

    private void initUI() {
        cancelBtn = findViewById(R.id.cancelUpdate);
        cancelBtn.setOnClickListener(this);

        startBtn = findViewById(R.id.startUpdate);
        startBtn.setOnClickListener(this);

        progressBar = findViewById(R.id.determinateBar);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view ID.
        int id = view.getId();

        if(id == R.id.cancelUpdate)
        {
            // Both buttons are hidden at once, so a second tap cannot start the other action while
            // the screen closes.
            startBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            startMainActivity();
        }
        else if( id == R.id.startUpdate)
        {
            progressBar.setVisibility(View.VISIBLE);
            startBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);

            startTheUpdateProcess();

        }
    }

    private void startMainActivity() {
        startActivity(new Intent(this,MainActivity.class));

        // Must follow startActivity so the fade applies to this switch; finish removes this
        // screen, so Back does not return to it.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Returns at once; the executor thread only registers the listener, and the results arrive
     * through its callbacks.
     */
    private void startTheUpdateProcess(){
       updateService.submit(new Runnable() {
           @Override
           public void run() {
               // The listener is called once and then removed, so a later change under questionRef
               // does not store the questions again.
               Common.questionRef.addListenerForSingleValueEvent(new ValueEventListener() {
                   @Override
                   public void onDataChange(@NonNull DataSnapshot snapshot) {
                       // exists is false when nothing is stored under the reference, and that case
                       // is handled as a failed update.
                       if(snapshot.exists())
                       {
                           processData(snapshot);
                       }
                       else
                       {
                           // The toast, the view changes and the switch of activity are posted to
                           // the UI thread with runOnUiThread.
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   Log.d(TAG, "No Data run: ");

                                   progressBar.setVisibility(View.GONE);
                                   Toast.makeText(UpdateActivity.this,getResources().getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show();
                                   startMainActivity();
                               }
                           });
                       }
                   }

                   @Override
                   public void onCancelled(@NonNull DatabaseError error) {
                          runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  Log.d(TAG, "Database Error: "+ error.getMessage());
                                  progressBar.setVisibility(View.GONE);
                                  Toast.makeText(UpdateActivity.this,getResources().getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show();
                                  startMainActivity();
                              }
                          });
                   }
               });
           }
       });
    }

    private void processData(DataSnapshot snapshot) {
        // A new download replaces the stored questions, so none is stored twice.
        databaseAdapter.dropQuestionsTable();
        // Each child becomes one row. Its keys are mapped onto QuestionsModel properties by name,
        // and a key with no matching property is left out of the object.
        for (DataSnapshot questionSnapshot : snapshot.getChildren())
        {
            QuestionsModel questionsModel = questionSnapshot.getValue(QuestionsModel.class);

            Log.d(TAG, "ID: "+questionsModel.getId()+"\n"+
                    "Questions: "+questionsModel.getQuestions()+"\n"+
                    "Answers: "+questionsModel.getAnswers()+"\n"+
                    "A: "+questionsModel.getA()+"\n"+
                    "B: "+questionsModel.getB()+"\n"+
                    "C: "+questionsModel.getC()+"\n"+
                    "Image: "+questionsModel.getImage()+"\n"+
                    "Wrong Summary: "+questionsModel.getWrongSummary()+"\n"+
                    "Explanation: "+questionsModel.getExplanation()+"\n"+
                    "Category: "+questionsModel.getCategory());


            // save to database
                databaseAdapter.insertQuestions(questionsModel);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the executor from taking new tasks.
                if(!updateService.isShutdown())
                {
                    updateService.shutdown();
                }

                  progressBar.setVisibility(View.GONE);
                  // Written only after every child has been inserted, so the flag marks a finished
                  // download; apply saves it in the background.
                  editor.putString(Common.CHECK_UPDATE,Common.IS_UPDATED);
                  editor.apply();

                  startMainActivity();

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets a task that is already running finish, but refuses any new one.
        updateService.shutdown();
    }
}
