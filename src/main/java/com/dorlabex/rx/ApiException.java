/*
 * Wraps either a numeric result code or a ready message in an unchecked exception. The code
 * constructor turns the code into a Chinese message for the user, and any code not listed, such as
 * 0 or 500, falls to the generic unknown-error text.
 */
package com.dorlabex.rx;

public class ApiException extends RuntimeException {
    //用户不存在
    public static final int USER_NOT_EXIST = 100;
    //密码错误
    public static final int WRONG_PASSWORD = 101;
    public static final int MESSAGEHASCOMMIT = 2;

    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码转换为显示给用户的错误信息
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case USER_NOT_EXIST:
                message = "该用户不存在";
                break;
            case WRONG_PASSWORD:
                message = "密码错误";
                break;
            case MESSAGEHASCOMMIT:
                message = "信息已经提交";
                break;
            default:
                message = "未知错误";
        }

        return message;
    }
}
