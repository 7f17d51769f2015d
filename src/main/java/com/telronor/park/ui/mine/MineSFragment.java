/*
 * Builds the personal home tab: it inflates a data-binding layout, sets each row to open another
 * screen through goActivity, and shows the stored phone as the user name. Sign-out first asks for
 * confirmation. It then writes empty strings over the customer id, phone, password and open id in
 * the user-info shared preferences, opens the password login screen and finishes the host
 * activity. The view comes from onCreateView rather than from setLayoutResourceID, and the
 * initView, initData and initEvent hooks are empty.
 */
package com.telronor.park.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telronor.park.App;
import com.telronor.park.base.BaseHomeFragment;
import com.telronor.park.databinding.FragmentMineSBinding;
import com.telronor.park.ui.car.CarManageActivity;
import com.telronor.park.ui.carport.CarPortActivity;
import com.telronor.park.ui.coupon.CouponHomeActivity;
import com.telronor.park.ui.lock.LockManageActivity;
import com.telronor.park.ui.login.LoginByPwdActivity;
import com.telronor.park.ui.order.OrderActivity;
import com.telronor.park.ui.wallet.NewWalletActivity;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;

public class MineSFragment extends BaseHomeFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private FragmentMineSBinding binding;

    /**
     * The two strings travel in the arguments Bundle, which the fragment keeps when it is
     * re-created; onCreate reads them back from there.
     */
    public static MineSFragment newInstance(String param1, String param2) {
        MineSFragment fragment = new MineSFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with its constructor rather than
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMineSBinding.inflate(inflater,container,false);
        // init reads binding, so it must come after inflate; it runs on each onCreateView, so the
        // listeners are set again whenever the view is rebuilt.
        init();
        return binding.getRoot();
    }

    private void init() {

        binding.llGoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                       我的车辆列表
                Bundle bundle = new Bundle();
                // Puts true under CarManageActivity.IS_FROM_MINE_FLAG so that screen can tell it
                // was opened from this page.
                bundle.putBoolean(CarManageActivity.IS_FROM_MINE_FLAG,true);
                goActivity(CarManageActivity.class, bundle);
            }
        });

        binding.llGoLockControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                锁控制
                goActivity(LockControlActivity.class);
            }
        });

        binding.llGoMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                消息
                goActivity(MsgActivity.class);
            }
        });

        binding.llGoCarport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                车位管理
                goActivity(CarPortActivity.class);
            }
        });

        binding.llGoLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                地锁管理
                goActivity(LockManageActivity.class);
            }
        });

        binding.llGoRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                订单记录
                goActivity(OrderActivity.class);
            }
        });

        binding.llGoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                我的钱包
                goActivity(NewWalletActivity.class);
            }
        });

        binding.llGoCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                我的优惠券
                goActivity(CouponHomeActivity.class);
            }
        });

        binding.llGoFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                    意见反馈
                goActivity(FeedBackActivity.class);
            }
        });


        binding.llGoAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                        关于我们
                goActivity(AboutUsActivity.class);
            }
        });

        binding.llSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                        注销
                CustomerDialogUtils.showNormalDialog(getContext(), "", "确认退出?", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
//                        清除本地内存
                        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO);
                        // Each key is overwritten with an empty string rather than removed.
                        sharedPreferencesHelper.put(UserInfoKey.KEY_CUSTOMER_ID, "");
                        sharedPreferencesHelper.put(UserInfoKey.KEY_PHONE, "");
                        sharedPreferencesHelper.put(UserInfoKey.KEY_PWD, "");
                        sharedPreferencesHelper.put(UserInfoKey.KEY_OPENI_ID, "");
//                      跳转到登录
                        goActivity(LoginByPwdActivity.class);
                        // Finishing the host takes it off the back stack, so Back from the login
                        // screen does not return to this page.
                        getActivity().finish();
                    }
                }, "", null);
            }
        });

        // Concatenating with an empty string turns whatever getPhone returns into text; a null
        // value would show as "null".
        binding.tvUserName.setText("" + App.getInstance().getPhone());
    }

    @Override
    protected int setLayoutResourceID() {
        // Returns 0 because the layout comes from the binding inflated in onCreateView.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
