// Stand-in for the ShareSDK platform Wechat: only its name is used.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
