/*
 * Wraps a reply whose result is a list, with success judged by the text code.
 */
package com.telronor.park.model.beans;

import java.util.ArrayList;

/**
 * Reply envelope whose result is a list: {"code":"200","msg":"..","result":[..]}.
 */
public class BaseArrayResult<T> implements BaseResultInterface {
    private String code;
    private String msg;
    private ArrayList<T> result;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public ArrayList<T> getResult() {
        return result;
    }

    public boolean isCodeSuccess() {
        return "200".equals(code);
    }

    /**
     * A success code with a null list still fails, so after a true return callers can iterate
     * getResult() without a null check; an empty list passes.
     */
    public boolean isDataValid() {
        return isCodeSuccess() && result != null;
    }
}
