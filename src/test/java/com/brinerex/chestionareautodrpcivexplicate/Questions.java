/*
 * Writes question rows straight through DatabaseAdapter for the tests in this package.
 */
package com.brinerex.chestionareautodrpcivexplicate;

import com.brinerex.chestionareautodrpcivexplicate.Database.DatabaseAdapter;
import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;

import org.robolectric.RuntimeEnvironment;

/** Test data: stores questions "A-1?", "A-2?", ... of one category, each with the given answer. */
final class Questions {

    /**
     * Ids and texts count from 1: store("A", 2, "AB") writes A1 "A-1?" and A2 "A-2?", with
     * explanations "Explanation A1" and "Explanation A2". A count of 0 writes nothing.
     */
    static DatabaseAdapter store(String category, int count, String answer) {
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= count; i++) {
            databaseAdapter.insertQuestions(new QuestionsModel(category + i, category + "-" + i + "?", answer,
                    "first", "second", "third", "", "summary", "Explanation " + category + i, category));
        }
        return databaseAdapter;
    }
}
