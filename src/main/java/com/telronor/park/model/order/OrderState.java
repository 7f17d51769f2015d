package com.telronor.park.model.order;

import java.io.Serializable;

/**
 * Display state of an order, computed by OrderUtils.OrderStateFormat: type, its label, the action
 * text and whether the action can be taken.
 */
public class OrderState implements Serializable {
    String type;
    String typeStr;
    String actionStr;
    boolean canAction;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getActionStr() {
        return actionStr;
    }

    public void setActionStr(String actionStr) {
        this.actionStr = actionStr;
    }

    public boolean isCanAction() {
        return canAction;
    }

    public void setCanAction(boolean canAction) {
        this.canAction = canAction;
    }
}
