/*
 * Callback for a park's pricing request, delivering the charge rules and the relax rules as two
 * strings.
 */
package com.telronor.park.model.park.listener;

import com.telronor.park.base.BaseNetResultListener;

/**
 * <p>
 * 描述: 获取停车场计费规则结果监听
 * 用于返回计费规则信息
 */

public interface GetParkPriceRuleListener extends BaseNetResultListener {
    void getRulesSuceess(String chargeRules,String relaxRules);
}
