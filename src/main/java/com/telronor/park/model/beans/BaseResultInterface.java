/*
 * Contract for result objects that expose a code string and a message string.
 */
package com.telronor.park.model.beans;

public interface BaseResultInterface {
    String getCode();

    String getMsg();
}
