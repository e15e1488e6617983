/*
 * Holds the texts of three answer choices labelled A, B and C, each set by the constructor or its
 * own setter; the empty constructor leaves all three null.
 */
package com.brinerex.chestionareautodrpcivexplicate.Model;

public class Options {
    private String A,B,C;
    public Options() {
    }

    public Options(String A, String B, String C) {
        this.A = A;
        this.B = B;
        this.C = C;
    }

    public String getA() {
        return A;
    }

    public void setA(String a) {
        this.A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        this.B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        this.C = c;
    }
}
