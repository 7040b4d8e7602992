/*
 * Stand-in for the security SDK's signing task (sign package): signs a server random code with the
 * user's PIN. start/sign announce the task, ask the caller for a random code, and once
 * setRandomCode delivers it, hand back the signature ({"signatureValue": ...}, or the bare value
 * when the format is "nojson"). One task signs once.
 */
package sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class LoginTask {
    private final String type;
    private SignCallback callback = new SignCallback() {
    };
    private String pin;
    private String format = "";
    private boolean signed;

    private LoginTask(String type) {
        this.type = type == null ? "" : type;
    }

    public static LoginTask create(String type) {
        return new LoginTask(type);
    }

    public String getType() {
        return type;
    }

    public LoginTask setCallback(SignCallback callback) {
        this.callback = callback;
        return this;
    }

    public void sign(Object user, String pin, boolean useCache) {
        start(user, pin, useCache, "");
    }

    public void start(Object user, String pin, boolean useCache) {
        start(user, pin, useCache, "");
    }

    public void start(Object user, String pin, boolean useCache, String format) {
        this.pin = pin == null ? "" : pin;
        this.format = format == null ? "" : format;
        callback.onPrepare(this);
        callback.onTaskReady(this);
        if (!signed) {
            callback.onNeedRandomCode(this);
            callback.onRandomCodeRequired(null, this);
        }
    }

    public void setRandomCode(String randomCode) {
        if (signed || randomCode == null) {
            return;
        }
        signed = true;
        String value = digest(randomCode + ":" + pin);
        String data = "nojson".equals(format) ? value : "{\"signatureValue\":\"" + value + "\"}";
        callback.onSigned(data);
        callback.onSignature(data);
        callback.onResult(data, this);
        callback.onTaskResult(data, this);
    }

    static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
