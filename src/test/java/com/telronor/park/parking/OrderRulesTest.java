/*
 * Checks the OrderUtils rules the home panel and detail rest on: mapping an order's status and
 * amounts to a state and an action flag, the paid and due amounts, and park prices from rule
 * lists. Orders are built in memory with no server. Each assertion packs several values into one
 * string, so one comparison covers them all.
 */
package com.telronor.park.parking;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.beans.ParkRuleBean;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.model.order.OrderState;
import com.telronor.park.utils.OrderUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order rules the home panel and the order detail rest on: state and action, amounts paid and due, park prices. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * The state is computed last, after every amount is set, because OrderStateFormat reads the
     * finished order.
     */
    private static OrderBean order(String status, double should, double actual, double advance) {
        OrderBean o = new OrderBean();
        o.setStatus(status);
        o.setShouldMoney(should);
        o.setActualMoney(actual);
        o.setAdvanceMoney(advance);
        o.setOrderState(OrderUtils.OrderStateFormat(o));
        return o;
    }

    /**
     * Joins the state type and the action flag, as in "parking true", for one-line comparison.
     */
    private static String state(OrderBean o) {
        OrderState s = o.getOrderState();
        return s.getType() + " " + s.isCanAction();
    }

    @Test
    public void statesDecideWhetherTheOrderCanBeActedOn() {
        // A parking order can be acted on only when something is due: 0 gives false, and 3 gives
        // true.
        assertEquals("parking false", state(order("parking", 0, 0, 0)));
        assertEquals("parking true", state(order("parking", 3, 0, 0)));
        // A "paid" order that still has 2 due is reported as unpaid and can be acted on.
        assertEquals("unpaid true", state(order("paid", 2, 0, 0)));
        assertEquals("paid false", state(order("paid", 0, 0, 0)));
        assertEquals("owe true", state(order("owe", 3, 10, 0)));
        assertEquals("reserving true", state(order("reserving", 0, 0, 0)));
        assertEquals("cancel false", state(order("cancel", 0, 0, 0)));
        // A null status maps to the "error" state with no action.
        assertEquals("error false", state(order(null, 0, 0, 0)));
    }

    @Test
    public void theAdvanceCountsAsPaidOnlyWhileParkingAndNothingBelowZeroIsDue() {
        // While parking, the advance of 10 counts as paid, so 13 due leaves "3.00".
        OrderBean parking = order("parking", 13, 0, 10);
        assertEquals(10, parking.getPaidMoney(), 0);
        assertEquals("3.00", parking.getFinalShouldMoney());
        // 5 due against 10 advanced would go below zero, so "0" is shown.
        assertEquals("0", order("parking", 5, 0, 10).getFinalShouldMoney());
        // For an owe order the advance of 10 is still paid. The due is 3.00, and the final price
        // adds them to 13.00.
        OrderBean owe = order("owe", 3, 10, 10);
        assertEquals(10, owe.getPaidMoney(), 0);
        assertEquals("3.00", owe.getFinalShouldMoney());
        assertEquals("13.00", owe.getFinalOrderPrice());
    }

    @Test
    public void parkRulesGiveTheFreeTimeThePricesOrThePricePerVisit() {
        // Type 0 gives the free time of 15, type 1 the start price of 5 per 60, and type 2 the
        // overtime price of 2 per 30. The result type is 2.
        List<ParkRuleBean> rules = new Gson().fromJson("[{type:0,time:15},{type:1,price:5,time:60},{type:2,carType:1,mark:1,price:2,time:30}]",
                new TypeToken<List<ParkRuleBean>>() { }.getType());
        OrderRulePrice p = OrderUtils.getOrderRulePrice(rules);
        assertEquals("15 5.0/60 2.0/30 2", p.getFreeTime() + " " + p.getBeginPrice() + "/" + p.getStartPriceTime() + " "
                + p.getOverPrice() + "/" + p.getOverPriceTime() + " " + p.getType());
        // Type 6 sets a price per visit of 10 instead of start and overtime prices.
        p = OrderUtils.getOrderRulePrice(new Gson().<List<ParkRuleBean>>fromJson("[{type:0,time:10},{type:6,price:10}]",
                new TypeToken<List<ParkRuleBean>>() { }.getType()));
        assertEquals("10 10 6", p.getFreeTime() + " " + p.getCountPrice() + " " + p.getType());
        // With no rules at all, the defaults are a free time of 2 and an overtime price of 10.0
        // per 0.
        p = OrderUtils.getOrderRulePrice(null);
        assertEquals("2 10.0/0", p.getFreeTime() + " " + p.getOverPrice() + "/" + p.getOverPriceTime());
    }
}
