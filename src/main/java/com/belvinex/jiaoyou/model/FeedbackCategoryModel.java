/*
 * Feedback category, known here only by its id.
 */
package com.belvinex.jiaoyou.model;

/**
 * A feedback category.
 */
public class FeedbackCategoryModel {
    public int id;
}
