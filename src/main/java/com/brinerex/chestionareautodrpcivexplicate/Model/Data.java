/*
 * Holds the two text parts of a pushed notification: the service shows title as the notification's
 * heading and logicalPart as its body text.
 */
package com.brinerex.chestionareautodrpcivexplicate.Model;

public class Data {
    private String title,logicalPart;

    /**
     * The empty constructor leaves both fields null.
     */
    public Data(){}

    public Data(String title, String logicalPart) {
        this.title = title;
        this.logicalPart = logicalPart;
    }

    public String getLogicalPart() {
        return logicalPart;
    }

    public void setLogicalPart(String logicalPart) {
        this.logicalPart = logicalPart;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
