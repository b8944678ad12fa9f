/*
 * Receives the outcome of the IAP environment check: success, or the exception.
 */
package calrorio.callback;

public interface IsEnvReadyCallback {
    void onSuccess();

    void onFail(Exception e);
}
