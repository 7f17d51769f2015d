/*
 * Holds the settings of a parking price rule as mutable fields with plain getters and setters, and
 * does no calculation itself. A new instance starts with a begin price and an over price of 10.0
 * each, start and interval times of 0, a free time of 2, isFree false, and type and countPrice 0.
 * No setter checks its value, so negative or zero amounts are stored as given.
 */
package com.telronor.park.model.order;

public class OrderRulePrice {

  private double beginPrice = 10.0;   // 起步价
  private double overPrice = 10.0;    // 超过后计费
  private long startPriceTime = 0;    // 收费起始时间
  private long overPriceTime = 0;     // 收费间隔时间
  /**
   * This is the only time field with a non-zero default; the class does not state its unit.
   */
  private long freeTime = 2;         // 免费时间
  private boolean isFree = false;
  private int type = 0;               // 收费方式
  private int countPrice = 0;         // 收费计数

  /**
   * 起始费用
   */
  public double getBeginPrice() {
    return beginPrice;
  }

  public void setBeginPrice(double beginPrice) {
    this.beginPrice = beginPrice;
  }

  /**
   * 超过后的价格
   */
  public double getOverPrice() {
    return overPrice;
  }

  public void setOverPrice(double overPrice) {
    this.overPrice = overPrice;
  }

  /**
   * 开始计费时间
   */
  public long getStartPriceTime() {
    return startPriceTime;
  }

  public void setStartPriceTime(long startPriceTime) {
    this.startPriceTime = startPriceTime;
  }

  /**
   * 超过时间
   */
  public long getOverPriceTime() {
    return overPriceTime;
  }

  public void setOverPriceTime(long overPriceTime) {
    this.overPriceTime = overPriceTime;
  }

  /**
   * 免费时间
   */
  public long getFreeTime() {
    return freeTime;
  }

  public void setFreeTime(long freeTime) {
    this.freeTime = freeTime;
  }

  /**
   * The boolean follows the bean naming pattern, with isFree for reading and setFree for writing.
   */
  public boolean isFree() {
    return isFree;
  }

  public void setFree(boolean free) {
    isFree = free;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getCountPrice() {
    return countPrice;
  }

  public void setCountPrice(int countPrice) {
    this.countPrice = countPrice;
  }
}
