/*
 * Checks a round trip through the OSS bucket that the test server serves. A small file in the
 * cache is uploaded under a fresh key, and a listener on the shared OssListenerHub hears how the
 * upload ended. The server's stored copy is then compared byte for byte. The object is next
 * downloaded from the OSS URL with DownloadFileRequest and compared again. Each stage blocks in
 * await until its callback has set its AtomicReference, which also makes the value set on the
 * callback thread visible to the test thread.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belvinex.jiaoyou.net.DownloadFileRequest;
import com.belvinex.jiaoyou.net.OSSFileUploadRequest;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.constant.ApiUrls;
import upload.OssListenerHub;
import upload.OssUploadListener;

/** Files to and from the OSS bucket: upload through the app's OSS client, download with OkDownload. */
public class UploadTest extends AppTest {

    @Test
    public void uploadReachesTheListenersAndDownloadBringsTheFileBack() throws Exception {
        File photo = new File(app().getCacheDir(), "photo.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        // nanoTime gives each run its own key, so an object left from an earlier run against the
        // same server cannot pass the byte check.
        String key = "v2/image/" + System.nanoTime() + ".jpg";
        AtomicReference<String> heard = new AtomicReference<>();
        OssUploadListener listener = new OssUploadListener() {
            @Override
            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                // Stores the key the finished request carried so it can be compared with the key
                // that was asked for.
                heard.set(request.getObjectKey());
            }

            @Override
            public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onUploadFailed(PutObjectRequest request, ClientException clientException,
                    ServiceException serviceException) {
                // A failure also sets the value, which ends the wait at once; the message then
                // differs from the key, and assertEquals shows both exceptions.
                heard.set("failed: " + clientException + " " + serviceException);
            }
        };
        // Registered before the request starts, so a fast callback is not missed.
        OssListenerHub.getInstance().addListener(listener);
        try {
            new OSSFileUploadRequest().request(key, photo.getPath());
            await(() -> heard.get() != null);
        } finally {
            // Removed in finally, even when await fails, so the singleton hub stops calling this
            // listener in later tests.
            OssListenerHub.getInstance().removeListener(listener);
        }
        assertEquals(key, heard.get());
        assertArrayEquals(bytes, server.ossObject(key));

        // On a device OkDownload's provider, merged in from its AAR, gives it the context at start.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Robolectric's disk has no free space until it is given some; OkDownload checks it first.
        ShadowStatFs.registerStats(app().getCacheDir(), 100, 100, 100);
        File copy = new File(app().getCacheDir(), "copy.jpg");
        AtomicReference<EndCause> end = new AtomicReference<>();
        new DownloadFileRequest().request(ApiUrls.getOssUrl() + key, copy, "photo", new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, Exception realCause) {
                // taskEnd is called once whatever the outcome, so an error or cancel also ends the
                // wait, and the cause says which outcome it was.
                end.set(cause);
            }
        });
        await(() -> end.get() != null);
        assertEquals(EndCause.COMPLETED, end.get());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
