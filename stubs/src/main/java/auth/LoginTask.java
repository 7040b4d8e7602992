/*
 * Stand-in for the security SDK's authorisation task (auth package): execute starts it and asks
 * for a random code; setCode signs that code with the user's PIN and delivers the token once.
 */
package auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class LoginTask {
    private SignCallback callback;
    private String pin = "";
    private boolean signed;

    private LoginTask() {
    }

    public static LoginTask create(String type) {
        return new LoginTask();
    }

    public LoginTask setCallback(SignCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute(Object user, String pin, boolean useCache) {
        execute(user, pin, useCache, "");
    }

    public void execute(Object user, String pin, boolean useCache, String format) {
        this.pin = pin == null ? "" : pin;
        callback.onStart(this);
        if (!signed) {
            callback.onResult(null, this);
        }
    }

    public void setCode(String code) {
        if (signed || code == null || callback == null) {
            return;
        }
        signed = true;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((code + ":" + pin).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            callback.onToken(sb.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
