// Stand-in for Huawei's task library (com.huawei.hmf.tasks.Task), not served: a result that may
// still be on its way.
package task;

/**
 * Declares no methods, unlike Huawei's Task.
 */
public interface PendingResult<T> {
}
