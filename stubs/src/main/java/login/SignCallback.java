/*
 * Stand-in for the security SDK's licence-request callback (login package).
 */
package login;

public interface SignCallback {
    void onStart(LoginTask task);

    void onSuccess(Object result, LoginTask task);

    void onFailure(String message);
}
