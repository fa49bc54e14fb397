/*
 * One shared hub that upload code calls with each upload's success, progress and failure. Every
 * call is posted to the main looper, and when it runs there it is delivered to all registered
 * listeners in the order they were added. Listeners add themselves while they are interested and
 * remove themselves when done. Each listener filters the results by request.
 */
package upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans the results of OSSFileUploadRequest out to every registered listener, on the main thread.
 */
public class OssListenerHub {
    public static OssListenerHub instance;

    /**
     * Being copy-on-write, the list lets a listener add or remove itself from inside a callback. A
     * running loop keeps the snapshot it started with.
     */
    public final List<OssUploadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Because this handler is bound to the main looper, the notify methods may be called from any
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OssListenerHub getInstance() {
        if (instance == null) instance = new OssListenerHub();
        return instance;
    }

    public void addListener(OssUploadListener listener) {
        // A listener that is already registered is not added again, so it hears each result once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(OssUploadListener listener) {
        // The loops read the list only when the posted task runs. A listener removed after a
        // result was posted, but before it was delivered, therefore does not receive it.
        listeners.remove(listener);
    }

    public void notifySuccess(PutObjectRequest request, PutObjectResult result) {
        mainHandler.post(() -> {
            for (OssUploadListener listener : listeners) listener.onUploadSuccess(request, result);
        });
    }

    public void notifyProgress(PutObjectRequest request, long currentSize, long totalSize) {
        mainHandler.post(() -> {
            for (OssUploadListener listener : listeners) listener.onUploadProgress(request, currentSize, totalSize);
        });
    }

    public void notifyFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        mainHandler.post(() -> {
            for (OssUploadListener listener : listeners) listener.onUploadFailed(request, clientException, serviceException);
        });
    }
}
