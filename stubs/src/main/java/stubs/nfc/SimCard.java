// Stand-in for the device: a transit CPU card (ISO 7816 / IsoDep) lying on the phone's NFC antenna. It answers
// each APDU the one-card pass tasks send from its own state: the MF files 05 (issuer, logic no, types) and 06
// (holder, audit date), the month-ticket DF 1002 (ride purse, SFI 15 validity) and the wallet DF 1001 (purse in
// cents), PIN, challenge, load counters. Loads and secure-messaging writes are accepted only with MACs made from
// the card's logic number and session data by mac(), the scheme the issuer's backend shares.
package stubs.nfc;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public class SimCard {
    private static volatile SimCard field;

    private final byte[] historical = new byte[12];
    private final byte[] file05 = new byte[32];
    private final byte[] file06 = new byte[72];
    private final byte[] file15 = new byte[16];
    private final Purse rides = new Purse();
    private final Purse wallet = new Purse();
    private final SecureRandom random = new SecureRandom();
    private final String logicNo;
    private boolean connected;
    private String df = "3F00";
    private boolean pinOk;
    private String challenge;
    private Purse loading;
    private String loadRandom;
    private long loadAmount;
    private String loadTerminal;

    private static class Purse {
        long balance;
        int online;
        int offline;
    }

    /** A card with logic no (16 hex), print no (14 hex), holder and last audit month (yyyyMM). */
    public SimCard(String logicNo, String printNo, String certId, String name, int auditMonth, int rides, long walletCents) {
        this.logicNo = logicNo.toUpperCase();
        System.arraycopy(hex("A1B2C3D4"), 0, historical, 8, 4);
        put(file05, 0, hex("0001" + "4500" + "0001" + "0000" + this.logicNo + "0102"));
        put(file06, 0, hex(printNo));
        file06[13] = 1;
        put(file06, 14, certId.getBytes(Charset.forName("US-ASCII")));
        put(file06, 46, name.getBytes(Charset.forName("GBK")));
        put(file06, 66, hex(String.format("%08d", auditMonth)));
        put(file15, 2, hex(String.format("%06d32%06d", auditMonth - 100, auditMonth)));
        this.rides.balance = rides;
        this.wallet.balance = walletCents;
    }

    /** Lays the card on the antenna (null takes it away). */
    public static void place(SimCard card) {
        field = card;
    }

    public static SimCard inField() throws IOException {
        SimCard card = field;
        if (card == null) {
            throw new IOException("Tag was lost.");
        }
        return card;
    }

    public synchronized void connect() {
        connected = true;
        df = "3F00";
        pinOk = false;
        challenge = null;
        loading = null;
    }

    public synchronized void close() {
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public byte[] historicalBytes() {
        return historical.clone();
    }

    public synchronized long walletCents() {
        return wallet.balance;
    }

    public synchronized long rides() {
        return rides.balance;
    }

    /** BCD audit month of file 06 and the SFI 15 validity, e.g. "00202606 202506-202606". */
    public synchronized String dates() {
        return text(file06, 66, 4) + " " + text(file15, 2, 3) + "-" + text(file15, 6, 3);
    }

    /** The issuer's MAC scheme: first 4 bytes of SHA-256 over the parts. */
    public static String mac(String... parts) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.join("|", parts).getBytes("UTF-8"));
            return text(d, 0, 4);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized byte[] transceive(byte[] apdu) throws IOException {
        if (!connected) {
            throw new IOException("Not connected");
        }
        String cmd = text(apdu, 0, apdu.length);
        String head = cmd.substring(0, 4);
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        switch (head) {
            case "00A4":
                // P1 and P2 are not checked here; unlike an ISO 7816 SELECT, which reads them for
                // the kind of selection, the stub selects only by the data, and only the three
                // listed file ids.
                String fid = text(data, 0, data.length);
                if (!fid.equals("3F00") && !fid.equals("1001") && !fid.equals("1002")) {
                    return sw("6A82");
                }
                df = fid;
                return sw("9000");
            case "00B0":
                // Unlike an ISO 7816 READ BINARY, the stub takes the SFI from the low five bits of
                // P1 without checking that bit 8 is set, and it ignores Le, always answering the
                // rest of the file from offset P2.
                byte[] file = file(apdu[2] & 0x1F);
                return file == null ? sw("6A82") : ok(Arrays.copyOfRange(file, apdu[3] & 0xFF, file.length));
            case "0084":
                // Le is ignored: the stub always answers four random bytes, where ISO 7816 has the
                // card return as many bytes as Le asks for.
                challenge = text(random(4), 0, 4);
                return ok(hex(challenge));
            case "0020":
                // A real card counts down a retry counter on each wrong PIN and in the end blocks
                // it; the stub keeps no counter, always answers 63C2 to a wrong PIN and still
                // accepts the right one on any later try.
                pinOk = "888888".equals(text(data, 0, data.length));
                return sw(pinOk ? "9000" : "63C2");
            case "805C":
                Purse p = purse();
                return p == null ? sw("6985") : ok(hex(String.format("%08X", p.balance)));
            case "8050":
                return initialize(apdu[2] == 0, data);
            case "8052":
                return credit(text(data, 0, 7), text(data, 7, 4));
            case "04D6":
                return update(apdu, data);
            default:
                return sw("6D00");
        }
    }

    private byte[] initialize(boolean load, byte[] data) {
        Purse p = purse();
        if (p == null) {
            return sw("6985");
        }
        if (!pinOk) {
            return sw("6982");
        }
        String amount = text(data, 1, 4);
        String terminal = text(data, 5, 6);
        String rnd = text(random(4), 0, 4);
        if (!load) {
            return ok(hex(String.format("%08X%04X0000000100", p.balance, p.offline) + rnd));
        }
        loading = p;
        loadRandom = rnd;
        loadAmount = Long.parseLong(amount, 16);
        loadTerminal = terminal;
        String counter = String.format("%04X", p.online);
        return ok(hex(String.format("%08X", p.balance) + counter + "0100" + rnd
                + mac(logicNo, "MAC1", rnd, counter, amount, terminal)));
    }

    private byte[] credit(String time, String mac2) {
        Purse p = loading;
        if (p == null) {
            return sw("6901");
        }
        String counter = String.format("%04X", p.online);
        String amount = String.format("%08X", loadAmount);
        if (!mac(logicNo, "MAC2", loadRandom, counter, amount, loadTerminal, time).equals(mac2)) {
            return sw("9302");
        }
        loading = null;
        p.balance += loadAmount;
        p.online++;
        return ok(hex(mac(logicNo, "TAC", counter, amount, loadTerminal, time)));
    }

    private byte[] update(byte[] apdu, byte[] data) {
        byte[] file = file(apdu[2] & 0x1F);
        if (file == null) {
            return sw("6A82");
        }
        String signed = text(apdu, 0, apdu.length - 4);
        String mac = text(apdu, apdu.length - 4, 4);
        if (challenge == null || !mac(logicNo, "SM", challenge, signed).equals(mac)) {
            return sw("6988");
        }
        challenge = null;
        System.arraycopy(data, 0, file, apdu[3] & 0xFF, data.length - 4);
        return sw("9000");
    }

    private byte[] file(int sfi) {
        if (df.equals("3F00")) {
            return sfi == 5 ? file05 : sfi == 6 ? file06 : null;
        }
        return df.equals("1002") && sfi == 0x15 ? file15 : null;
    }

    private Purse purse() {
        return df.equals("1002") ? rides : df.equals("1001") ? wallet : null;
    }

    private byte[] random(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] ok(byte[] data) {
        byte[] out = Arrays.copyOf(data, data.length + 2);
        out[data.length] = (byte) 0x90;
        return out;
    }

    private static byte[] sw(String sw) {
        return hex(sw);
    }

    private static void put(byte[] to, int at, byte[] from) {
        System.arraycopy(from, 0, to, at, from.length);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String text(byte[] b, int at, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = at; i < at + n; i++) {
            sb.append(String.format("%02X", b[i]));
        }
        return sb.toString();
    }
}
