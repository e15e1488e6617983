package com.brinerex.chestionareautodrpcivexplicate.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brinerex.chestionareautodrpcivexplicate.Common.Common;
import com.brinerex.chestionareautodrpcivexplicate.DataProcessing.FilterQuestions;
import com.brinerex.chestionareautodrpcivexplicate.Database.DatabaseAdapter;
import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;
import com.brinerex.chestionareautodrpcivexplicate.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Quiz screen that shows shuffled questions one at a time, counts right and wrong answers on
 * screen and brings skipped questions back once the current round ends.
 */
public class Dummy2 extends AppCompatActivity {


    private TextView firstOptions, secondOptions, thirdOptions, questionText;
    private TextView totalQuestion, totalCorrect, totalWrong, leftQuestion;
    private CardView submitCard, reloadCard;
    private ProgressBar progressBar;
    private TextView timerText;
    private ScrollView scrollView;
    private ImageView questionImage;
    private LinearLayout bottomLayout;
    private List<QuestionsModel> list = new ArrayList<>();
    private int checkFirstOption = 0, checkSecondOptions = 0, checkThirdOption = 0;

    private DatabaseAdapter databaseAdapter;

    private AdView mAdView;

    private String firstAnswer = "", secondAnswer = "", thirdAnswer = "";

    int currentQuestions = 0, currentIndex = -1;

    private int aTotalQ, bTotalQ, cTotalQ, dTotalQ, eTotalQ, fTotalQ, oneTotalQ, twoTotalQ, threeTotalQ, fourTotalQ, fiveTotalQ, sixTotalQ, sevenTotalQ, eightTotalQ, nineTotalQ, tenTotalQ, elevenTotalQ, twelveTotalQ, thirteenTotalQ, fourteenTotalQ, fifteenTotalQ, sixteenTotalQ, sevenTeenTotalQ, eightTeenTotalQ, nineteenTotalQ;

    private boolean timeRemaining;

    private long timeLeft;

    private CountDownTimer countDownTimer;

    private List<QuestionsModel> removedQuestions = new ArrayList<>();

    String types = "";

    private HashSet<Integer> checkDuplicates = new HashSet<>();

    int loopIndex = 0, questionToBeAnswered = 0;

    private int skippedCount = 0;

    int showCount = 0, toRunLoop = 0, count = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy2);

        databaseAdapter = new DatabaseAdapter(this);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        if (getIntent() != null) {

            // The "type" extra picks the time limit and the question counts; startTimer reads
            // timeLeft as seconds.
            types = getIntent().getStringExtra("type");

            if (types.equals("A")) {
                timeLeft = Common.sumulare_examen_UNIT_A;
                aTotalQ = 10;
                // How many questions are taken from the shuffled pool.
                questionToBeAnswered = 5;
            } else if (types.equals("B")) {
                timeLeft = Common.sumulare_examen_UNIT_B;
                bTotalQ = 26;
                questionToBeAnswered = 26;
            } else if (types.equals("C")) {
                timeLeft = Common.sumulare_examen_UNIT_B;
                cTotalQ = 26;
                questionToBeAnswered = 26;
            } else if (types.equals("D")) {
                timeLeft = Common.sumulare_examen_UNIT_B;
                dTotalQ = 26;
                questionToBeAnswered = 26;
            } else if (types.equals("E")) {
                timeLeft = Common.sumulare_examen_UNIT_E;
                eTotalQ = 11;
                questionToBeAnswered = 11;
            } else if (types.equals("F")) {
                timeLeft = Common.sumulare_examen_UNIT_B;
                fTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("One")) {
                timeLeft = Common.subcategorii_ONE;
                oneTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Two")) {
                timeLeft = Common.subcategorii_ONE;
                twoTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Three")) {
                timeLeft = Common.subcategorii_ONE;
                threeTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Four")) {
                timeLeft = Common.subcategorii_ONE;
                fourTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Five")) {
                timeLeft = Common.subcategorii_ONE;
                fiveTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Six")) {
                timeLeft = Common.subcategorii_ONE;
                sixTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Seven")) {
                timeLeft = Common.subcategorii_ONE;
                sevenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Eight")) {
                timeLeft = Common.subcategorii_ONE;
                eightTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Nine")) {
                timeLeft = Common.subcategorii_ONE;
                nineTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Ten")) {
                timeLeft = Common.subcategorii_ONE;
                tenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Eleven")) {
                timeLeft = Common.subcategorii_ONE;
                elevenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Twelve")) {
                timeLeft = Common.subcategorii_ONE;
                twelveTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Thirteen")) {
                timeLeft = Common.subcategorii_ONE;
                thirteenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Fourteen")) {
                timeLeft = Common.subcategorii_ONE;
                fourteenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Fifteen")) {
                timeLeft = Common.subcategorii_ONE;
                fifteenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Sixteen")) {
                timeLeft = Common.subcategorii_ONE;
                sixteenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Seventeen")) {
                timeLeft = Common.subcategorii_ONE;
                sevenTeenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Eighteen")) {
                timeLeft = Common.subcategorii_ONE;
                eightTeenTotalQ = 15;
                questionToBeAnswered = 15;
            } else if (types.equals("Nineteen")) {
                timeLeft = Common.subcategorii_ONE;
                nineteenTotalQ = 15;
                questionToBeAnswered = 15;
            }
        }


        initUI();
        getQuestionsFromLocal();

        startTimer();

    }

    private void startTimer() {
        // Seconds to milliseconds, e.g. 1800 becomes 1800000; ticks come every 1000 ms.
        countDownTimer = new CountDownTimer(timeLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // From the first tick on, timeLeft holds milliseconds rather than the seconds
                // startTimer was given.
                timeLeft = millisUntilFinished;
                updateText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the screen is left the same way as a back press.
                onBackPressed();
            }
        }.start();
    }

    private void updateText() {
        // Example: 125000 ms gives 125 s, shown as "02:05".
        int minutes = (int) (timeLeft / 1000) / 60;
        int seconds = (int) (timeLeft / 1000) % 60;

        timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
    }

    private void initUI() {
        firstOptions = findViewById(R.id.firstOptions);
        secondOptions = findViewById(R.id.secondOptions);
        thirdOptions = findViewById(R.id.thirdOptions);

        questionText = findViewById(R.id.questionText);

        submitCard = findViewById(R.id.submitBtn);
        reloadCard = findViewById(R.id.reload);
        timerText = findViewById(R.id.timerText);

        progressBar = findViewById(R.id.progressbar);
        scrollView = findViewById(R.id.scrollbar);

        questionImage = findViewById(R.id.questionImage);
        bottomLayout = findViewById(R.id.bottomLayout);

        totalQuestion = findViewById(R.id.totalQuestion);
        totalCorrect = findViewById(R.id.totalCorrect);
        totalWrong = findViewById(R.id.totalWrong);
        leftQuestion = findViewById(R.id.leftQuestion);

        // Each tap toggles the option between marked and unmarked
        firstOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An odd tap count means marked, an even one means cleared; submitResult resets
                // the count to 0 so the next tap marks again.
                checkFirstOption++;

                if (checkFirstOption % 2 == 0) {
                    firstOptions.setBackgroundColor(getResources().getColor(R.color.white));
                    firstAnswer = "";
                } else {
                    firstOptions.setBackgroundColor(getResources().getColor(R.color.markedColor));
                    // The letters are joined in A, B, C order, so marking the first and third
                    // options gives "AC".
                    firstAnswer = "A";
                }
            }
        });

        secondOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkSecondOptions++;

                if (checkSecondOptions % 2 == 0) {
                    secondOptions.setBackgroundColor(getResources().getColor(R.color.white));
                    secondAnswer = "";
                } else {
                    secondOptions.setBackgroundColor(getResources().getColor(R.color.markedColor));
                    secondAnswer = "B";
                }

            }
        });

        thirdOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkThirdOption++;

                if (checkThirdOption % 2 == 0) {
                    thirdOptions.setBackgroundColor(getResources().getColor(R.color.white));
                    thirdAnswer = "";
                } else {
                    thirdOptions.setBackgroundColor(getResources().getColor(R.color.markedColor));
                    thirdAnswer = "C";
                }

            }


        });

    }
    private void getQuestionsFromLocal() {

        FilterQuestions filterQuestions = new FilterQuestions();
        filterQuestions.loadListOfQuestions(types, databaseAdapter);

        List<QuestionsModel> filteredQuestions = filterQuestions.filteredQuestions();
        // Shuffling before taking the first N makes each quiz a random subset of the filtered
        // questions.
        Collections.shuffle(filteredQuestions);
        if (filteredQuestions.size() > 0) {
            // Wrong answers from an earlier quiz are dropped so only this run's mistakes are
            // collected.
            Common.wrongAnswer.clear();
            currentIndex++;

            // Never asks for more than exist: with 3 available and 5 requested, 3 are used.
            if (filteredQuestions.size() < questionToBeAnswered) {
                questionToBeAnswered = filteredQuestions.size();
            }

            for (int i = 0; i < questionToBeAnswered; i++) {
                list.add(filteredQuestions.get(i));
            }

            // toRunLoop is the number of questions in the current round; the skip round sets it
            // again.
            toRunLoop = list.size();
            totalQuestion.setText(String.valueOf(toRunLoop));
            getSpecificItems();


        } else {
            scrollView.setVisibility(View.GONE);
            submitCard.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            Toast.makeText(this, "No question found! Please update!", Toast.LENGTH_SHORT).show();

            // Fill the empty database with placeholder questions
            int newIndex = 0;

            // The inserted rows are not loaded into this screen; they only show up the next time
            // questions are read.
            while (newIndex < 500) {
                newIndex++;
                // Every placeholder gets a fresh random id, and "A" as the answer field.
                QuestionsModel questionsModel = new QuestionsModel(UUID.randomUUID().toString(), "Question Number : " + newIndex, "Answer", "Answer", "Answer", "Answer", "", "", "", "A");
                databaseAdapter.insertQuestions(questionsModel);
            }

            Toast.makeText(this, "Insert Completed!", Toast.LENGTH_SHORT).show();

        }

    }


    private void getSpecificItems() {

        if (showCount < toRunLoop) {

            // loopIndex picks which entry of the round is shown; submit and skip both move it
            // forward by one.
            final QuestionsModel model = list.get(loopIndex);

            firstOptions.setText(model.getA());
            secondOptions.setText(model.getB());
            thirdOptions.setText(model.getC());

            questionText.setText(model.getQuestions());

            scrollView.setVisibility(View.VISIBLE);
            submitCard.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            Log.d("IMAGE_CHECKING", "getSpecificItems: " + model.getImage());

            // An empty image string hides the picture; any other value is handed to Glide to load.
            if (model.getImage().equals("")) {
                questionImage.setVisibility(View.GONE);
            } else {
                questionImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(model.getImage())
                        .into(questionImage);
            }

            // The listeners are bound again for every question, so each tap acts on the question
            // that is shown now.
            submitCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    databaseAdapter.updateSeen(model.getId(), model.getQuestions());
                    Log.d("UPDATE_DATABASE", "F_ID: " + model.getId() + " Q: " + model.getQuestions());

                    // The joined letters must match the stored answer exactly, order included.
                    String given = firstAnswer + secondAnswer + thirdAnswer;

                    if (count < toRunLoop) {
                        submitResult(given, model.getAnswers(), list.get(loopIndex));
                        count++;
                        loopIndex++;
                        currentQuestions++;
                        Toast.makeText(Dummy2.this, count + "Questions Answered!", Toast.LENGTH_SHORT).show();
                        getSpecificItems();
                        // totalQuestion must hold numeric text, or parseInt throws
                        // NumberFormatException.
                        int totalLeftQuestion = Integer.parseInt(totalQuestion.getText().toString()) - currentQuestions;
                        leftQuestion.setText(String.valueOf(totalLeftQuestion));
                    } else {
                        Toast.makeText(Dummy2.this, "End", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            // Skipped questions are collected and shown again after the current round
            reloadCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFinishing()) return;
                    skippedCount++;
                    QuestionsModel questionsModel = list.get(loopIndex);
                    // A skipped question is set aside and comes back after the round; it is
                    // neither marked seen nor scored.
                    removedQuestions.add(questionsModel);
                    loopIndex++;
                    getSpecificItems();
                }
            });

            // showCount counts the questions shown in this round; once it reaches toRunLoop the
            // round ends.
            showCount++;
        } else {

            // At the end of a round the skipped questions become the next round and all round
            // counters restart at 0. A round with no skips ends the quiz.
            list.clear();
            list.addAll(removedQuestions);
            if (list.size() > 0) {
                removedQuestions.clear();
                loopIndex = 0;
                toRunLoop = list.size();
                showCount = 0;
                count = 0;
                showSkippedRound();

            } else {
                Toast.makeText(this, "Question Finished!", Toast.LENGTH_SHORT).show();
                quizEnding();
            }


        }

    }

    private void showSkippedRound() {
        getSpecificItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    private void quizEnding() {
        // finish() removes this screen, so going back from QuizEnd does not come back here.
        Intent quizEnd = new Intent(this, QuizEnd.class);
        quizEnd.putExtra("chestionareautodrpcivexplicate", "wrong");
        startActivity(quizEnd);
        finish();
    }

    private void submitResult(String givenAnswer, String rightAnswer, QuestionsModel questionsModel) {

        // An exact, case-sensitive comparison: a partial selection counts as wrong.
        if (rightAnswer.equals(givenAnswer)) {
            countCorrectAnswer();

            Log.d("TEST_RESULT", rightAnswer + " : " + givenAnswer);

        } else {
            countWrongAnswer();
            // Every wrong answer is added to the shared list, which is cleared only when a new
            // quiz loads.
            Common.wrongAnswer.add(questionsModel);
        }

        // Clearing the selection state keeps marks from one question carrying over to the next.
        checkFirstOption = 0;
        checkSecondOptions = 0;
        checkThirdOption = 0;

        firstAnswer = "";
        secondAnswer = "";
        thirdAnswer = "";

        secondOptions.setBackgroundColor(getResources().getColor(R.color.white));
        firstOptions.setBackgroundColor(getResources().getColor(R.color.white));
        thirdOptions.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void countCorrectAnswer() {
        int counter;
        // The running total lives only in the TextView text, which must hold an integer.
        counter = Integer.parseInt(totalCorrect.getText().toString());
        counter++;

        totalCorrect.setText(String.valueOf(counter));
    }

    private void countWrongAnswer() {
        int counter;
        counter = Integer.parseInt(totalWrong.getText().toString());
        counter++;

        totalWrong.setText(String.valueOf(counter));
    }

}
