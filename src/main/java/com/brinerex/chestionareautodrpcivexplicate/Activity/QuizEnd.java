package com.brinerex.chestionareautodrpcivexplicate.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinerex.chestionareautodrpcivexplicate.Adapter.FeedbackAdapter;
import com.brinerex.chestionareautodrpcivexplicate.Common.Common;
import com.brinerex.chestionareautodrpcivexplicate.R;

/**
 * Result screen. The extra holds "wrong" when the quiz was failed, or else the number of correct
 * answers; below it, the wrong answers of this quiz are reviewed.
 */
public class QuizEnd extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_end);

        String result = getIntent().getStringExtra("chestionareautodrpcivexplicate");
        TextView resultText = findViewById(R.id.resultText);
        if ("wrong".equals(result)) {
            resultText.setText("Ai picat chestionarul!");
        } else {
            resultText.setText("Raspunsuri corecte: " + result);
        }

        RecyclerView wrongList = findViewById(R.id.wrongList);
        wrongList.setLayoutManager(new LinearLayoutManager(this));
        wrongList.setAdapter(new FeedbackAdapter(this, Common.wrongAnswer));
    }
}
