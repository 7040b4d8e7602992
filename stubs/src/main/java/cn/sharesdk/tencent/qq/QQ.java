// Stand-in for the ShareSDK platform QQ: only its name is used.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
