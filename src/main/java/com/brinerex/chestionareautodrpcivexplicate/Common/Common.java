/*
 * Holds process-wide shared values in static fields: preference key names, two Firebase Realtime
 * Database references, a shared Random, per-unit numeric settings and a list of wrongly answered
 * questions. Because every field is static, any screen that reads or changes a value sees the same
 * instance as every other screen.
 */
package com.brinerex.chestionareautodrpcivexplicate.Common;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.brinerex.chestionareautodrpcivexplicate.Model.QuestionsModel;

import java.util.ArrayList;
import java.util.Random;

public class Common {

    public static final String CHECK_SUBSCRIPTION = "CHECK_SUBSCRIPTION";
    public static final String CHECK_UPDATE = "CHECK_UPDATE";



    /**
     * Both references are created when the class is first loaded, and they point at the
     * "Questions" and "Text" children of the database root.
     */
    public static DatabaseReference questionRef = FirebaseDatabase.getInstance().getReference().child("Questions");
    public static DatabaseReference textRef = FirebaseDatabase.getInstance().getReference().child("Text");

    public static String SUBSCRIBED ="SUBSCRIBED";
    public static String NOT_SUBSCRIBED ="NOT_SUBSCRIBED";

    public static String IS_UPDATED ="IS_UPDATED";
    public static String IS_NOT_UPDATED ="IS_NOT_UPDATED";
    public static String S_P_NAME = "SP";

    public static Random random = new Random();
    /**
     * These values and the limits below are plain mutable ints with no final modifier, so any
     * caller can change them for the whole process.
     */
    public static int sumulare_examen_UNIT_A = 1200;
    public static int sumulare_examen_UNIT_B = 1800;
    public static int sumulare_examen_UNIT_E = 900;
    public static int subcategorii_ONE = 900;


    public static int UNIT_A_TOTAL_INCORRECT = 4;
    public static int UNIT_B_TOTAL_INCORRECT = 5;
    public static int UNIT_C_TOTAL_INCORRECT = 5;
    public static int UNIT_D_TOTAL_INCORRECT = 5;
    public static int UNIT_E_TOTAL_INCORRECT = 4;
    public static int UNIT_F_TOTAL_INCORRECT = 3;
    public static int SUBCATEGORY_TOTAL_INCORRECT = 2;

    /**
     * One list is shared by all callers for the life of the process, and nothing in this class
     * ever empties it.
     */
    public static ArrayList<QuestionsModel> wrongAnswer = new ArrayList<>();

}
