/*
 * Fetches the customer's coupons page by page or filtered by an order amount, loads coupon
 * activities, and claims a set of coupons. Every request takes the customer id from the
 * application instance and goes through BusinessApi.setSubscribe with an anonymous observer. The
 * first three methods bracket the call with the listener's start and completed hooks and send
 * non-success codes to onNetRequestFail. Claiming reports its own success or failure and sends no
 * start or completed callback.
 */
package com.telronor.park.model.coupon;

import android.util.Log;

import com.telronor.park.App;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.CouponActivityBean;
import com.telronor.park.model.beans.CouponBean;
import com.telronor.park.model.beans.PageResult;
import com.telronor.park.model.coupon.listener.getCouponActivityResultListener;
import com.telronor.park.model.coupon.listener.getCouponResultListener;
import com.telronor.park.model.coupon.listener.receiveCouponsResultListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CouponModelImpl implements CouponModel {

    /**
     * 获取指定页码的优惠券
     * @param pageIndex 页码
     * @param mListener 请求结果监听器
     */
    @Override
    public void getCoupons(int pageIndex, getCouponResultListener mListener) {
        // The page number is sent as a decimal string, so 2 becomes "2".
        BusinessApi.setSubscribe(BusinessApi.business.getCoupons(App.getInstance().getCustomerId(), pageIndex + ""), new Observer<BaseResult<PageResult<CouponBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<PageResult<CouponBean>> result) {
                if (result.getCode().equals(StatusCode.SUCCESS)) {
                    ArrayList<CouponBean> dataList = new ArrayList<>();
                    dataList.addAll(result.getResult().getResult());
                    int totalPage = result.getResult().getTotalPage();
                    // The order of checks matters: an empty page gives noCoupons whatever the
                    // index, page 1 gives hasCoupons, later pages up to totalPage give
                    // hasMoreCoupons, and pages beyond it give noMoreCoupons. Example with
                    // totalPage 3: page 2 with ten items gives hasMoreCoupons, page 4 with items
                    // gives noMoreCoupons, and page 4 empty gives noCoupons.
                    if (dataList.size() == 0)
                        mListener.noCoupons();
                    else if (pageIndex == 1)
                        mListener.hasCoupons(dataList);
                    else if (pageIndex <= totalPage) {
                        mListener.hasMoreCoupons(dataList);
                    } else
                        mListener.noMoreCoupons();
                } else
                    mListener.onNetRequestFail(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors give a fixed message instead of the server's, and because
                // onComplete does not follow onError, no completed callback is sent.
                mListener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * 指定订单支付金额前提下可使用的优惠券
     * @param orderMoney 支付金额
     * @param mListener 结果监听
     */
    @Override
    public void getUsabelCoupons(double orderMoney, getCouponResultListener mListener) {
        Log.v("orderMOney:",orderMoney+"");
        // The amount is sent in Java's double-to-string form, so 12.5 becomes "12.5" and 10
        // becomes "10.0".
        BusinessApi.setSubscribe(BusinessApi.business.getUsableCoupons(App.getInstance().getCustomerId(), orderMoney+""), new Observer<BaseArrayResult<CouponBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseArrayResult<CouponBean> result) {
                if (result.getCode().equals(StatusCode.SUCCESS)) {
                    ArrayList<CouponBean> dataList = new ArrayList<>();
                    dataList.addAll(result.getResult());
                    // Unlike getCoupons there is no paging: any non-empty list is reported through
                    // hasCoupons.
                    if(dataList.size()==0)
                        mListener.noCoupons();
                    else
                        mListener.hasCoupons(dataList);
                } else
                    mListener.onNetRequestFail(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                mListener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * 获取优惠券活动信息
     */
    @Override
    public void getCouponActivity(getCouponActivityResultListener mlistener) {
        BusinessApi.setSubscribe(BusinessApi.business.getCouponActivitys(App.getInstance().getCustomerId()), new Observer<BaseArrayResult<CouponActivityBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mlistener.onNetRequestStart();

            }

            @Override
            public void onNext(BaseArrayResult<CouponActivityBean> result) {
                if(result.isCodeSuccess()){
                    // A null activity list is handled the same way as an empty one.
                    if(result.getResult()==null||result.getResult().size()==0)
                        mlistener.noCouponActivity();
                    else
                        mlistener.hasCouponActivity(result.getResult());
                }else
                    mlistener.onNetRequestFail(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                mlistener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mlistener.onNetRequestCompleted();
            }
        });
    }

    /**
     * 用户领取优惠券
     */
    @Override
    public void reciveCoupous(List<CouponBean> list, receiveCouponsResultListener mListener) {
        StringBuffer sb=new StringBuffer();
        // Ids are joined with commas and the trailing comma is then removed, so ids 3 and 7 give
        // "3,7".
        for(CouponBean bean:list){
            sb.append(bean.getId()+",");
        }
        if(sb.length()>0)
            sb.deleteCharAt(sb.length()-1);
        // An empty list leaves the buffer empty, so a fixed failure message is reported at once
        // and no request is sent.
        if(sb.length()==0){
            mListener.onNetRequestFail("优惠券信息缺失");
            return ;
        }
        BusinessApi.setSubscribe(BusinessApi.business.receiveCoups(App.getInstance().getCustomerId(),sb.toString()), new Observer<BaseResult<String>>() {
            // Both onSubscribe and onComplete are empty, so this call sends no start or completed
            // callback to the listener.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<String> result) {
                // A non-success code goes to onReceiveCouponsFail with the server message, while
                // transport errors go to onNetRequestFail.
                if(result.isCodeSuccess())
                    mListener.onReceiveCouponsSuccess();
                else
                    mListener.onReceiveCouponsFail(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onNetRequestFail("获取最新活动网络请求失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
