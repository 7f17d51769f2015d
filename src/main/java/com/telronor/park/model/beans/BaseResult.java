/*
 * Wraps a single-object reply, and setResult lets callers swap in their own result.
 */
package com.telronor.park.model.beans;

/**
 * Reply envelope {"code":"200","msg":"..","result":..}; code is a String and "200" means success.
 */
public class BaseResult<T> implements BaseResultInterface {
    private String code;
    private String msg;
    private T result;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Calling equals on the literal means a missing (null) code returns false instead of throwing;
     * the code is text, so a numeric 200 would never match.
     */
    public boolean isCodeSuccess() {
        return "200".equals(code);
    }
}
