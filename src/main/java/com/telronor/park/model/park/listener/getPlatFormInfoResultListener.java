/*
 * Callback telling the caller whether an appointment requires payment, through one of two
 * no-argument methods.
 */
package com.telronor.park.model.park.listener;

import com.telronor.park.base.BaseNetResultListener;

/**
 * <p>
 * 描述: 获取平台基本信息结果
 * 用于监听否需要支付预约费用
 */

public interface getPlatFormInfoResultListener extends BaseNetResultListener {
    void appointMentNeedPay();
    void appintMentDoNotNeedPay();
}
