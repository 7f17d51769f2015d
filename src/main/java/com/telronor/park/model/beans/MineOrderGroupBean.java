/*
 * Forms one group of an expandable order list. The adapter asks for getChildCount and getChildAt,
 * which both read the orders list. The group's label is derived from endTime on each call.
 */
package com.telronor.park.model.beans;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.telronor.park.utils.DateUtils;

import java.util.ArrayList;

/**
 * The orders of one month in the order history, with that month's income and expense.
 */
public class MineOrderGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<OrderBean> {
    private long endTime;
    private double expense;
    private double income;
    /**
     * Created empty so getChildCount returns 0 rather than throwing for a group with no orders;
     * callers add orders through getOrders().
     */
    private ArrayList<OrderBean> orders = new ArrayList<>();

    public String getMonth() {
        // Recomputed on every call from endTime using the Y_M pattern, so changing endTime changes
        // the label without any other step.
        return DateUtils.getTimeStampToString(endTime, DateUtils.Y_M);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getExpense() {
        return expense;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public ArrayList<OrderBean> getOrders() {
        return orders;
    }

    @Override
    public int getChildCount() {
        return orders.size();
    }

    @Override
    public OrderBean getChildAt(int index) {
        return orders.get(index);
    }

    @Override
    public boolean isExpandable() {
        // True even when orders is empty.
        return true;
    }
}
