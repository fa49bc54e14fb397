// Stand-in for Huawei's task library (com.huawei.hmf.tasks.Task), not served: a result that may
// still be on its way.
package task;

public interface PendingResult<T> {
    boolean isComplete();

    /** The result, or null while not complete or after a failure. */
    T getResult();
}
