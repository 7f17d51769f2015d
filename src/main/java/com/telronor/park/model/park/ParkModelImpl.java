/*
 * Turns four backend queries into listener callbacks: nearby parks on the map, parking spaces in
 * one park, platform appointment settings, and a park's price rule. Each method hands a
 * BusinessApi call and an anonymous RxJava Observer to BusinessApi.setSubscribe. The observer
 * reports onNetRequestStart on subscription, checks the result code in onNext, and calls
 * onNetRequestCompleted when the stream completes. Response beans are filtered or reshaped here,
 * so the listener receives plain lists, a yes/no choice, or display strings. No state is kept
 * between calls, and each method takes its own listener.
 */
package com.telronor.park.model.park;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.ParkBean;
import com.telronor.park.model.beans.ParkPositionBean;
import com.telronor.park.model.beans.ParkRuleBean;
import com.telronor.park.model.beans.PlatFormInfoBean;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.model.park.listener.GetParkPriceRuleListener;
import com.telronor.park.model.park.listener.getParkPositionResultListener;
import com.telronor.park.model.park.listener.getPlatFormInfoResultListener;
import com.telronor.park.utils.OrderUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ParkModelImpl implements ParkModel {


    /**
     * 请求地图停车场信息
     */
    @Override
    public void getMapParkDatas(String mapType, double lat, double lon, int range, final com.telronor.park.model.park.listener.getMapParksResultListener mListener) {
        // Longitude comes before latitude, so lat 31.2 and lon 121.5 give "POINT(121.5 31.2)". The
        // range int is sent as text, so 500 becomes "500".
        String points="POINT("+lon+" " + lat+")";
        // Under the RxJava contract, onSubscribe runs first, then onNext, then either onComplete
        // or onError. The listener therefore sees start, one result callback and completed, or
        // start followed by a failure with no completed call.
        BusinessApi.setSubscribe(BusinessApi.business.getMapParks(points, range + ""),
                new Observer<BaseArrayResult<ParkBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseArrayResult<ParkBean> parkBeanResult) {
                        // A non-success code skips all sorting and passes the server's own message
                        // to onNetRequestFail.
                        if (parkBeanResult.getCode().equals(StatusCode.SUCCESS)) {
                            ArrayList<ParkBean> parks = parkBeanResult.getResult();
                            // A null or empty result is reported as noNearbyParks, the same
                            // callback used when the home page finds no free parks.
                            if (parks != null && parks.size() > 0) {
                                ArrayList<ParkBean> freeParks = new ArrayList<ParkBean>();
                                // This branch runs when mapType is the TYPE_HOME constant. It
                                // keeps only parks with zero shared and zero leased spaces.
                                if (mapType==TYPE_HOME) {
                                    for (ParkBean parkBean : parks) {
                                        if(parkBean.getSharecount()==0&&parkBean.getLeasecount()==0){
                                            freeParks.add(parkBean);
                                        }
                                    }

                                    if (freeParks.isEmpty()) {
                                        mListener.noNearbyParks();
                                    } else {
                                        // Only the first list is filled for the home page. The
                                        // other eight arguments are null, so a listener must check
                                        // for null before using them.
                                        mListener.hasNearbyParks(freeParks,null,null,null,null,null,null,null,null);
                                    }

                                } else {//找车位搜索list
                                    // The find-space page sorts every park into one of three
                                    // groups: free, shared or leased. Each group is split again
                                    // into indoor and outdoor, giving nine lists in all.
                                    ArrayList<ParkBean> outdoorFreeParks = new ArrayList<>();
                                    ArrayList<ParkBean> indoorFreeParks = new ArrayList<>();

                                    ArrayList<ParkBean> sharedParks = new ArrayList<>();
                                    ArrayList<ParkBean> outdoorSharedParks = new ArrayList<>();
                                    ArrayList<ParkBean> indoorSharedParks = new ArrayList<>();

                                    ArrayList<ParkBean> leasedParks = new ArrayList<>();
                                    ArrayList<ParkBean> outdoorLeasedParks = new ArrayList<>();
                                    ArrayList<ParkBean> indoorLeasedParks = new ArrayList<>();


                                    for (ParkBean parkBean : parks) {

                                        // Example: sharecount 0 and leasecount 0 is free.
                                        // Sharecount 2 is shared whatever the leasecount.
                                        // Sharecount 0 with leasecount 3 falls through to leased.
                                        if (parkBean.getSharecount() == 0&&parkBean.getLeasecount()==0) {//可免费提车和预约
                                            freeParks.add(parkBean);
                                            // Only the exact text "indoor" counts as indoor; any
                                            // other park type value goes to the outdoor list.
                                            if (parkBean.getParkType().equals("indoor")) {
                                                indoorFreeParks.add(parkBean);
                                            } else {
                                                outdoorFreeParks.add(parkBean);
                                            }
                                        } else {//可能有共享车位或者全是满车位或者锁住车位

                                            if (parkBean.getSharecount() > 0) {//有共享车位
                                                sharedParks.add(parkBean);
                                                if (parkBean.getParkType().equals("indoor")) {
                                                    indoorSharedParks.add(parkBean);
                                                } else {
                                                    outdoorSharedParks.add(parkBean);
                                                }
                                            } else {//不正常或者全部锁住车位了
                                                // Reached when sharecount is negative, or when it is
                                                // zero and leasecount is nonzero.
                                                leasedParks.add(parkBean);
                                                if (parkBean.getParkType().equals("indoor")) {
                                                    indoorLeasedParks.add(parkBean);
                                                } else {
                                                    outdoorLeasedParks.add(parkBean);
                                                }
                                            }

                                        }
                                    }
                                    // Each park lands in exactly one group and in exactly one of
                                    // that group's indoor or outdoor lists. The three group lists
                                    // together therefore hold every park returned.
                                    mListener.hasNearbyParks(freeParks, outdoorFreeParks, indoorFreeParks, sharedParks, outdoorSharedParks, indoorSharedParks, leasedParks, outdoorLeasedParks, indoorLeasedParks);


                                }

                            }else{
                                mListener.noNearbyParks();
                            }
                        } else {
                            mListener.onNetRequestFail(parkBeanResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors report the localized net_error string rather than a
                        // server message. Per the Rx contract, onComplete and so
                        // onNetRequestCompleted do not follow.
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
    }

    /**
     * 获取某车场下的车位
     * @param ParkId
     */
    @Override
    public void getParkPositions(String ParkId, final getParkPositionResultListener mListener) {



        // The park id is passed to the API as given.
        BusinessApi.setSubscribe(BusinessApi.business.getParkPositions(ParkId),
                new Observer<BaseArrayResult<ParkPositionBean>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseArrayResult<ParkPositionBean> resultBaseArrayResult) {
                        if (resultBaseArrayResult.getCode().equals(StatusCode.SUCCESS)) {
                            // A success with an empty list reports noParkPosition. A list with
                            // positions but none free still goes to hasParkPosition, with an empty
                            // list.
                            if (resultBaseArrayResult.getResult().size() > 0) {
                                ArrayList<ParkPositionBean> parkPositionBeens = new ArrayList<>();
                                for (ParkPositionBean parkPositionBean : resultBaseArrayResult.getResult()) {
                                    // Only positions whose status is exactly "free" are kept. Of
                                    // five positions with two marked free, the listener receives
                                    // those two.
                                    if (parkPositionBean.getStatus().equals("free")) {//只滤出空的车位
                                        parkPositionBeens.add(parkPositionBean);
                                    }
                                }
                                mListener.hasParkPosition(parkPositionBeens);//不管后台返回了多少信息，提示前台的有车位的地方只取空车位

                            } else {
                                mListener.noParkPosition();
                            }
                        } else {
                            // A non-success code here reports the generic net_error string, not
                            // the server's message as the map query does.
                            mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same transport error text as the success-code check above; no completed
                        // call follows.
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
    }

    @Override
    public void getPlatforms(final getPlatFormInfoResultListener listener) {

        // Takes no arguments and reduces the platform response to one of two callbacks.
        BusinessApi.setSubscribe(BusinessApi.business.getPlatForm(), new Observer<BaseResult<PlatFormInfoBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                listener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<PlatFormInfoBean> baseResult) {
                if(baseResult.isCodeSuccess()){
                    // Only parkLock equal to 1 routes to appintMentDoNotNeedPay. 0 or any other
                    // value routes to appointMentNeedPay.
                    if(baseResult.getResult().getParkLock()==1){
                        listener.appintMentDoNotNeedPay();
                    }else{
                        listener.appointMentNeedPay();
                    }
                }else{
                    listener.onNetRequestFail(baseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure text here is a fixed literal, not the net_error string resource used
                // by the other queries.
                listener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                listener.onNetRequestCompleted();
            }
        });
    }

    @Override
    public void getParkPriceRule(String parkId, final GetParkPriceRuleListener listener) {
        BusinessApi.setSubscribe(BusinessApi.business.getParkPriceRule(parkId), new Observer<BaseArrayResult<ParkRuleBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                listener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseArrayResult<ParkRuleBean> listBaseResult) {
                if(listBaseResult.isCodeSuccess()){

                    // OrderUtils folds the list of rule beans into one OrderRulePrice that
                    // supplies the free time and the over-time price.
                    OrderRulePrice orderRulePrice = OrderUtils.getOrderRulePrice(listBaseResult.getResult());
                    // The free time is treated as minutes, and integer division gives whole hours.
                    // 45 gives hour 0 and the text "45分钟". 150 gives hour 2 and the text "2小时",
                    // dropping the remaining 30 minutes.
                    long hour = orderRulePrice.getFreeTime() / 60;
                    String freeTime;
                    if(hour<1){//小于一个小时算分钟
                        freeTime =orderRulePrice.getFreeTime()+"分钟";
                    }else{
                        freeTime =hour+"小时";
                    }
                    // The over price becomes text by plain string concatenation, with no rounding
                    // or currency formatting.
                    listener.getRulesSuceess(freeTime,orderRulePrice.getOverPrice()+"");
                }else{
                    listener.onNetRequestFail(listBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a transport error the trace is printed and only onNetRequestCompleted is
                // called. This listener gets no failure callback for such errors.
                e.printStackTrace();
                listener.onNetRequestCompleted();
            }

            @Override
            public void onComplete() {
                // Completion after a successful or code-failed onNext ends the request for the
                // listener.
                listener.onNetRequestCompleted();
            }
        });


    }
}
