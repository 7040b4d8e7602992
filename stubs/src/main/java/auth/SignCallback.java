/*
 * Stand-in for the security SDK's authorisation callback (auth package): onStart when the task
 * starts, onResult when it needs a random code (setCode), onToken with the signed token.
 */
package auth;

public interface SignCallback {
    void onStart(LoginTask task);

    void onResult(Object result, LoginTask task);

    void onToken(String token);
}
