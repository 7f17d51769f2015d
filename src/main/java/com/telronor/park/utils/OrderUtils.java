/*
 * Turns order and pricing-rule beans into view models for order screens. OrderStateFormat maps an
 * order's status string to a type code, a label, an action-button text taken from string resources
 * through the App singleton, and whether that action is enabled. getOrderRulePrice folds a list of
 * ParkRuleBean entries into a single OrderRulePrice. Both are stateless, so they can be called in
 * any order.
 */
package com.telronor.park.utils;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.beans.ParkRuleBean;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.model.order.OrderState;

import java.util.List;

public class OrderUtils {

    public static OrderState OrderStateFormat(OrderBean bean) {
        OrderState state = new OrderState();
        App context = App.getInstance();
        //格式化支付状态
        String status = bean.getStatus() == null ? "" : bean.getStatus();
        switch (status) {
            case OrderBean.TYPE_PARKING:
                state.setType(OrderBean.TYPE_PARKING);
                state.setActionStr(context.getString(R.string.when_order_state_parking));
                state.setCanAction(true);
                state.setTypeStr("停车中");
                // The earlier setCanAction(true) is overridden here. A parking order with
                // shouldMoney 0 shows no enabled action.
                if (bean.getShouldMoney() == 0) {
                    state.setCanAction(false);
                } else {
                    state.setCanAction(true);
                }
                break;
            case OrderBean.TYPE_UNPAY:
                state.setType(OrderBean.TYPE_UNPAY);
                state.setActionStr(context.getString(R.string.when_order_state_unpay));
                state.setCanAction(true);
                state.setTypeStr("未支付");
                break;
            case OrderBean.TYPE_PAID:
                state.setTypeStr("已支付");
                // A paid order that still has a nonzero shouldMoney is reported with type
                // TYPE_UNPAY and the unpay action, while its label stays "已支付". For example,
                // shouldMoney 5 gives type UNPAY and canAction true.
                if (bean.getShouldMoney() != 0) {
                    state.setType(OrderBean.TYPE_UNPAY);
                    state.setActionStr(context.getString(R.string.when_order_state_unpay));
                    state.setCanAction(true);
                } else {
                    state.setType(OrderBean.TYPE_PAID);
                    state.setActionStr(context.getString(R.string.when_order_state_paid));
                    state.setCanAction(false);
                }
                break;
            case OrderBean.TYPE_COMPLETE:
                state.setType(OrderBean.TYPE_COMPLETE);
                state.setActionStr(context.getString(R.string.when_order_state_complete));
                state.setCanAction(false);
                state.setTypeStr("已完成");
                break;
            case OrderBean.TYPE_CANCEL:
                state.setType(OrderBean.TYPE_CANCEL);
                state.setActionStr(context.getString(R.string.when_order_state_cancel));
                state.setCanAction(false);
                state.setTypeStr("已取消");
                break;
            case OrderBean.TYPE_OWE:
                state.setType(OrderBean.TYPE_OWE);
                state.setActionStr(context.getString(R.string.when_order_state_unpay));
                state.setCanAction(true);
                state.setTypeStr("去支付");
                break;
            case OrderBean.TYPE_RESERVING:
                state.setType(OrderBean.TYPE_RESERVING);
                state.setActionStr(context.getString(R.string.when_order_state_reserving));
                state.setCanAction(true);
                state.setTypeStr("已预约");
                break;
            default:
                // No type label is set for unknown statuses, so typeStr keeps whatever the new
                // OrderState holds by default.
                state.setType(OrderBean.TYPE_ERROR);
                state.setActionStr(context.getString(R.string.when_order_state_error));
                state.setCanAction(false);
                break;
        }
        return state;
    }


    /**
     * Rules are applied in list order, so a later rule of the same type overwrites an earlier one.
     * The final type field is that of the last type 6, 2 or 1 rule seen; type 0 rules set only the
     * free flags. For example, [type 1, type 2 with mark 0] ends with type 2, and both begin and
     * over prices are filled. A null list, or any exception, lands in the catch. Values set before
     * the failure remain, and the listed defaults are then applied on top.
     */
    public static OrderRulePrice getOrderRulePrice(List<ParkRuleBean> bean) {
        OrderRulePrice param = new OrderRulePrice();
        try {
            for (ParkRuleBean rulePrice : bean) {
                if (rulePrice.getType() == 6) {
                    // The cast to int drops any fractional part of the count price. For example,
                    // 7.9 becomes 7.
                    param.setCountPrice((int) rulePrice.getPrice());
                    param.setType(6);
                }
                // A type 2 rule counts as the over-time price when its mark is 0, whatever its car
                // type, or when both its car type and mark are 1. Type 2 rules with other
                // combinations are ignored.
                if ((rulePrice.getType() == 2 && rulePrice.getCarType() == 1 && rulePrice.getMark()==1)|| (rulePrice.getType() == 2 && rulePrice.getMark() == 0)) {
                    param.setOverPrice(rulePrice.getPrice());
                    param.setOverPriceTime(rulePrice.getTime());
                    param.setType(2);
                }
                if (rulePrice.getType() == 1) {
                    param.setBeginPrice(rulePrice.getPrice());
                    param.setStartPriceTime(rulePrice.getTime());
                    param.setType(1);
                }
                if (rulePrice.getType() == 0) {
                    param.setFree(true);
                    param.setFreeTime(rulePrice.getTime());
                }
            }
        } catch (Exception ne) {
            param.setBeginPrice(0);
            param.setFree(true);
            param.setFreeTime(2);
            param.setOverPrice(10);
            param.setOverPriceTime(0);
            param.setStartPriceTime(0);
        }
        return param;
    }
}
