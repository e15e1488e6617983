/*
 * Runs one timed multiple-choice quiz whose type comes from the launching Intent. onCreate picks
 * the time limit and question count for that type, binds the views, loads and shuffles questions
 * from the local database, then starts the countdown. getSpecificItems shows list[loopIndex] and
 * rebinds the submit and skip handlers for that question, so each submit or skip moves loopIndex
 * forward and calls getSpecificItems again. Skipped questions are queued and replayed as a new
 * round once every question of the current round has been shown. The quiz ends by opening QuizEnd
 * with either the string "wrong" or the number of correct answers.
 */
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
import com.brinerex.chestionareautodrpcivexplicate.Update.Activity.UpdateActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * All quiz state lives in fields because the click listeners are anonymous inner classes, created
 * again for each shown question, that read and change it.
 */
public class Quiz extends AppCompatActivity {
    /**
     * totalCorrect and totalWrong are also the score counters. Their text is parsed, incremented
     * and written back, so the layout must start them as plain integers or parseInt throws.
     */
    private TextView firstOptions, secondOptions, thirdOptions, questionText, totalQuestion,totalCorrect, totalWrong, leftQuestion;
    private CardView submitCard, reloadCard;
    private ProgressBar progressBar;
    private ScrollView scrollView;
    private LinearLayout bottomLayout;
    /**
     * Questions for the current round, in shuffled order. When a round is over it is replaced by
     * the questions skipped during that round.
     */
    private List<QuestionsModel> list = new ArrayList<>();
    /**
     * Click counters for the three option toggles. An odd value means the option is marked.
     * submitResult sets them back to 0 so each question starts unmarked.
     */
    private int checkFirstOption = 0;
    private int checkSecondOptions = 0;
    private int checkThirdOption = 0;
    /**
     * Letters of the marked options, each either empty or its single letter. They are joined in A,
     * B, C order to form the submitted answer.
     */
    private String firstAnswer = "", secondAnswer = "", thirdAnswer = "";
    /**
     * currentQuestions counts submitted answers across all rounds and drives the
     * remaining-question display. Skips do not change it.
     */
    int currentQuestions = 0, currentIndex = -1;
    /**
     * Questions skipped with the reload button during the current round, replayed as the next
     * round.
     */
    private List<QuestionsModel> removedQuestions = new ArrayList<>();
    String types = "";
    private HashSet<Integer> checkDuplicates = new HashSet<>();
    /**
     * loopIndex points into list at the question on screen. questionToBeAnswered is the wanted
     * number of questions, lowered to what the database actually returned.
     */
    int loopIndex = 0, questionToBeAnswered = 0;
    private TextView timerText;
    private ImageView questionImage;
    /**
     * Set in onCreate in seconds, then overwritten by every timer tick with the milliseconds left.
     */
    private long timeLeft;
    /**
     * Per-type question totals. onCreate sets only the one matching the type, and each is read
     * only by the getSpecificItems block for its own type.
     */
    private int aTotalQ, bTotalQ, cTotalQ, dTotalQ, eTotalQ, fTotalQ, oneTotalQ, twoTotalQ, threeTotalQ,
            fourTotalQ, fiveTotalQ, sixTotalQ, sevenTotalQ, eightTotalQ, nineTotalQ, tenTotalQ, elevenTotalQ
            , twelveTotalQ, thirteenTotalQ, fourteenTotalQ, fifteenTotalQ, sixteenTotalQ, sevenTeenTotalQ,
    eightTeenTotalQ, nineteenTotalQ;
    private int skippedCount = 0;
    /**
     * showCount counts questions shown in the current round and toRunLoop is that round's size, so
     * the round is over once showCount reaches toRunLoop. count counts submits in the round and is
     * reset together with them.
     */
    int showCount = 0, toRunLoop = 0, count = 0;
    private AdView mAdView;
    private DatabaseAdapter databaseAdapter;
    private boolean timeRemaining;
    /**
     * Kept so onDestroy can cancel it. startTimer always runs in onCreate, so it is set before
     * onDestroy can run.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Created before any loading because getQuestionsFromLocal and the submit handler both use
        // it.
        databaseAdapter = new DatabaseAdapter(this);

        // Initialize google ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // fetch intent data
        if (getIntent() != null) {
            // The "type" extra selects the whole quiz setup. A type matching none of the branches
            // leaves questionToBeAnswered and timeLeft at 0, so no question is taken and
            // getSpecificItems goes straight to its end-of-quiz branch.
            types = getIntent().getStringExtra("type");

            // unit A
            if (types.equals("A")) {
                // Unit A gets 20 questions. The total goes both to aTotalQ, used for display and
                // end checks, and to questionToBeAnswered, used to size the question list.
                timeLeft = Common.sumulare_examen_UNIT_A;
                aTotalQ = 20;
                questionToBeAnswered = 20;
            }

            // unit B
            else if (types.equals("B")) {
                // Units B to F follow the same pattern: one time constant, plus the same count
                // written into two fields.
                timeLeft = Common.sumulare_examen_UNIT_B;
                bTotalQ = 26;
                questionToBeAnswered = 26;
            }

            // unit C
            else if (types.equals("C")) {
                timeLeft = Common.sumulare_examen_UNIT_B;
                cTotalQ = 26;
                questionToBeAnswered = 26;
            }

            // unit D
            else if (types.equals("D")) {
                timeLeft = Common.sumulare_examen_UNIT_B;
                dTotalQ = 26;
                questionToBeAnswered = 26;
            }

            // unit E
            else if (types.equals("E")) {
                timeLeft = Common.sumulare_examen_UNIT_E;
                eTotalQ = 11;
                questionToBeAnswered = 11;
            }

            // unit F
            else if (types.equals("F")) {
                timeLeft = Common.sumulare_examen_UNIT_B;
                fTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // subcategories
            // ONE
            else if (types.equals("One")) {
                // Subcategories One to Nineteen all get 15 questions and the same subcategory time
                // constant.
                timeLeft = Common.subcategorii_ONE;
                oneTotalQ = 15;
                questionToBeAnswered = 15;
            }
            // TWO
            else if (types.equals("Two")) {
                timeLeft = Common.subcategorii_ONE;
                twoTotalQ = 15;
                questionToBeAnswered = 15;
            }
            // THREE
            else if (types.equals("Three")) {
                timeLeft = Common.subcategorii_ONE;
                threeTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // FOUR
            else if (types.equals("Four")) {
                timeLeft = Common.subcategorii_ONE;
                fourTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // FIVE
            else if (types.equals("Five")) {
                timeLeft = Common.subcategorii_ONE;
                fiveTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // SIX
            else if (types.equals("Six")) {
                timeLeft = Common.subcategorii_ONE;
                sixTotalQ = 15;
                questionToBeAnswered = 15;
            }
            // SEVEN
            else if (types.equals("Seven")) {
                timeLeft = Common.subcategorii_ONE;
                sevenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // EIGHT
            else if (types.equals("Eight")) {
                timeLeft = Common.subcategorii_ONE;
                eightTotalQ = 15;
                questionToBeAnswered = 15;
            }
            // NINE
            else if (types.equals("Nine")) {
                timeLeft = Common.subcategorii_ONE;
                nineTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // TEN
            else if (types.equals("Ten")) {
                timeLeft = Common.subcategorii_ONE;
                tenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // ELEVEN
            else if (types.equals("Eleven")) {
                timeLeft = Common.subcategorii_ONE;
                elevenTotalQ = 15;
                questionToBeAnswered = 15;
            }
            // TWELVE
            else if (types.equals("Twelve")) {
                timeLeft = Common.subcategorii_ONE;
                twelveTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // THIRTEEN
            else if (types.equals("Thirteen")) {
                timeLeft = Common.subcategorii_ONE;
                thirteenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // FOURTEEN
            else if (types.equals("Fourteen")) {
                timeLeft = Common.subcategorii_ONE;
                fourteenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // FIFTEEN
            else if (types.equals("Fifteen")) {
                timeLeft = Common.subcategorii_ONE;
                fifteenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // SIXTEEN
            else if (types.equals("Sixteen")) {
                timeLeft = Common.subcategorii_ONE;
                sixteenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // SEVENTEEN
            else if (types.equals("Seventeen")) {
                timeLeft = Common.subcategorii_ONE;
                sevenTeenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // EIGHTEEN
            else if (types.equals("Eighteen")) {
                timeLeft = Common.subcategorii_ONE;
                eightTeenTotalQ = 15;
                questionToBeAnswered = 15;
            }

            // NINETEEN
            else if (types.equals("Nineteen")) {
                timeLeft = Common.subcategorii_ONE;
                nineteenTotalQ = 15;
                questionToBeAnswered = 15;
            }
        }

        // set up views, load the questions and start the countdown
        initUI();
        // Order matters. initUI must bind the views before getQuestionsFromLocal shows the first
        // question, and the timer starts after loading even when no questions were found.
        getQuestionsFromLocal();
        startTimer();

    }

    private void startTimer() {
        // timeLeft is in seconds here, hence the factor of 1000, and the timer ticks once a
        // second. For example, a value of 1800 gives a countdown of 1,800,000 ms.
        countDownTimer = new CountDownTimer(timeLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // From here on timeLeft holds milliseconds, which is what updateText expects.
                timeLeft = millisUntilFinished;
                updateText();
            }

            @Override
            public void onFinish() {
                // When time runs out the screen is left through the normal back-press handling; no
                // result is sent to QuizEnd from here.
                onBackPressed();
            }
        }.start();
    }

    private void updateText() {
        // Splits the milliseconds left into whole minutes and seconds. For example, 95,400 ms is
        // 95 s, so minutes is 1, seconds is 35, and the text is "01:35".
        int minutes = (int) ((timeLeft / 1000) / 60);
        int seconds = (int) ((timeLeft / 1000) % 60);

        timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
    }

    private void initUI() {
        // Looks up every view once. The option, question and submit views must be bound before
        // getSpecificItems runs.
        firstOptions = findViewById(R.id.firstOptions);
        secondOptions = findViewById(R.id.secondOptions);
        thirdOptions = findViewById(R.id.thirdOptions);
        questionText = findViewById(R.id.questionText);
        submitCard = findViewById(R.id.submitBtn);
        reloadCard = findViewById(R.id.reload);
        timerText = findViewById(R.id.timerText);
        progressBar = findViewById(R.id.progressbar);
        scrollView = findViewById(R.id.scrollbar);

        //image
        questionImage = findViewById(R.id.questionImage);

        bottomLayout = findViewById(R.id.bottomLayout);
        totalQuestion = findViewById(R.id.totalQuestion);
        totalCorrect = findViewById(R.id.totalCorrect);
        totalWrong = findViewById(R.id.totalWrong);
        leftQuestion = findViewById(R.id.leftQuestion);

        // for option click
        firstOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFirstOption++;
                if (checkFirstOption % 2 == 0) {
                    firstOptions.setBackgroundColor(getResources().getColor(R.color.white));
                    firstAnswer = "";
                } else {
                    firstOptions.setBackgroundColor(getResources().getColor(R.color.markedColor));
                    firstAnswer = "A";
                }
            }
        });

        // Same toggle for the second option, recording "B".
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

        // Same toggle for the third option, recording "C".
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
        // FilterQuestions selects this type's questions from the database. The returned list is
        // shuffled in place, so its first questionToBeAnswered entries are a random pick.
        FilterQuestions filterQuestions = new FilterQuestions();
        filterQuestions.loadListOfQuestions(types, databaseAdapter);
        List<QuestionsModel> finalList = filterQuestions.filteredQuestions();
        Collections.shuffle(finalList);
        // An empty result sends the user to the update screen instead of starting a quiz.
        if (finalList.size() > 0) {
            // The shared wrong-answer list is cleared only here, once per quiz that has questions,
            // so it collects only this quiz's mistakes.
            Common.wrongAnswer.clear();
            currentIndex++;

            // Caps the count at what is available. For example, 20 wanted with 12 found takes 12,
            // and the final score is then computed against 12.
            if (finalList.size() < questionToBeAnswered) {
                questionToBeAnswered = finalList.size();
            }

            for (int i = 0; i < questionToBeAnswered; i++) {
                list.add(finalList.get(i));
            }
            // The first round covers the whole chosen list.
            toRunLoop = list.size();
            getSpecificItems();
        } else {
            // Hides the quiz views and opens UpdateActivity. This activity is not finished here,
            // and the timer is still started afterwards.
            scrollView.setVisibility(View.GONE);
            submitCard.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No question found! Please update!", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Quiz.this, UpdateActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Returns a random index below size, or 0 when size is 0 or less. It also shows the size of
     * checkDuplicates as a toast, and when the drawn index is already in that set it raises count
     * and may log, without drawing again.
     */
    public int randomIndex(int size) {
        int ranInt = 0;
        if (size>0) {
            ranInt = Common.random.nextInt(size);
            Toast.makeText(this, ""+checkDuplicates.size(), Toast.LENGTH_SHORT).show();
            if (!checkDuplicates.isEmpty()) {
                if (checkDuplicates.contains(ranInt)) {
                    count++;
                    if (count!=list.size()-1) {
                        Log.d("CHECKING_SIZE", "random: " + size + " - " + ranInt);
                    }
                }
            }
        }
        return ranInt;
    }

    private void getSpecificItems() {
        // A round continues while fewer than toRunLoop of its questions have been shown. Each
        // show, whether followed by a submit or a skip, raises showCount by one.
        if (showCount<toRunLoop) {
            // loopIndex and showCount start at 0 each round and rise together, so loopIndex stays
            // below list.size() here.
            final QuestionsModel questionsModel = list.get(loopIndex);
            firstOptions.setText(questionsModel.getA());
            secondOptions.setText(questionsModel.getB());
            thirdOptions.setText(questionsModel.getC());
            questionText.setText(questionsModel.getQuestions());
            // Makes the quiz views visible and hides the progress bar once a question is on
            // screen.
            scrollView.setVisibility(View.VISIBLE);
            submitCard.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            Log.d("IMAGE_CHECKING", "getSpecificItems: " + questionsModel.getImage());

            // An empty image string means a text-only question. Otherwise Glide loads the image
            // from that string.
            if (questionsModel.getImage().equals("")) {
                questionImage.setVisibility(View.GONE);
            } else {
                questionImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(questionsModel.getImage()).into(questionImage);
            }

            // end the quiz once the allowed number of wrong answers is reached
            if (types.equals("A")) {
                // Unit A ends as failed once the displayed wrong count equals the unit's limit.
                // The count rises one at a time, so equality is reached exactly when the limit is
                // hit. finish() does not return, so the rest of this method still runs.
                if (totalWrong.getText().equals(String.valueOf(Common.UNIT_A_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                // The total shown is the type's fixed count, and the remaining-question display
                // subtracts from it.
                totalQuestion.setText(""+aTotalQ);

                if (currentQuestions == aTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - aTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("B")) {
                // Unit B repeats the same checks with its own limit and total; units C to F below
                // do the same with theirs.
                if (totalWrong.getText().equals(String.valueOf(Common.UNIT_B_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+bTotalQ);

                if (currentQuestions == bTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - bTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("C")) {
                if (totalWrong.getText().equals(String.valueOf(Common.UNIT_C_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+cTotalQ);

                if (currentQuestions == cTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - cTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("D")) {
                if (totalWrong.getText().equals(String.valueOf(Common.UNIT_D_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+dTotalQ);

                if (currentQuestions == dTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - dTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);

                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("E")) {
                if (totalWrong.getText().equals(String.valueOf(Common.UNIT_E_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+eTotalQ);

                if (currentQuestions == eTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - eTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }


            if (types.equals("F")) {
                if (totalWrong.getText().equals(String.valueOf(Common.UNIT_F_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+fTotalQ);

                if (currentQuestions == fTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - fTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }


            // subcategorii
            if (types.equals("One")) {
                // All subcategories share one wrong-answer limit, and each reads its own
                // 15-question total.
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+oneTotalQ);

                if (currentQuestions == oneTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - oneTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }
            if (types.equals("Two")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+twoTotalQ);

                if (currentQuestions == twoTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - twoTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }
            if (types.equals("Three")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+threeTotalQ);

                if (currentQuestions == threeTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - threeTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }
            if (types.equals("Four")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+fourTotalQ);

                if (currentQuestions == fourTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - fourTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Five")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+fiveTotalQ);

                if (currentQuestions == fiveTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - fiveTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Six")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+sixTotalQ);

                if (currentQuestions == sixTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - sixTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Seven")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+sevenTotalQ);

                if (currentQuestions == sevenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - sevenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Eight")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+eightTotalQ);

                if (currentQuestions == eightTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - eightTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Nine")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+nineTotalQ);

                if (currentQuestions == nineTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - nineTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Ten")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+tenTotalQ);

                if (currentQuestions == tenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - tenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Eleven")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+elevenTotalQ);

                if (currentQuestions == elevenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - elevenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Twelve")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+twelveTotalQ);

                if (currentQuestions == twelveTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - twelveTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Thirteen")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+thirteenTotalQ);

                if (currentQuestions == thirteenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - thirteenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Fourteen")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+fourteenTotalQ);

                if (currentQuestions == fourteenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - fourteenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Fifteen")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+fifteenTotalQ);

                if (currentQuestions == fifteenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - fifteenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Sixteen")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+sixteenTotalQ);

                if (currentQuestions == sixteenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - sixteenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Seventeen")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+sevenTeenTotalQ);

                if (currentQuestions == sevenTeenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - sevenTeenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Eighteen")) {
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+eightTeenTotalQ);

                if (currentQuestions == eightTeenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - eightTeenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            if (types.equals("Nineteen")) {
                // Nineteen is the last type check. The handlers below are set for every type,
                // replacing the ones bound for the previous question.
                if (totalWrong.getText().equals(String.valueOf(Common.SUBCATEGORY_TOTAL_INCORRECT))) {
                    quizEnding();
                    finish();
                }
                totalQuestion.setText(""+nineteenTotalQ);

                if (currentQuestions == nineteenTotalQ) {
                    int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                    totalCorrectAnswers = totalCorrectAnswers - nineteenTotalQ;
                    String correctAnswers = String.valueOf(totalCorrectAnswers);
                    final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                    intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                    startActivity(intent);
                    finish();
                }
            }

            // on submit button click
            submitCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish() does not stop taps that are already pending, so a tap after the
                    // quiz has ended is ignored instead of scoring and advancing.
                    if (isFinishing()) return;
                    // Marks the question as seen in the database before scoring, whether the
                    // answer is right or not.
                    databaseAdapter.updateSeen(questionsModel.getId(), questionsModel.getQuestions());
                    Log.d("UPDATE_DATABASE", "F_ID: "+questionsModel.getId()+" Q: "+questionsModel.getQuestions());
                    // Joins the marked letters in fixed A, B, C order. For example, first and
                    // third marked gives "AC", and nothing marked gives an empty string, which
                    // submitResult compares exactly with the stored answer.
                    final String ans = firstAnswer + secondAnswer + thirdAnswer;
                    submitResult(ans, questionsModel.getAnswers(), list.get(loopIndex));

                    // Once the round's submit count reaches its size, the quiz ends through
                    // quizEnding. Otherwise the quiz moves on to the next question.
                    if (count>=toRunLoop) {
                        quizEnding();
                        finish();
                    } else {
                        // count, loopIndex and currentQuestions must all advance before
                        // getSpecificItems runs, since it reads loopIndex for the next question
                        // and currentQuestions for its end checks.
                        count++;
                        loopIndex++;
                        currentQuestions++;

                        getSpecificItems();
                        // Remaining is the displayed total minus the answers submitted. For
                        // example, a total of 20 after 3 submits shows 17. Skips do not lower it.
                        leftQuestion.setText(String.valueOf(Integer.parseInt(totalQuestion.getText().toString()) - currentQuestions));
                    }
                }
            });

            // on reload button click
            reloadCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the submit handler, so a skip tap after the quiz has ended
                    // does nothing.
                    if (isFinishing()) return;
                    // Skipping leaves the score and currentQuestions unchanged. The question is
                    // queued for the next round and the next one in the list is shown.
                    skippedCount++;
                    final QuestionsModel questionsModel = list.get(loopIndex);
                    removedQuestions.add(questionsModel);

                    loopIndex++;

                    getSpecificItems();
                }
            });

            // Counts this question as shown. The next call compares it with toRunLoop to decide
            // whether the round is over.
            showCount++;

        } else {
            // The round is over, so the skipped questions become the next round, starting again
            // from index 0. A question skipped again is queued once more, so rounds repeat until
            // nothing is skipped.
            list.clear();
            list.addAll(removedQuestions);
            if (list.size()>0) {
                removedQuestions.clear();
                loopIndex=0;
                toRunLoop = list.size();
                showCount = 0;
                count = 0;
                showSkippedRound();
            } else if (totalWrong.getText().equals(String.valueOf(wrongLimit()))) {
                // The limit was reached on the last question, so no next question checked it.
                quizEnding();
            } else {
                // The questions asked minus the wrong ones. For example, 2 wrong of 20 sends "18".
                int totalCorrectAnswers = Integer.parseInt(totalWrong.getText().toString());
                totalCorrectAnswers = questionToBeAnswered - totalCorrectAnswers;
                String correctAnswers = String.valueOf(totalCorrectAnswers);
                // The correct count travels as a string under the same extra key that quizEnding
                // uses for "wrong".
                final Intent intent = new Intent(Quiz.this, QuizEnd.class);
                intent.putExtra("chestionareautodrpcivexplicate", correctAnswers);
                startActivity(intent);
                finish();
            }
        }

    }

    /**
     * The number of wrong answers that fails a quiz of this type.
     */
    private int wrongLimit() {
        // Any type other than A to F, including every subcategory name, falls through to the
        // subcategory limit.
        switch (types) {
            case "A": return Common.UNIT_A_TOTAL_INCORRECT;
            case "B": return Common.UNIT_B_TOTAL_INCORRECT;
            case "C": return Common.UNIT_C_TOTAL_INCORRECT;
            case "D": return Common.UNIT_D_TOTAL_INCORRECT;
            case "E": return Common.UNIT_E_TOTAL_INCORRECT;
            case "F": return Common.UNIT_F_TOTAL_INCORRECT;
            default: return Common.SUBCATEGORY_TOTAL_INCORRECT;
        }
    }

    private void showSkippedRound() {
        // Starts the replay round by showing the first skipped question. The caller resets the
        // round counters before calling this.
        getSpecificItems();
    }

    private void quizEnding() {
        // Tells QuizEnd the quiz failed by sending the literal "wrong" in place of a score, then
        // closes this screen.
        final Intent intent = new Intent(Quiz.this, QuizEnd.class);
        intent.putExtra("chestionareautodrpcivexplicate", "wrong");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot fire after the screen is gone.
        countDownTimer.cancel();
    }

    // to check the result
    private void submitResult(final String answers, final String correctAnswers, final QuestionsModel questionsModel) {
        // Exact string comparison. For example, a stored answer of "AB" matches only when exactly
        // the first two options are marked.
        if (correctAnswers.equals(answers)) {
            countCorrectAnswer();
            Log.d("TEST_RESULT", ""+ correctAnswers + " : " + answers);
        } else {
            countWrongAnswer();
            // Wrongly answered questions are added to the shared list that is cleared when the
            // quiz starts.
            Common.wrongAnswer.add(questionsModel);
        }

        // Resets the toggles so the next question starts unmarked. If a counter stayed at 1, the
        // next tap would make it 2 and clear the option instead of marking it.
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

    // for count correct answer
    private void countCorrectAnswer() {
        // Reads the current number back from the text, adds one and writes it back, so the text
        // must always hold a plain integer.
        int corValue = Integer.parseInt(totalCorrect.getText().toString()) + 1;
        totalCorrect.setText(String.valueOf(corValue));
    }

    // for count wrong answer
    private void countWrongAnswer() {
        // Same for wrong answers. getSpecificItems compares this text with the type's limit to end
        // the quiz early.
        int wrongValue = Integer.parseInt(totalWrong.getText().toString()) + 1;
        totalWrong.setText(String.valueOf(wrongValue));
    }
}
