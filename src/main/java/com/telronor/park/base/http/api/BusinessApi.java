/*
 * Declares the client-side HTTP contract for the parking backend. String constants name relative
 * endpoint paths. Five nested interfaces bind methods to those paths through form, query,
 * multipart or raw-body parameters. Five static fields turn each interface into a working
 * implementation through Retrofit. Callers never build requests by hand: they call a method on one
 * of the static service fields and get back an RxJava Observable, and the request is parsed into
 * the declared result type. Every service shares the Retrofit instance from getBusinessRetrofit(),
 * so base URL, converters and call adapter come from that instance. Several methods are pairs that
 * post identical fields to one path and differ only in the type the reply is parsed into.
 */
package com.telronor.park.base.http.api;

import com.google.gson.JsonObject;
import com.telronor.park.base.http.core.RetrofitCore;
import com.telronor.park.model.beans.BankCardBean;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.BaseStringResult;
import com.telronor.park.model.beans.CancelAppointmentCountBean;
import com.telronor.park.model.beans.Car;
import com.telronor.park.model.beans.CarBean;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.model.beans.CarportDetail;
import com.telronor.park.model.beans.CheckBankCardBean;
import com.telronor.park.model.beans.CouponActivityBean;
import com.telronor.park.model.beans.CouponBean;
import com.telronor.park.model.beans.EndOrderBean;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.MonthlyPayment;
import com.telronor.park.model.beans.MonthlyPrice;
import com.telronor.park.model.beans.MsgInfo;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.beans.OrderCarBean;
import com.telronor.park.model.beans.PageResult;
import com.telronor.park.model.beans.Park;
import com.telronor.park.model.beans.ParkBean;
import com.telronor.park.model.beans.ParkItem;
import com.telronor.park.model.beans.ParkPositionBean;
import com.telronor.park.model.beans.ParkRuleBean;
import com.telronor.park.model.beans.PayRecordBean;
import com.telronor.park.model.beans.PlaceBean;
import com.telronor.park.model.beans.PlatFormInfoBean;
import com.telronor.park.model.beans.RecharRecordBean;
import com.telronor.park.model.beans.RechargeCouponBean;
import com.telronor.park.model.beans.ShareLockResult;
import com.telronor.park.model.beans.SharePublishBean;
import com.telronor.park.model.beans.UploadPicResult;
import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.beans.WalletPriceBean;
import com.telronor.park.model.beans.WxPayBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Holds only constants, nested interfaces and the static service fields built from them. The
 * Observable return types work only if the Retrofit instance from getBusinessRetrofit() has an
 * RxJava call adapter registered, because Retrofit itself only knows Call.
 */
public class BusinessApi extends RetrofitCore {

    private static final String loginByWxOpenIdApi="appwechat/authLogin.do";
    private static final String bindPhoneAndWxApi="appwechat/mergingAccount.do";

    /**
     * The pay-record, wallet, coupon and recharge-record paths in this group are all used by
     * BusinessApiService; rechargeWalletApi backs both rechargeWallet and rechargeWalletByWx.
     */
    private static final String getParkInfoByOrderNoApi="payrecord/queryDetailByOrderNo.do";
    private static final String getPayRecordsApi="payrecord/queryByPaytypeAndUser.do";
    private static final String rechargeWalletApi="charge/charge.do";
    private static final String checkWalletApi="purse/balance.do";
    private static final String getRechareCoupon="activitysetting/effective.do";
    private static final String getCouponActivityApi="coupon/validActivityList.do";
    private static final String getCouponApi="coupon/page.do";
    private static final String getValidCouponApi="coupon/validBycustomerId.do";
    private static final String getRecharRecord="RechargeRecord/page.do";

    private static final String getBankAccount="accountNumber/list.do";
    private static final String addBankCard="accountNumber/add.do";
    private static final String checkBankCard="accountNumber/bankCheck.do";
    private static final String modifyBankCard="accountNumber/mod.do";
    private static final String delBankAccount="accountNumber/del.do";
    private static final String withDrawApi="withdrawCash/add.do";


    private static final String getMapParksApi="park/listAll.do";
    private static final String getPlatFormApi="baseSetting/queryBaseSetting.do";
    private static final String getParkPositionsApi="place/listPlace.do";
    private static final String getParkPriceRuleApi="chargeRules/listByParkId.do";

    /**
     * getCurrOrderInfoApi holds the same path text as DomaingetOrderByCustomerId below, so a
     * change to one value does not move the other.
     */
    private static final String getOrdersApi="order/listByCustomerId.do";
    private static final String getCurrOrderInfoApi="vehicle/getOrderByCustomerId.do";
    private static final String getOrderDetailApi="order/queryById.do";
    private static final String endOrderApi="order/checkout.do";
    private static final String feedBackApi="feedback/add.do";


    private static final String makeAppointMentApi="order/reservtion.do";
    private static final String cancelOrderApi="order/unReservtion.do";


    private static final String makeParkingOrderBySelf="order/modPlateNo.do";
    /**
     * payActionApi and prePayActionApi each back two methods, a text-result one and a WxPayBean
     * one, so editing either path moves both variants together.
     */
    private static final String payActionApi="order/payForOrder.do";
    private static final String prePayActionApi="order/prepayOrder.do";
    private static final String receiveCouponsApi="coupon/receive.do";
    private static final String GetCancelAppointMentInfoApi="order/checkAppointment.do";
    private static final String domainGetMsgInfo="message/get.do";
    private static final String PayAppointmentPreOrderApi="reservedOrder/prepayOrder.do";

    private static final String getCarInfoApi="vehicle/vehicleOrder.do";
    private static final String getPlaceByImeiApi="parkLock/placeByImei.do";

    private static final String DomainBrands="vehicle/vehicleBrand.do";
    private static final String DomainCarList="vehicle/list.do";
    private static final String DomainAddCar="vehicle/add.do";
    private static final String DomainModCar="vehicle/mod.do";
    private static final String DomainDelCar="vehicle/del.do";
    private static final String DomaingetOrderByCustomerId="vehicle/getOrderByCustomerId.do";

    /**
     * Carport paths used by CarportApiService, including the multipart upload path.
     */
    private static final String DomainGetCarports="share/place/placesByCustomerId.do";
    private static final String DomainGetCarportDetail="share/publish/getPublishByplaceId.do";
    private static final String DomainDelCarport="share/place/del.do";
    private static final String DomainAddCarport="share/place/newAdd.do";
    private static final String DomainGetParkNearBy="park/nearbyPark.do";
    private static final String DomainUploadPic="upload.do";

    /**
     * Lock and sharing paths used by LockService; DomainShareLock backs both shareLock and
     * shareLockAllways.
     */
    private static final String DomainGetLocks="parkLock/locksByCustomerId.do";
    private static final String DecodeLockImeiApo="sharelock/decodeImei.do";
    private static final String DomainAddLock="share/lock/checkUnbindLock.do";
    private static final String DomainGetLock="share/lock/getCurrentInfo.do";
    private static final String DomainNotifyLock="share/lock/update.do";
    private static final String DomainUnbindLock="share/lock/unbindByCustomerId.do";
    private static final String DomainGetLockStatus="share/lock/getLatestStatus.do";
    private static final String DomainOpenLock="share/lock/openLock.do";
    private static final String DomainCloseLock="share/lock/closeLock.do";
    private static final String DomainShareLock="sharelock/add.do";
    private static final String DomainBindLockToCarport="newSharePlace/add.do";
    private static final String DomainPublishDetail="newSharePublish/listByImei.do";
    private static final String DomainNotifyPublish="newSharePublish/newBatchUpdate.do";
    private static final String DomainPublish="newSharePublish/newBatchAdd.do";

    /**
     * Monthly-rental paths used by PaymentService; DomainAddMonthlyOrder and DomainModMonthlyOrder
     * each back a plain and a Wx variant.
     */
    private static final String DomainQueryChargeRules="chargeRules/queryChargeRules.do";
    private static final String DomainAddMonthlyOrder="monthlyOrder/lineLease.do";
    private static final String DomainGetAllCarports="park/quryAllPark.do";
    private static final String DomainGetMonthlyOrders="monthlyOrder/page.do";
    private static final String DomainModMonthlyOrder="monthlyOrder/renew.do";


    /**
     * Each proxy is created once, in textual order, when BusinessApi is first initialized, and is
     * then shared by every caller; the path constants are inlined at compile time, so they are
     * ready before this runs. If getBusinessRetrofit() throws here, class initialization fails
     * with ExceptionInInitializerError and every later access to BusinessApi fails with
     * NoClassDefFoundError.
     */
    public static final CarportApiService carportService=getBusinessRetrofit().create(CarportApiService.class);
    public static final LockService lockService=getBusinessRetrofit().create(LockService.class);
    public static final CarApiService carBusiness=getBusinessRetrofit().create(CarApiService.class);
    public static final BusinessApiService business=getBusinessRetrofit().create(BusinessApiService.class);
    public static final PaymentService paymentService=getBusinessRetrofit().create(PaymentService.class);


    /**
     * Methods here return BaseResult, BaseArrayResult, BaseStringResult or a bare bean. The
     * converter parses by the generic type written in each signature, so a mismatch with the JSON
     * the server sends surfaces as an error on the Observable instead of a value.
     */
    public interface BusinessApiService{

        @FormUrlEncoded
        @POST(PayAppointmentPreOrderApi)
        Observable<BaseResult<String>> payAppointmentPreOrder(@Field("payType")String payType,@Field("customerId")String customerId,
                                                                 @Field("prepayAmount")String prepayAmount,@Field("plateNo")String plateNo,
                                                                 @Field("placeId")String placeId,@Field("type")String type);


        /**
         * Sends exactly the same six fields to the same path as payAppointmentPreOrder; only the
         * parse target differs, BaseResult<WxPayBean> instead of BaseResult<String>. Retrofit
         * cannot switch result type per response, so the caller must pick the variant matching the
         * reply it expects.
         */
        @FormUrlEncoded
        @POST(PayAppointmentPreOrderApi)
        Observable<BaseResult<WxPayBean>> payAppointmentPreOrderWx(@Field("payType")String payType,@Field("customerId")String customerId,
                                                              @Field("prepayAmount")String prepayAmount,@Field("plateNo")String plateNo,
                                                              @Field("placeId")String placeId,@Field("type")String type);

        /**
         * Sends one field, appOpenId, and parses the reply as BaseResult<UserBean>.
         */
        @FormUrlEncoded
        @POST(loginByWxOpenIdApi)
        Observable<BaseResult<UserBean>> loginByWxOpenId(@Field("appOpenId") String appOpenId);

        /**
         * Posts the open ID, phone and verifyCode together. The reply is parsed as the same
         * UserBean type as loginByWxOpenId, so both login paths hand callers one user shape.
         */
        @FormUrlEncoded
        @POST(bindPhoneAndWxApi)
        Observable<BaseResult<UserBean>> bindWxAndPhone(@Field("appOpenId") String appOpenId, @Field("phone") String phone,
                                                                              @Field("verifyCode") String verifyCode);

        /**
         * Returns a single PayRecordBean for an order number and type; getPayRecords below returns
         * pages of the same bean type.
         */
        @FormUrlEncoded
        @POST(getParkInfoByOrderNoApi)
        Observable<BaseResult<PayRecordBean>> getParkInfoByOrderNo(@Field("orderNo") String orderNo,
                                                                   @Field("type") String type);

        /**
         * Paging values travel as text, so the caller formats them, e.g. Integer.toString(2) gives
         * pageIndex=2. The list arrives as a PageResult nested inside BaseResult.
         */
        @FormUrlEncoded
        @POST(getPayRecordsApi)
        Observable<BaseResult<PageResult<PayRecordBean>>> getPayRecords(@Field("customerId") String customerId,
                                                                             @Field("payType") String payType,
                                                                             @Field("pageIndex") String pageIndex,
                                                                             @Field("pageSize") String pageSize);

        /**
         * Parses the recharge reply as BaseStringResult<String>. All four fields are String, so
         * swapping two arguments still compiles and silently sends wrong data.
         */
        @FormUrlEncoded
        @POST(rechargeWalletApi)
        Observable<BaseStringResult<String>> rechargeWallet(@Field("customerId") String customerId,
                                                                      @Field("payType") String payType,
                                                                      @Field("backRatio") String backRatio,
                                                                      @Field("amount") String amount);
        /**
         * Unlike the other Wx variants, the whole response body is parsed straight into WxPayBean
         * with no BaseResult wrapper, so top-level JSON fields map directly onto the bean.
         */
        @FormUrlEncoded
        @POST(rechargeWalletApi)
        Observable<WxPayBean> rechargeWalletByWx(@Field("customerId") String customerId,
                                                                        @Field("payType") String payType,
                                                                        @Field("backRatio") String backRatio,
                                                                        @Field("amount") String amount);

        @FormUrlEncoded
        @POST(checkWalletApi)
        Observable<BaseResult<WalletPriceBean>> checkWallet(@Field("customerId") String customerId);

        /**
         * Filters recharge coupons by one supportType field and returns a flat list, not a page.
         */
        @FormUrlEncoded
        @POST(getRechareCoupon)
        Observable<BaseArrayResult<RechargeCouponBean>> getReChargeCoupon(@Field("supportType") String supportType);


        @POST(getPlatFormApi)
        Observable<BaseResult<PlatFormInfoBean>> getPlatForm();

        @FormUrlEncoded
        @POST(getCouponActivityApi)
        Observable<BaseArrayResult<CouponActivityBean>> getCouponActivitys(@Field("customerId") String customerId);


        /**
         * Unlike getPayRecords, sends no page size, only customerId then pageIndex.
         */
        @FormUrlEncoded
        @POST(getCouponApi)
        Observable<BaseResult<PageResult<CouponBean>>> getCoupons(@Field("customerId") String customerId,@Field("pageIndex") String pageIndex);
        /**
         * money is sent as text alongside customerId, and the result is a flat BaseArrayResult
         * list rather than a page.
         */
        @FormUrlEncoded
        @POST(getValidCouponApi)
        Observable<BaseArrayResult<CouponBean>> getUsableCoupons(@Field("customerId") String customerId,@Field("money") String money);

        /**
         * pageIndex comes before customerId here, the reverse of getCoupons. Both are String, so a
         * swapped call compiles and sends each value under the other key.
         */
        @FormUrlEncoded
        @POST(getRecharRecord)
        Observable<BaseResult<PageResult<RecharRecordBean>>> getRecharRecord(@Field("pageIndex") String pageIndex,
                                                                             @Field("customerId") String customerId);

        @FormUrlEncoded
        @POST(getBankAccount)
        Observable<BaseArrayResult<BankCardBean>> getBankAccounts(@Field("customerId") String customerId);

        /**
         * Eight String fields sent in this order; any positional mix-up compiles silently. The
         * data is typed as Object, so callers get no typed payload back.
         */
        @FormUrlEncoded
        @POST(addBankCard)
        Observable<BaseResult<Object>> addBankCard(@Field("customerId") String customerId,
                                                               @Field("name") String name,
                                                               @Field("cardNumber") String cardNumber,
                                                               @Field("bankName") String bankName,
                                                               @Field("bankCode") String bankCode,
                                                               @Field("bankAddress") String bankAddress,
                                                               @Field("phoneNumber") String phoneNumber,
                                                               @Field("type") String type
                                                               );


        /**
         * Sends the number under the key cardNo, while addBankCard and modifyBankCard use
         * cardNumber; the wire keys are the annotation strings, not shared names.
         */
        @FormUrlEncoded
        @POST(checkBankCard)
        Observable<BaseResult<CheckBankCardBean>> checkBankCard(@Field("cardNo")String cardNo);

        /**
         * Takes the same eight fields as addBankCard in the same order, plus the card's id as the
         * last field.
         */
        @FormUrlEncoded
        @POST(modifyBankCard)
        Observable<BaseResult<Object>> modifyBankCard(@Field("customerId") String customerId,
                                                      @Field("name") String name,
                                                      @Field("cardNumber") String cardNumber,
                                                      @Field("bankName") String bankName,
                                                      @Field("bankCode") String bankCode,
                                                      @Field("bankAddress") String bankAddress,
                                                      @Field("phoneNumber") String phoneNumber,
                                                      @Field("type") String type,
                                                      @Field("id") String id);

        /**
         * Deletes by id alone, with no customerId field.
         */
        @FormUrlEncoded
        @POST(delBankAccount)
        Observable<BaseResult<Object>> delBankAccount(@Field("id") String id);



        @GET(getMapParksApi)
        Observable<BaseArrayResult<ParkBean>> getMapParks(@Query("location") String location,
                                                          @Query("dis") String dis);



        /**
         * Sends parkId alone and returns a flat list of ParkPositionBean.
         */
        @FormUrlEncoded
        @POST(getParkPositionsApi)
        Observable<BaseArrayResult<ParkPositionBean>> getParkPositions(@Field("parkId") String parkId);

        /**
         * Same single parkId field as getParkPositions, but the list is parsed as ParkRuleBean.
         */
        @FormUrlEncoded
        @POST(getParkPriceRuleApi)
        Observable<BaseArrayResult<ParkRuleBean>> getParkPriceRule(@Field("parkId") String parkId);


        /**
         * Returns a list of CarBean for one customerId.
         */
        @FormUrlEncoded
        @POST(getCarInfoApi)
        Observable<BaseArrayResult<CarBean>> getCarInfo(@Field("customerId") String customerId);


        /**
         * pageIndex precedes customerId, as in getRecharRecord.
         */
        @FormUrlEncoded
        @POST(getOrdersApi)
        Observable<BaseResult<PageResult<OrderBean>>> getOrders(@Field("pageIndex") String pageIndex, @Field("customerId") String customerId);

        /**
         * Fetches a single OrderCarBean for one customerId.
         */
        @FormUrlEncoded
        @POST(getCurrOrderInfoApi)
        Observable<BaseResult<OrderCarBean>> getCurrOrderInfo(@Field("customerId") String customerId);


        /**
         * Takes the order id first, then customerId.
         */
        @FormUrlEncoded
        @POST(getOrderDetailApi)
        Observable<BaseResult<OrderBean>> getOrderDetail(@Field("id") String id, @Field("customerId") String customerId);

        /**
         * Identifies the order by orderNo, not by the id used in getOrderDetail.
         */
        @FormUrlEncoded
        @POST(endOrderApi)
        Observable<BaseResult<EndOrderBean>> endOrder(@Field("orderNo") String orderNo);

        /**
         * contentType is an int, converted with its string form, e.g. 2 becomes contentType=2.
         * Since a primitive cannot be null, that field is always present even when the String
         * fields are left out.
         */
        @FormUrlEncoded
        @POST(feedBackApi)
        Observable<BaseStringResult<String>> feedBack(@Field("customerId") String customerId,
                                                                @Field("content") String content,
                                                                @Field("contactInfo") String contactInfo,
                                                                @Field("contentType") int contentType);



        /**
         * Form keys are the literal annotation strings, so reservtionType is sent with exactly
         * that spelling; Java parameter names never reach the wire.
         */
        @FormUrlEncoded
        @POST(makeAppointMentApi)
        Observable<BaseStringResult<String>> makeAppointMent(@Field("customerId") String customerId,
                                                                       @Field("plateNo") String plateNo,
                                                                       @Field("placeId") String placeId,
                                                                       @Field("type") String type,
                                                                       @Field("reservtionType") String reservtionType


        );

        /**
         * Sends placeId and orderNo, both String, in that order.
         */
        @FormUrlEncoded
        @POST(cancelOrderApi)
        Observable<BaseResult<Object>> cancelOrder(@Field("placeId") String placeId,
                                                            @Field("orderNo") String orderNo);




        /**
         * Six String fields with imei last. The reply is a typed OrderBean rather than a bare
         * status string.
         */
        @FormUrlEncoded
        @POST(makeParkingOrderBySelf)
        Observable<BaseResult<OrderBean>> makeParkingOrderBySelf(@Field("customerId") String customerId,
                                                                       @Field("placeNo") String placeNo,
                                                                       @Field("plateNo") String plateNo,
                                                                       @Field("orderPayType") String orderPayType,
                                                                       @Field("preAmount") String preAmount,
                                                                    @Field("imei") String imei);
        /**
         * Shares payActionApi and the same four fields with payAction. Passing null for
         * customerCouponId omits that key from the body entirely.
         */
        @FormUrlEncoded
        @POST(payActionApi)
        Observable<BaseResult<WxPayBean>> wxPayAction (@Field("orderId") String orderId,
                                                        @Field("payType") String payType,
                                                        @Field("customerId") String customerId,
                                                        @Field("customerCouponId") String customerCouponId
        );

        /**
         * Same request as wxPayAction, parsed as BaseStringResult<String> instead of
         * BaseResult<WxPayBean>.
         */
        @FormUrlEncoded
        @POST(payActionApi)
        Observable<BaseStringResult<String>> payAction (@Field("orderId") String orderId,
                                                                @Field("payType") String payType,
                                                                @Field("customerId") String customerId,
                                                                @Field("customerCouponId") String customerCouponId
        );

        /**
         * Like payAction, but sends no customerCouponId field, only orderId, payType and
         * customerId.
         */
        @FormUrlEncoded
        @POST(prePayActionApi)
        Observable<BaseStringResult<String>> prePayAction (@Field("orderId") String orderId,
                                                                    @Field("payType") String payType,
                                                                    @Field("customerId") String customerId
        );

        /**
         * Same three fields and path as prePayAction, parsed as BaseResult<WxPayBean>.
         */
        @FormUrlEncoded
        @POST(prePayActionApi)
        Observable<BaseResult<WxPayBean>> preWxPayAction (@Field("orderId") String orderId,
                                                                    @Field("payType") String payType,
                                                                    @Field("customerId") String customerId
        );

        /**
         * couponIds is one String field, so several IDs must already be joined into one value by
         * the caller. shareLockAllways, by contrast, repeats its list as separate fields.
         */
        @FormUrlEncoded
        @POST(receiveCouponsApi)
        Observable<BaseResult<String>> receiveCoups (@Field("customerId") String customerId,
                                                    @Field("couponIds") String couponIds
        );

        /**
         * Returns a CancelAppointmentCountBean for one customerId.
         */
        @FormUrlEncoded
        @POST(GetCancelAppointMentInfoApi)
        Observable<BaseResult<CancelAppointmentCountBean>> checkCancelAppointmentInfo(@Field("customerId") String customerId);

        /**
         * A GET whose customerId argument is sent under the query name receiver. A null pageIndex
         * is dropped from the URL.
         */
        @GET(domainGetMsgInfo)
        Observable<BaseResult<PageResult<MsgInfo>>> getMsgInfo(@Query("receiver") String customerId,
                                                                                   @Query("pageIndex") String pageIndex);

        @FormUrlEncoded
        @POST(withDrawApi)
        Observable<BaseStringResult<String>> withDrawApi(@Field("customerId") String customerId,
                                                         @Field("accountNumberId") String accountNumbeId,
                                                         @Field("money") String money);


    }


    /**
     * Vehicle brand lookup plus add, list, modify and delete for a customer's cars.
     */
    public interface CarApiService {
        /**
         * Parsed into a raw JsonObject with no result wrapper, so callers read the structure
         * themselves.
         */
        @GET(DomainBrands)
        Observable<JsonObject>getBrand();


        /**
         * Returns a flat list of Car for one customerId.
         */
        @FormUrlEncoded
        @POST(DomainCarList)
        Observable<BaseArrayResult<Car>>getCarList(@Field("customerId")String customerId);

        /**
         * Five String fields, with plateColor last.
         */
        @FormUrlEncoded
        @POST(DomainAddCar)
        Observable<BaseResult<String>> addCar(@Field("customerId")String customerId, @Field("plateNo")String plateNo, @Field("model")String model, @Field("brand")String brand, @Field("plateColor")String plateColor);

        /**
         * Same five fields as addCar in the same order, plus id appended last to pick the car.
         */
        @FormUrlEncoded
        @POST(DomainModCar)
        Observable<BaseResult<String>> modCar(@Field("customerId")String customerId, @Field("plateNo")String plateNo, @Field("model")String model, @Field("brand")String brand, @Field("plateColor")String plateColor,  @Field("id")String id);

        /**
         * Sends both the car id and plateNo.
         */
        @FormUrlEncoded
        @POST(DomainDelCar)
        Observable<BaseResult<String>> delCar(@Field("id")String id, @Field("plateNo")String plateNo);

    }

    /**
     * Lists, adds and deletes a customer's carports, finds nearby parks and uploads pictures.
     */
    public interface CarportApiService {
        @FormUrlEncoded
        @POST(DomainGetCarports)
        Observable<BaseArrayResult<Carport>> getCarports(@Field("customerId") String customerId);

        /**
         * Sends only customerId and parses a single CarportDetail.
         */
        @FormUrlEncoded
        @POST(DomainGetCarportDetail)
        Observable<BaseResult<CarportDetail>> getCarportDetail(@Field("customerId") String customerId);

        /**
         * Sends customerId then placeId.
         */
        @FormUrlEncoded
        @POST(DomainDelCarport)
        Observable<BaseResult<String>> delCarport(@Field("customerId") String customerId, @Field("placeId") String placeId);


        /**
         * Seven String fields; contractImgPath and imgPath are plain text fields here, not file
         * parts.
         */
        @FormUrlEncoded
        @POST(DomainAddCarport)
        Observable<BaseResult<String>> addCarports(@Field("customerId") String customerId,
                                                   @Field("placeNo") String placeNo,
                                                   @Field("imei") String imei,
                                                   @Field("lockName") String lockName,
                                                   @Field("parkId") String parkId,
                                                   @Field("contractImgPath") String contractImgPath,
                                                   @Field("imgPath") String imgPath);


        /**
         * dis is an int query value converted with its string form, e.g. 500 becomes dis=500.
         * Unlike a String, it can never be omitted.
         */
        @GET(DomainGetParkNearBy)
        Observable<BaseArrayResult<Park>> getParkNearBy(@Query("location") String location, @Query("dis") int dis);

        /**
         * The whole MultipartBody argument becomes the content of one part named file in the outer
         * multipart request. The reply is parsed directly into UploadPicResult with no wrapper.
         */
        @Multipart
        @POST(DomainUploadPic)
        Observable<UploadPicResult> upLoadPic(@Part("file") MultipartBody file);


    }


    /**
     * Lock binding, status, open and close, sharing, and publish calls, keyed mostly by imei.
     */
    public interface LockService{
        @FormUrlEncoded
        @POST(DomainGetLocks)
        Observable <BaseArrayResult<Lock>> getLocks(@Field("customerId")String customerId);


        /**
         * The argument imeiBeforeDecode is sent under the key imei.
         */
        @FormUrlEncoded
        @POST(DecodeLockImeiApo)
        Observable <BaseResult<Lock>> decodeLockImei(@Field("imei")String imeiBeforeDecode);




        /**
         * Sends customerId, imei and name.
         */
        @FormUrlEncoded
        @POST(DomainAddLock)
        Observable <BaseResult<String>> addLock(@Field("customerId")String customerId, @Field("imei")String imei, @Field("name")String name);


        /**
         * Looks up a single Lock by imei alone.
         */
        @FormUrlEncoded
        @POST(DomainGetLock)
        Observable <BaseResult<Lock>> getLock(@Field("imei")String imei);

        /**
         * Takes the same three fields as addLock, posted to DomainNotifyLock.
         */
        @FormUrlEncoded
        @POST(DomainNotifyLock)
        Observable<BaseResult<String>> notifyLock(@Field("customerId")String customerId, @Field("imei")String imei, @Field("name")String name);

        /**
         * Sends customerId and imei; the reply is parsed as BaseResult<String>.
         */
        @FormUrlEncoded
        @POST(DomainUnbindLock)
        Observable<BaseResult<String>> unbindLock(@Field("customerId")String customerId, @Field("imei")String imei);

        /**
         * Returns the status as BaseResult<String> for customerId and imei.
         */
        @FormUrlEncoded
        @POST(DomainGetLockStatus)
        Observable<BaseResult<String>> getLockStatus(@Field("customerId")String customerId, @Field("imei")String imei);

        /**
         * Identifies the caller by phone, not customerId, together with imei.
         */
        @FormUrlEncoded
        @POST(DomainOpenLock)
        Observable<BaseResult<String>> openLock(@Field("phone")String phone, @Field("imei")String imei);

        /**
         * Same phone and imei pair as openLock, posted to DomainCloseLock.
         */
        @FormUrlEncoded
        @POST(DomainCloseLock)
        Observable<BaseResult<String>> closeLock(@Field("phone")String phone, @Field("imei")String imei);


        /**
         * duration is an int, so it is always sent, e.g. 30 becomes duration=30. The reply is
         * parsed as ShareLockResult.
         */
        @FormUrlEncoded
        @POST(DomainShareLock)
        Observable<BaseResult<ShareLockResult>> shareLock(@Field("duration")int duration, @Field("imei")String imei);

        /**
         * Same path as shareLock, but phones is a List: each element becomes its own phones pair
         * in list order, e.g. ["a","b"] gives phones=a&phones=b. Null elements are skipped, and an
         * empty list sends no phones key at all.
         */
        @FormUrlEncoded
        @POST(DomainShareLock)
        Observable<BaseResult<String>> shareLockAllways(@Field("phones")List<String> phones, @Field("imei")String imei);

        /**
         * Eight String fields; lon and lat go as text, so their formatting is up to the caller.
         */
        @FormUrlEncoded
        @POST(DomainBindLockToCarport)
        Observable<BaseResult<String>>bindLockToCarport(@Field("address")String address,
                                                        @Field("placeNo")String placeNo,
                                                        @Field("placeImgPath")String placeImgPath,
                                                        @Field("imei")String imei,
                                                        @Field("lon")String lon,
                                                        @Field("lat")String lat,
                                                        @Field("customerId")String customerId,
                                                        @Field("shape")String shape);


        /**
         * Sends customerId then imei and returns a list of SharePublishBean.
         */
        @FormUrlEncoded
        @POST(DomainPublishDetail)
        Observable<BaseArrayResult<SharePublishBean>>getSharePublishDtail(@Field("customerId")String customerId,@Field("imei")String imei);

        @POST(DomainNotifyPublish)
        Observable<BaseResult<String>>notifyPublish(@Body RequestBody body);

        /**
         * Same raw-body handling as notifyPublish, posted to DomainPublish.
         */
        @POST(DomainPublish)
        Observable<BaseResult<String>>sharePublish(@Body RequestBody body);


        /**
         * Looks up a single PlaceBean by imei.
         */
        @FormUrlEncoded
        @POST(getPlaceByImeiApi)
        Observable<BaseResult<PlaceBean>>getPlaceByImei(@Field("imei") String imei);

    }

    public interface PaymentService{
        @POST(DomainQueryChargeRules)
        @FormUrlEncoded
        Observable<BaseArrayResult<MonthlyPrice>> queryChargeRules(@Field("parkId") String parkId);

        /**
         * payType and totalPrice are primitives sent via their string forms, e.g. 12.5f becomes
         * totalPrice=12.5 and 30f becomes totalPrice=30.0. Both are therefore always present.
         */
        @POST(DomainAddMonthlyOrder)
        @FormUrlEncoded
        Observable<BaseResult<String>> addMonthlyOrder(@Field("customerId") String customerId,
                                                       @Field("plateNo") String plateNo,
                                                       @Field("parkId") String parkId,
                                                       @Field("openId") String openId,
                                                       @Field("payType") int payType,
                                                       @Field("totalPrice") float totalPrice,
                                                       @Field("startTime") String startTime,
                                                       @Field("duration") String duration);

        /**
         * Identical request to addMonthlyOrder, parsed as BaseResult<WxPayBean>.
         */
        @POST(DomainAddMonthlyOrder)
        @FormUrlEncoded
        Observable<BaseResult<WxPayBean>> addMonthlyOrderWx(@Field("customerId") String customerId,
                                                            @Field("plateNo") String plateNo,
                                                            @Field("parkId") String parkId,
                                                            @Field("openId") String openId,
                                                            @Field("payType") int payType,
                                                            @Field("totalPrice") float totalPrice,
                                                            @Field("startTime") String startTime,
                                                            @Field("duration") String duration);

        @POST(DomainGetAllCarports)
        Observable<BaseArrayResult<ParkItem>> getAllPark();

        /**
         * Returns a flat list of MonthlyPayment, not a PageResult.
         */
        @POST(DomainGetMonthlyOrders)
        @FormUrlEncoded
        Observable<BaseArrayResult<MonthlyPayment>> getMonthlyOrders(@Field("customerId") String customerId);

        /**
         * Same eight fields as addMonthlyOrder in the same order, plus monthlyOrderId last to name
         * the order being renewed.
         */
        @POST(DomainModMonthlyOrder)
        @FormUrlEncoded
        Observable<BaseResult<String>> modMonthlyOrder(@Field("customerId") String customerId,
                                                       @Field("plateNo") String plateNo,
                                                       @Field("parkId") String parkId,
                                                       @Field("openId") String openId,
                                                       @Field("payType") int payType,
                                                       @Field("totalPrice") float totalPrice,
                                                       @Field("startTime") String startTime,
                                                       @Field("duration") String duration,
                                                       @Field("monthlyOrderId") String monthlyOrderId);

        /**
         * Identical request to modMonthlyOrder, parsed as BaseResult<WxPayBean>.
         */
        @POST(DomainModMonthlyOrder)
        @FormUrlEncoded
        Observable<BaseResult<WxPayBean>> modMonthlyOrderWx(@Field("customerId") String customerId,
                                                            @Field("plateNo") String plateNo,
                                                            @Field("parkId") String parkId,
                                                            @Field("openId") String openId,
                                                            @Field("payType") int payType,
                                                            @Field("totalPrice") float totalPrice,
                                                            @Field("startTime") String startTime,
                                                            @Field("duration") String duration,
                                                            @Field("monthlyOrderId") String monthlyOrderId);
    }
}
