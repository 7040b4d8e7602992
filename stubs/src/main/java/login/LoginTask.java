/*
 * Stand-in for the security SDK's licence request (login package). It is part of the SDK's licence
 * check, so it always refuses: execute starts the task and reports onFailure.
 */
package login;

public final class LoginTask {
    private SignCallback callback;

    private LoginTask() {
    }

    public static LoginTask create(String type) {
        return new LoginTask();
    }

    public LoginTask setCallback(SignCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute(boolean renew, Object user, String pin, boolean useCache) {
        callback.onStart(this);
        callback.onFailure("licence refused");
    }
}
