package com.telronor.park.model.beans;

import java.util.ArrayList;

/**
 * One page of a paged list: {"totalPage":3,"result":[..]}.
 */
public class PageResult<T> {
    private int totalPage;
    private ArrayList<T> result;

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<T> getResult() {
        return result;
    }
}
