/*
 * Plain holder for one answer: the question it replies to and the answer text.
 */
package com.belvinex.jiaoyou.model;

/**
 * A user's answer to a question; id 0 is the blank "add answer" slot.
 */
public class MyAnswerModel {
    public int id;
    public MyProblemModel myProblem;
    public String content;
}
