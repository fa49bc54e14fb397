/*
 * Job category: a name and the jobs under it.
 */
package com.belvinex.jiaoyou.model;

import java.util.List;

/**
 * A job category with its jobs.
 */
public class JobCategoryModel {
    public String name;
    public List<JobModel> jobs;
}
