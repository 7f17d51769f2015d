/*
 * Wraps a list of SharePublishBean; setList returns this so calls can be chained.
 */
package com.telronor.park.model.beans;

import java.util.ArrayList;

public class Publish {

    ArrayList<SharePublishBean> list;

    public ArrayList<SharePublishBean> getList() {
        return list;
    }

    public Publish setList(ArrayList<SharePublishBean> list) {
        this.list = list;
        return this;
    }
}
