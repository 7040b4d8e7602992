/*
 * Stand-in for the security SDK's field decryption (crypto package). It decrypts the function list
 * of the SDK's licence, so it grants no function: every decryption yields an empty list.
 */
package crypto;

public final class CryptoManager {
    private static final CryptoManager INSTANCE = new CryptoManager();

    private CryptoManager() {
    }

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    public String decrypt(String text, String algorithm, String alias) {
        return "";
    }
}
