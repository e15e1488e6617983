/*
 * Holds one quiz question as ten string fields. The update screen builds one of these from each
 * child of a Realtime Database snapshot through getValue(QuestionsModel.class), and then stores it
 * locally. The three fuller constructors each set a different subset of the fields and leave the
 * rest null.
 */
package com.brinerex.chestionareautodrpcivexplicate.Model;

public class QuestionsModel {
    private String id,questions, answers,A,B,C,image,wrongSummary,explanation,category;
    /**
     * The database mapping needs this empty constructor: it creates the object first, then fills
     * each property whose name matches a key in the child.
     */
    public QuestionsModel() {
    }

    /**
     * Sets every field except category, which stays null.
     */
    public QuestionsModel(String id, String questions, String answers, String a, String b, String c, String image, String wrongSummary, String explanation) {
        this.id = id;
        this.questions = questions;
        this.answers = answers;
        A = a;
        B = b;
        C = c;
        this.image = image;
        this.wrongSummary = wrongSummary;
        this.explanation = explanation;
    }

    /**
     * Sets all ten fields.
     */
    public QuestionsModel(String id, String questions, String answers, String a, String b, String c, String image, String wrongSummary, String explanation,String category) {
        this.id = id;
        this.questions = questions;
        this.answers = answers;
        A = a;
        B = b;
        C = c;
        this.image = image;
        this.wrongSummary = wrongSummary;
        this.explanation = explanation;
        this.category = category;
    }

    /**
     * Leaves wrongSummary, explanation and category null, so their getters return null for objects
     * built this way.
     */
    public QuestionsModel(String id, String questions, String answers, String a, String b, String c, String image) {
        this.id = id;
        this.questions = questions;
        this.answers = answers;
        A = a;
        B = b;
        C = c;
        this.image = image;

    }

    /**
     * Category is set only by the ten-argument constructor, this setter or the database mapping.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getWrongSummary() {
        return wrongSummary;
    }

    public void setWrongSummary(String wrongSummary) {
        this.wrongSummary = wrongSummary;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getA() {
        return A;
    }

    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
