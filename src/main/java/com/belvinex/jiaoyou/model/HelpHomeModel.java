/*
 * Help start page data: the category list and the common problem list.
 */
package com.belvinex.jiaoyou.model;

import java.util.List;

/**
 * The help start page: categories and common problems.
 */
public class HelpHomeModel {
    public List<HelpCategoryModel> helpCategorys;
    public List<HelpProblemModel> helpProblems;
}
