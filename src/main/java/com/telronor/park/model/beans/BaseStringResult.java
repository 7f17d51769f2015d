package com.telronor.park.model.beans;

/**
 * Reply envelope whose result is a String (e.g. an Alipay order string).
 */
public class BaseStringResult<T> extends BaseResult<T> {
}
