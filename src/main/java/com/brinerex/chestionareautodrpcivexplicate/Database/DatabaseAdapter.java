/*
 * Stores quiz questions in one local SQLite table and reads them back. insertQuestions adds a row
 * marked SEEN = "NO". getQuestionsByTypes returns the rows of a category that are still "NO", and
 * updateSeen flips matching rows to "YES" so later queries leave them out. dropQuestionsTable, and
 * any rise in the schema version, delete every row and recreate an empty table.
 */
package com.brinerex.chestionareautodrpcivexplicate.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAdapter {

    /**
     * Each adapter creates its own helper, and the database file opens lazily on the first
     * getWritableDatabase call.
     */
    DatabaseHelper helper;

    public DatabaseAdapter(Context context) {
        helper = new DatabaseHelper(context);
    }

    public long insertQuestions(QuestionsModel questionsModel) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(helper.firebaseId, questionsModel.getId());
        contentValues.put(helper.questions, questionsModel.getQuestions());
        contentValues.put(helper.answers, questionsModel.getAnswers());
        contentValues.put(helper.A, questionsModel.getA());
        contentValues.put(helper.B, questionsModel.getB());
        contentValues.put(helper.C, questionsModel.getC());
        contentValues.put(helper.image, questionsModel.getImage());
        contentValues.put(helper.wrongSummary, questionsModel.getWrongSummary());
        contentValues.put(helper.explanation, questionsModel.getExplanation());
        contentValues.put(helper.category, questionsModel.getCategory());
        // Every new row starts unseen, so it appears in getQuestionsByTypes until updateSeen marks
        // it.
        contentValues.put(helper.SEEN, "NO");

        // SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails.
        return db.insert(helper.QUESTIONS_TABLE_NAME, null, contentValues);

    }


    public List<QuestionsModel> getQuestionsByTypes(String type) {

        List<QuestionsModel> list = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Column order fixes the cursor indexes: 0 is _id, 1 to 9 run from id through explanation,
        // and 10 is category.
        String[] columns = {helper.UID, helper.firebaseId, helper.questions, helper.answers, helper.A, helper.B, helper.C, helper.image, helper.wrongSummary, helper.explanation, helper.category};
        // The two placeholders are bound in order from whereArgs; with no wildcard, LIKE "NO"
        // matches the value "NO", ignoring ASCII case.
        String where = helper.category + "=? AND " + helper.SEEN + " LIKE ?";
        String whereArgs[] = {type, "NO"};
        Cursor cursor = db.query(helper.QUESTIONS_TABLE_NAME, columns, where, whereArgs, null, null, null);

        while (cursor.moveToNext()) {
            // Indexes 1 to 9 go to the constructor in selection order, so reordering the columns
            // array changes which field gets which value.
            list.add(new QuestionsModel(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
        }
        cursor.close();

        return list;
    }


    /**
     * Every row whose id and question text both match is set to "YES", and the return value is the
     * number of rows changed, not a row ID.
     */
    public long updateSeen(String id, String questions) {
        SQLiteDatabase db = helper.getWritableDatabase();

        String whereArgs[] = {"" + id, "" + questions};
        ContentValues values = new ContentValues();
        values.put(helper.SEEN, "YES");

        return db.update(helper.QUESTIONS_TABLE_NAME, values, helper.firebaseId + " LIKE ? AND " + helper.questions + " LIKE ? ", whereArgs);


    }

    public void dropQuestionsTable() {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Drops the table and then recreates it empty, so every question and every seen flag is
        // lost.
        database.execSQL("DROP TABLE IF EXISTS " + helper.QUESTIONS_TABLE_NAME);
        database.execSQL(helper.CREATE_QUESTIONS_TABLE);
    }


    class DatabaseHelper extends SQLiteOpenHelper {
        private Context context;
        private static final String DATABASE_NAME = "QUIZ_CHESTIONARE.db";
        private static final String QUESTIONS_TABLE_NAME = "QuestionsTable";
        /**
         * Raising this number makes onUpgrade run on devices that already hold the file, which
         * wipes the stored questions.
         */
        private static final int VERSION_NUMBER = 30;

        private static final String UID = "_id";
        private static final String firebaseId = "id";
        private static final String questions = "questions";
        private static final String answers = "answers";
        private static final String A = "A";
        private static final String B = "B";
        private static final String C = "C";
        private static final String image = "image";
        private static final String wrongSummary = "wrongSummary";
        private static final String explanation = "explanation";
        private static final String category = "category";
        private static final String SEEN = "SEEN";


        /**
         * All columns except _id are declared as VARCHAR(255); _id is AUTOINCREMENT, so row IDs
         * are not reused after deletes.
         */
        private static final String CREATE_QUESTIONS_TABLE = "CREATE TABLE " + QUESTIONS_TABLE_NAME + " ("
                + UID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + firebaseId + " VARCHAR(255)," + questions + " VARCHAR(255),"
                + answers + " VARCHAR(255)," + A + " VARCHAR(255)," +
                B + " VARCHAR(255),"+C+" VARCHAR(255)," + image + " VARCHAR(255)," + wrongSummary + " VARCHAR(255),"
                + explanation + " VARCHAR(255),"+ category +" VARCHAR(255),"+ SEEN+" VARCHAR(255));";

        private static final String DROP_QUESTIONS_TABLE = "DROP TABLE IF EXISTS " + QUESTIONS_TABLE_NAME;

        public DatabaseHelper(@Nullable Context context) {
            super(context, DATABASE_NAME, null, VERSION_NUMBER);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // A failure while creating the table is printed and swallowed, so the helper still
            // opens even if the table is missing.
            try {
                sqLiteDatabase.execSQL(CREATE_QUESTIONS_TABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            try {
                sqLiteDatabase.execSQL(DROP_QUESTIONS_TABLE);
                // Recreates the table empty; old rows are not copied over, so an upgrade relies on
                // the questions being inserted again.
                onCreate(sqLiteDatabase);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }


}
