/*
 * Read-only wrapper holding a single question string.
 */
package com.drarovik.main.chaosw.mvp.model;

public class Help {
    private String question;

    public String getQuestion() {
        return question;
    }
}
