/*
 * Shows job categories in one list and the jobs of the selected category in a second list, and
 * returns the job the user taps to the caller. Categories come first from the disk-cached
 * "jobs.json", then a network request always runs; its answer rewrites the cache but fills the
 * lists only when the cache gave nothing. Both lists share the jobs field: a category tap swaps
 * its contents in place and notifies the job adapter, which still holds that same list.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.JobCategoryModel;
import com.belvinex.jiaoyou.model.JobModel;
import com.belvinex.jiaoyou.net.AllJobsRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import adapters.JobAdapter;
import adapters.JobCategoryAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import app.ui.binding.EditJobsSelBinding;

public class EditJobsSelActivity extends BaseActivity {

    public EditJobsSelBinding binding;

    public List<JobCategoryModel> jobCategories;
    public JobCategoryAdapter categoryAdapter;
    public JobAdapter jobAdapter;
    public List<JobModel> jobs;

    /**
     * Runs on every opening. A null or empty answer leaves both the cache and the lists untouched.
     * When the cache already filled the screen, the new data only appears on the next opening.
     */
    public class JobsFetcher extends AllJobsRequest {
        @Override
        public void onPostExecute(List<JobCategoryModel> jobCategoryModels) {
            if (jobCategoryModels != null && jobCategoryModels.size() > 0) {
                Gson parser = new Gson();
                CacheDiskUtils.getInstance().put("jobs.json", parser.toJson(jobCategoryModels));
                // Only fill the lists here when nothing was shown from the cache
                if (jobCategories == null || jobCategories.size() == 0) {
                    jobCategories = jobCategoryModels;
                    setupCategoryList();
                    setupJobList();
                }
            }
        }
    }

    /**
     * The click handler reads jobAdapter, which setupJobList creates right after this call, so the
     * handler cannot fire before it exists. Any exception while wiring is printed and leaves the
     * list without an adapter.
     */
    public final void setupCategoryList() {
        try {
            categoryAdapter = new JobCategoryAdapter(jobCategories);
            categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                categoryAdapter.setSelectedPosition(position);
                jobs.clear();
                jobs.addAll(jobCategories.get(position).jobs);
                jobAdapter.notifyDataSetChanged();
            });
            binding.categoryList.setAdapter(categoryAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts on the first category: with categories A (3 jobs) and B (5 jobs), the list shows A's
     * 3 jobs until B is tapped.
     */
    public final void setupJobList() {
        try {
            jobs.clear();
            jobs.addAll(jobCategories.get(0).jobs);

            jobAdapter = new JobAdapter(jobs);
            jobAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent data = new Intent();
                // The caller reads the chosen job from the "job" extra of the RESULT_OK intent.
                data.putExtra("job", jobs.get(position));
                setResult(RESULT_OK, data);
                finish();
            });

            binding.jobList.setAdapter(jobAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadJobs() {
        // Created before either path runs, so the shared list exists when cached or fetched data
        // is shown.
        jobs = new ArrayList<>();

        String resposeStr = CacheDiskUtils.getInstance().getString("jobs.json");
        if (!TextUtils.isEmpty(resposeStr)) {
            Type jobsType = new TypeToken<List<JobCategoryModel>>() {}.getType();
            Gson parser = new Gson();
            jobCategories = parser.fromJson(resposeStr, jobsType);
            if (jobCategories != null && jobCategories.size() > 0) {
                setupCategoryList();
                setupJobList();
            }
        }

        JobsFetcher fetcher = new JobsFetcher();
        fetcher.request();
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditJobsSelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadJobs();
    }
}
