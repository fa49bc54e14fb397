/*
 * Starts an OkDownload task that saves url into the given file. It returns the task so the caller
 * can cancel it or read its tag.
 */
package com.belvinex.jiaoyou.net;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

/**
 * Downloads url into file with OkDownload. The name is set as the task's tag, so that the
 * listener can tell its downloads apart.
 */
public class DownloadFileRequest {
    public DownloadTask request(String url, File file, String name, DownloadListener listener) {
        // The builder takes a parent directory and a separate filename, so file must have a
        // parent. For a bare name with no directory, getParentFile() returns null.
        DownloadTask task = new DownloadTask.Builder(url, file.getParentFile())
                .setFilename(file.getName())
                .build();
        task.setTag(name);
        // Enqueueing runs the download in the background, and progress and completion go to
        // listener.
        task.enqueue(listener);
        return task;
    }
}
