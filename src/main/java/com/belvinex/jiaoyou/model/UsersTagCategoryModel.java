/*
 * Plain holder grouping a list of tags under a category name.
 */
package com.belvinex.jiaoyou.model;

import java.util.List;

/**
 * A tag category with its tags.
 */
public class UsersTagCategoryModel {
    public String name;
    public List<UsersTagModel> usersTags;
}
