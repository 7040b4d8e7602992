// Stand-in for the mPaaS push RPC result of bind/unbind.
package alipay.yunpushcore.rpc;

public class ResultPbPB {
    public final Boolean success;
    public final String code, message;

    public ResultPbPB(boolean success, String code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
