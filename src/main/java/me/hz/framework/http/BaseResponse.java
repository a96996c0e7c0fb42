package me.hz.framework.http;

/**
 * The envelope of every API answer: {"code": int, "message": String, "result": T}.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
