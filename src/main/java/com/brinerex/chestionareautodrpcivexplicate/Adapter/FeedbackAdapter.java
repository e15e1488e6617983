/*
 * Shows a list of questions, each with its three options, its correct answer letters and an
 * explanation, as rows in a RecyclerView. Each row gets a running label, and each option gets a
 * green or red background according to the answer string. The adapter keeps a reference to the
 * list it is given and reads it on every bind and count, so changes to that list show once the
 * view is refreshed.
 */
package com.brinerex.chestionareautodrpcivexplicate.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;
import com.brinerex.chestionareautodrpcivexplicate.R;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    /**
     * Held by reference, not copied; row count and row content both come from this list.
     */
    private List<QuestionsModel> list;

    public FeedbackAdapter(Context context, List<QuestionsModel> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot is required here because RecyclerView adds the row view
        // to its parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.single_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        QuestionsModel questionsModel = list.get(position);
        // The label is 1-based, so position 0 reads "#1".
        holder.questionNumber.setText("Intrebarea Gresita #" + (position + 1));
        holder.firstOption.setText(questionsModel.getA());
        holder.secondOption.setText(questionsModel.getB());
        holder.thirdOption.setText(questionsModel.getC());
        holder.question.setText(questionsModel.getQuestions());
        holder.wrongSummary.setText("Raspunsul corect era " + questionsModel.getAnswers());

        // Letters map to layouts as A to fRel, B to sRel and C to tRel; a single letter turns its
        // option green and the other two red.
        if (questionsModel.getAnswers().equals("A")) {
            holder.fRel.setBackgroundResource(android.R.color.holo_green_dark);
            holder.tRel.setBackgroundResource(android.R.color.holo_red_dark);
            holder.sRel.setBackgroundResource(android.R.color.holo_red_dark);
        }
        if (questionsModel.getAnswers().equals("B")) {
            holder.fRel.setBackgroundResource(android.R.color.holo_red_dark);
            holder.tRel.setBackgroundResource(android.R.color.holo_red_dark);
            holder.sRel.setBackgroundResource(android.R.color.holo_green_dark);
        }
        if (questionsModel.getAnswers().equals("C")) {
            holder.fRel.setBackgroundResource(android.R.color.holo_red_dark);
            holder.tRel.setBackgroundResource(android.R.color.holo_green_dark);
            holder.sRel.setBackgroundResource(android.R.color.holo_red_dark);
        }

        // Two-letter answers are accepted in either order, so "AB" and "BA" both colour the first
        // and second options green and the third red.
        if (questionsModel.getAnswers().equals("AB") || questionsModel.getAnswers().equals("BA")) {
            holder.fRel.setBackgroundResource(android.R.color.holo_green_dark);
            holder.sRel.setBackgroundResource(android.R.color.holo_green_dark);
            holder.tRel.setBackgroundResource(android.R.color.holo_red_dark);
        }

        if (questionsModel.getAnswers().equals("AC") || questionsModel.getAnswers().equals("CA")) {
            holder.fRel.setBackgroundResource(android.R.color.holo_green_dark);
            holder.sRel.setBackgroundResource(android.R.color.holo_red_dark);
            holder.tRel.setBackgroundResource(android.R.color.holo_green_dark);
        }

        if (questionsModel.getAnswers().equals("BC") || questionsModel.getAnswers().equals("CB")) {
            holder.fRel.setBackgroundResource(android.R.color.holo_red_dark);
            holder.sRel.setBackgroundResource(android.R.color.holo_green_dark);
            holder.tRel.setBackgroundResource(android.R.color.holo_green_dark);
        }



        // Any answer string other than the nine handled above sets no background, so the three
        // layouts keep whatever background they already had.
        holder.explanation.setText(questionsModel.getExplanation());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so onBindViewHolder only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView question, firstOption, secondOption, thirdOption, questionNumber, wrongSummary, explanation;
        private RelativeLayout tRel, fRel, sRel;

        public ViewHolder(@NonNull View item) {
            super(item);
            question = item.findViewById(R.id.questionText);
            firstOption = item.findViewById(R.id.fOptions);
            secondOption = item.findViewById(R.id.sOptions);
            thirdOption = item.findViewById(R.id.tOptions);
            questionNumber = item.findViewById(R.id.questionNumber);
            wrongSummary = item.findViewById(R.id.wrongSummary);
            explanation = item.findViewById(R.id.explanation);

            tRel = item.findViewById(R.id.thirdOptionLayout);
            fRel = item.findViewById(R.id.firstOptionLayout);
            // The ID spelling "seconOptionLayout" must match the row layout exactly, or this
            // lookup finds nothing.
            sRel = item.findViewById(R.id.seconOptionLayout);


        }

    }


}
