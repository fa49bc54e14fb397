// Stand-in for Huawei AGConnect core (AGCInitFinishManager), not served: where callers wait for
// the SDK's initialization to end (app.services.InstanceListeners extends it).
package core;

public abstract class InitFinishManager {
    public interface FinishListener {
        void onFinish();
    }

    public abstract void addListener(FinishListener listener);
}
