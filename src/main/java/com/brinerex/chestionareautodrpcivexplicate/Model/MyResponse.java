/*
 * Wraps a single integer success field, which has no getter or setter.
 */
package com.brinerex.chestionareautodrpcivexplicate.Model;

public class MyResponse {
    private int success;

    public MyResponse() {
    }
}
