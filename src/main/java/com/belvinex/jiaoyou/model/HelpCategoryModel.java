/*
 * Help category: id and name.
 */
package com.belvinex.jiaoyou.model;

/**
 * A help category.
 */
public class HelpCategoryModel {
    public int id;
    public String name;
}
