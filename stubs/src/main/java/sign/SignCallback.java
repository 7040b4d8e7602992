/*
 * Stand-in for the security SDK's signing callback (sign package). Its callers override different
 * names for the same steps, so every step is a no-op default: task ready (onPrepare, onTaskReady),
 * random code needed (onNeedRandomCode, onRandomCodeRequired), signature (onSigned, onSignature),
 * finished (onResult, onTaskResult).
 */
package sign;

public interface SignCallback {
    default void onPrepare(LoginTask task) {
    }

    default void onTaskReady(LoginTask task) {
    }

    default void onNeedRandomCode(LoginTask task) {
    }

    default void onRandomCodeRequired(Object data, LoginTask task) {
    }

    default void onSigned(String signData) {
    }

    default void onSignature(String signature) {
    }

    default void onResult(Object data, LoginTask task) {
    }

    default void onTaskResult(Object data, LoginTask task) {
    }
}
