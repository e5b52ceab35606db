/*
 * Read-only holder for one question row. No code here sets the fields, and answerCount stays 0
 * when it is never filled.
 */
package com.jalnerix.shoppingguide.page.comments.bean;

/**
 * A question asked about a goods item, with its first answer and how many answers it has.
 */
public class QuestionBean {

    private String question;
    private String answer;
    private int answerCount;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerCount() {
        return answerCount;
    }
}
