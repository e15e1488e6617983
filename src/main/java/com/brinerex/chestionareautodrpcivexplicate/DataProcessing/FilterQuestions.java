/*
 * Loads the unseen questions of one category from the local database and keeps them for later
 * reads. loadListOfQuestions runs the query on the calling thread and then stores the result.
 * filteredQuestions returns whatever the last load stored.
 */
package com.brinerex.chestionareautodrpcivexplicate.DataProcessing;

import com.brinerex.chestionareautodrpcivexplicate.Database.DatabaseAdapter;
import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilterQuestions {

    /**
     * This field is static, so a list loaded through one instance can be read through any other,
     * and it stays empty until the first load.
     */
    private static List<QuestionsModel> listOfQuestions = new ArrayList<>();

    private ExecutorService filterService = Executors.newSingleThreadExecutor();

    public FilterQuestions() {
    }

    public void loadListOfQuestions(String type, DatabaseAdapter databaseAdapter){

        // The database query blocks until it finishes, so its cost falls on the calling thread.
        listOfQuestions = filterQuestionByTypes(type,databaseAdapter);
    }

    private List<QuestionsModel> filterQuestionByTypes(String type, DatabaseAdapter databaseAdapter) {

        List<QuestionsModel> data = databaseAdapter.getQuestionsByTypes(type);
        if (!filterService.isShutdown()) {
            filterService.shutdown();
        }
        return data;
    }

    public List<QuestionsModel> filteredQuestions(){
        return listOfQuestions;
    }
}
