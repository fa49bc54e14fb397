/*
 * Keeps one process-wide, copy-on-write list of finish listeners; initializeWithConfig calls
 * notifyFinish after it sets the default instance, and null listeners are dropped on add.
 */
package app.services;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.InitFinishManager;

public class InstanceListeners extends InitFinishManager {

    // Notified once the SDK initialization has finished.
    public static final List<FinishListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(FinishListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void notifyFinish() {
        // Copy-on-write iteration walks a snapshot, so onFinish may register listeners without
        // disturbing this loop.
        for (FinishListener listener: listeners) {
            listener.onFinish();
        }
    }
}
