/*
 * Shows the signed-in customer's parking locks in a paged pull-to-refresh list and routes each row
 * action to a view-model call, another screen or a share dialog. LockViewModel requests run
 * asynchronously, and their results come back through observed LiveData, which refills the
 * adapter, shows tips, or opens result dialogs. Sharing goes through four dialogs built once in
 * initDialog: a duration chooser, a password result, a phone-number input for permanent shares,
 * and a QR-code result. actionLock and duration are set by the row and chooser callbacks and read
 * later by the dialog buttons. ContextAction callbacks drive the progress dialog, refresh and
 * closing of the screen.
 */
package com.telronor.park.ui.lock;

import android.Manifest;
import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityLockManageBinding;
import com.telronor.park.databinding.LayoutShareInputAllwaysBinding;
import com.telronor.park.databinding.LayoutShareResultAllwaysBinding;
import com.telronor.park.databinding.LayoutShareResultBinding;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.PhoneBean;
import com.telronor.park.model.beans.ShareLockResult;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.model.vm.LockViewModel;
import com.telronor.park.widget.ConfirmDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Implements ContextAction.handler so that the view model's action LiveData can call back into
 * onShowLoading, onHideLoading, onFinish and onReFresh.
 */
public class LockManageActivity extends BaseDBActivity<ActivityLockManageBinding> implements ContextAction.handler {
    /**
     * 1-based page most recently requested; reset to 1 on refresh and raised by one on each
     * load-more.
     */
    private int mPageIndex = 1;
    /**
     * Upper bound for load-more: with the value 2, a load-more from page 1 requests page 2, after
     * which mPageIndex < totalPageIndex fails and pulling up does nothing.
     */
    private int totalPageIndex = 2;
    private LockViewModel lockViewModel;
    private LockAdapter lockAdapter;
    private PtrClassicDefaultFooter footer;
    private PtrClassicDefaultHeader header;
    /**
     * Labels in the chooser; their positions 0 to 3 must stay in step with the switch in
     * initDialog that turns a position into hours.
     */
    private String[] shareType = new String[]{"2小时", "5小时", "8小时", "永久有效"};
    /**
     * Share length in hours, or -1 for a permanent share; starts at 2 to match the chooser's
     * preselected first item.
     */
    private int duration = 2;
    /**
     * Lock of the row whose share button was pressed last; the chooser and phone-input buttons
     * read it, so it must be set before showDialog runs.
     */
    private Lock actionLock;
    private AlertDialog dialogChoose;
    private AlertDialog dialogResult;
    private AlertDialog dialogInputPhone;
    private AlertDialog dialogResultAllways;
    private LayoutShareResultBinding shareResultBinding;
    private LayoutShareInputAllwaysBinding shareInputAlwaysBinding;
    private ShareInputAdapter shareInputAdapter;

    @Override
    protected ActivityLockManageBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_lock_manage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter gets the customer id so it can tell rows apart per customer; the list is
        // filled later by the locks observer.
        lockAdapter = new LockAdapter(getCustomerId());
        binding.recyclerView.setAdapter(lockAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.llParkingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActitity(AddLockActivity.class);
            }
        });
        // The view model must exist before the pull handler and the observers below use it, and
        // before initData issues the first request.
        lockViewModel = ViewModelProviders.of(this).get(LockViewModel.class);
        header = new PtrClassicDefaultHeader(context);
        footer = new PtrClassicDefaultFooter(context);
        binding.ptrRefresh.setHeaderView(header);
        binding.ptrRefresh.addPtrUIHandler(header);
        binding.ptrRefresh.setFooterView(footer);
        binding.ptrRefresh.addPtrUIHandler(footer);
        binding.ptrRefresh.setPinContent(false);
        binding.ptrRefresh.disableWhenHorizontalMove(true);
        // Pull-down restarts from page 1 and pull-up fetches the next page; both append into or
        // replace the adapter only when the locks LiveData fires.
        binding.ptrRefresh.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is allowed only when the list is scrolled to its end and a further
                // page is within totalPageIndex.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) && mPageIndex < totalPageIndex;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPageIndex += 1;
                lockViewModel.requestLocks(getCustomerId(), mPageIndex);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndex = 1;
                // The adapter is emptied before page 1 is requested, so stale rows do not stay
                // mixed with the fresh first page.
                lockAdapter.clear();
                lockViewModel.requestLocks(getCustomerId(), mPageIndex);
            }
        });
        lockViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
                if (contextAction != null) {
                    // Forwards the action code to ContextAction.handle, which calls the matching
                    // handler method on this activity.
                    ContextAction.handle(contextAction.getAction(), LockManageActivity.this);
                }
            }
        });
        lockViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showSnack(s);
            }
        });
        lockViewModel.getLocks().observe(this, new Observer<ArrayList<Lock>>() {
            @Override
            public void onChanged(@Nullable ArrayList<Lock> locks) {
                lockAdapter.setDatas(locks);
            }
        });
        lockAdapter.setOnLockActionListener(new LockAdapter.OnLockActionListener() {
            @Override
            public void onDel(Lock lock) {
                // Asks for confirmation first; the delete request is sent only if the lock has no
                // parking place bound (null or empty placeId), otherwise a snackbar refuses.
                new ConfirmDialog(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (lock.getPlaceId() != null && !lock.getPlaceId().isEmpty()) {
                            showSnack("该锁以绑定车位,不能删除");
                        } else {
                            lockViewModel.delLock(getCustomerId(), lock.getImei());
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show("是否删除");
            }

            @Override
            public void onShare(Lock lock) {
                // Remembered here because the chooser and phone-input dialogs are shared across
                // rows and need to know which lock to share.
                actionLock = lock;
                showDialog();
            }

            @Override
            public void onNotify(Lock lock) {
                Intent intent = new Intent(LockManageActivity.this, AddLockActivity.class);
                intent.putExtra(AddLockActivity.PARAM_LOCK, lock);
                startActivity(intent);
            }

            @Override
            public void onBind(Lock lock) {
                Intent intent = new Intent(LockManageActivity.this, BindCarportActivity.class);
                intent.putExtra(BindCarportActivity.PARAM_IMEI_NUMBER, lock.getImei());
                startActivity(intent);
            }

            @Override
            public void onOpen(Lock lock) {
                // Opening and closing use the app-wide phone number plus the lock's IMEI; the
                // outcome arrives through the view model's tips and action LiveData.
                lockViewModel.openLock(App.getInstance().getPhone(), lock.getImei());
            }

            @Override
            public void onClose(Lock lock) {
                lockViewModel.closeLock(App.getInstance().getPhone(), lock.getImei());
            }

            @Override
            public void onShowQrCode(Lock lock) {
                // Shows the QR-code dialog directly, without a share request; the tip text in it
                // keeps whatever the last permanent share set.
                dialogResultAllways.show();
            }

            @Override
            public void onPublish(Lock lock) {
                // Publishing needs a bound place, so both the IMEI and the place id are passed on;
                // without a place the user is told to bind one first.
                if (lock.getPlaceId() != null && !lock.getPlaceId().isEmpty()) {
                    Intent intent = new Intent(LockManageActivity.this, PublishLockActivity.class);
                    intent.putExtra(PublishLockActivity.PARAM_IMEI_NUMBER, lock.getImei());
                    intent.putExtra(PublishLockActivity.PARAM_PLACE_ID, lock.getPlaceId());
                    startActivity(intent);
                } else {
                    showSnack("请先绑定车位");
                }

            }

            @Override
            public void onShowPublish(Lock lock) {
                Intent intent = new Intent(LockManageActivity.this, PublishDetailActivity.class);
                intent.putExtra(PublishDetailActivity.PARAM_IMEI_NUMBER, lock.getImei());
                startActivity(intent);
            }
        });
        // Must run after lockViewModel is assigned, since initDialog registers observers on its
        // LiveData.
        initDialog();
    }

    @Override
    protected void initData() {
        // Loads the first page; mPageIndex is still 1 here.
        lockViewModel.requestLocks(getCustomerId(), mPageIndex);
    }

    /**
     * Builds all four share dialogs once and registers the observers that open the result dialogs;
     * showDialog only resets their contents before reuse.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择车位锁分享有效期限");
        // Position to hours: 0 gives 2, 1 gives 5, 2 gives 8, and 3 gives -1 for permanent.
        // Because the dialog is reused, the checked item and duration both carry over to the next
        // share.
        builder.setSingleChoiceItems(shareType, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        duration = 2;
                        break;
                    case 1:
                        duration = 5;
                        break;
                    case 2:
                        duration = 8;
                        break;
                    case 3:
                        duration = -1;
                        break;
                    default:
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (dialogResult == null) {
                    return;
                }
                // A timed share goes straight to the server and its result opens dialogResult
                // through the shareResult observer; a permanent share first collects phone
                // numbers.
                if (duration != -1) {
                    lockViewModel.shareLock(duration, actionLock.getImei());
                } else {
                    dialogInputPhone.show();
                    // let the phone inputs inside the dialog bring up the soft keyboard
                    if (dialogInputPhone.getWindow() != null) {
                        dialogInputPhone.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    }
                }
            }
        });
        dialogChoose = builder.create();

        AlertDialog.Builder builderResult = new AlertDialog.Builder(context);
        shareResultBinding = LayoutShareResultBinding.inflate(LayoutInflater.from(context));
        // Fires once the timed share request answers; the binding fills the URL and password
        // fields before the dialog is shown.
        lockViewModel.getShareResult().observe(this, new Observer<ShareLockResult>() {
            @Override
            public void onChanged(@Nullable ShareLockResult shareLockResult) {
                if (shareLockResult != null) {
                    shareResultBinding.setResult(shareLockResult);
                    dialogResult.show();
                }
            }
        });
        builderResult.setView(shareResultBinding.getRoot());
        builderResult.setNegativeButton("完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderResult.setPositiveButton("复制链接及密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Copies the text currently in the two result fields as one line with an address
                // label and a password label.
                copy("地址：" + shareResultBinding.tvUrl.getText() + " 密码：" + shareResultBinding.tvPwd.getText(), context);
                showSnack("已复制到剪切板");
            }
        });
        dialogResult = builderResult.create();

        AlertDialog.Builder builderInputPhone = new AlertDialog.Builder(context);
        builderInputPhone.setTitle("添加使用人手机号码");
        shareInputAlwaysBinding = LayoutShareInputAllwaysBinding.inflate(LayoutInflater.from(context));
        shareInputAlwaysBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        shareInputAlwaysBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        builderInputPhone.setView(shareInputAlwaysBinding.getRoot());
        shareInputAdapter = new ShareInputAdapter(context, shareInputAlwaysBinding.recyclerView);
        shareInputAlwaysBinding.recyclerView.setAdapter(shareInputAdapter);
        builderInputPhone.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The listener is left null here and attached in onShow, because AlertDialog's own button
        // handler always dismisses the dialog, and this dialog must stay open when no phone is
        // entered.
        builderInputPhone.setPositiveButton("下一步", null);
        dialogInputPhone = builderInputPhone.create();
        dialogInputPhone.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the button only once the dialog has been shown, which is why
                // this wiring lives in the show listener.
                Button button = dialogInputPhone.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With at least one phone, duplicates are dropped in order and the
                        // permanent share is sent; with none, the tip is shown and the dialog
                        // stays open.
                        List<String> list = shareInputAdapter.getPhones();
                        if (list.size() > 0) {
                            dialogInputPhone.dismiss();
                            lockViewModel.shareLockAlways(removeStringListDupli(list), actionLock.getImei());
                        } else {
                            shareInputAlwaysBinding.tvTips.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        AlertDialog.Builder builderResultAllways = new AlertDialog.Builder(context);
        LayoutShareResultAllwaysBinding resultAllwaysBinding = LayoutShareResultAllwaysBinding.inflate(LayoutInflater.from(context));
        resultAllwaysBinding.tvSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write permission it asks for both storage permissions under request code
                // 101, and the save happens in onRequestPermissionsResult; the dialog is dismissed
                // in either case.
                if (ContextCompat.checkSelfPermission(LockManageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LockManageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                } else {
                    saveImageToGallery(context, BitmapFactory.decodeResource(getResources(), R.drawable.qrcodeshare));
                    showSnack("已保存");
                }
                dialogResultAllways.dismiss();
            }
        });
        builderResultAllways.setView(resultAllwaysBinding.getRoot());
        builderResultAllways.setPositiveButton("完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogResultAllways = builderResultAllways.create();
        // On a success code the QR dialog opens with a tip built from the result value; on failure
        // the server message is shown as a toast.
        lockViewModel.getShareResultAllways().observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(@Nullable BaseResult<String> stringBaseResult) {
                if (stringBaseResult != null) {
                    if (stringBaseResult.isCodeSuccess()) {
                        dialogResultAllways.show();
                        resultAllwaysBinding.tvTips.setText("已分享" + stringBaseResult.getResult() + "位用户");
                    } else {
                        showToast(stringBaseResult.getMsg());
                    }
                }
            }
        });

        // Each window is null-checked before setting the animation style, since getWindow can
        // return null.
        if (dialogChoose.getWindow() != null) {
            dialogChoose.getWindow().setWindowAnimations(R.style.AnimateDialog);
        }
        if (dialogInputPhone.getWindow() != null) {
            dialogInputPhone.getWindow().setWindowAnimations(R.style.AnimateDialog);
        }
        if (dialogResult.getWindow() != null) {
            dialogResult.getWindow().setWindowAnimations(R.style.AnimateDialog);
        }
        if (dialogResultAllways.getWindow() != null) {
            dialogResultAllways.getWindow().setWindowAnimations(R.style.AnimateDialog);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; when it is granted, the bundled QR drawable is
        // decoded and saved.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImageToGallery(context, BitmapFactory.decodeResource(getResources(), R.drawable.qrcodeshare));
        } else {
            showSnack("无法保存二维码，请赋予文件读写权限");
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 60 into a fixed folder under the external storage
     * root and asks the media scanner to index it. Returns the compress result, or false on an
     * IOException.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "asionPark";
        File dir = new File(path);
        // Only the last path segment is created; mkdir's result is not checked, and a missing
        // folder shows up as an IOException when the stream is opened.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The millisecond timestamp gives each save its own file name, such as QrCode plus the
        // current milliseconds plus .jpg.
        String fileName = "QrCode" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        boolean saveOk;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            saveOk = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //最后通知图库更新
            Uri localUri = Uri.fromFile(file);
            // The scan broadcast is sent whenever the stream closes without an exception, even if
            // compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (saveOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prepares the shared dialogs for a new share: it clears the last URL and password, resets the
     * phone list to a single empty entry and hides the empty-input tip.
     */
    private void showDialog() {
        dialogChoose.show();
        shareResultBinding.tvUrl.setText("");
        shareResultBinding.tvPwd.setText("");
        shareInputAdapter.clear();
        shareInputAdapter.getmDatas().add(new PhoneBean());
        shareInputAlwaysBinding.tvTips.setVisibility(View.GONE);
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        return "车位锁管理";
    }

    @Override
    public void onShowLoading(String message) {
        // Any loading-state change also ends a pending pull-to-refresh or load-more, so the header
        // and footer do not keep spinning.
        showProgressDialog();
        binding.ptrRefresh.refreshComplete();
    }

    @Override
    public void onHideLoading(String message) {
        dimissProgressDialog();
        binding.ptrRefresh.refreshComplete();
    }

    @Override
    public void onFinish(String message) {
        finish();
    }

    @Override
    public void onReFresh(String message) {
        // Resets to page 1 without clearing the adapter; the locks observer then hands the new
        // data to setDatas.
        mPageIndex = 1;
        lockViewModel.requestLocks(getCustomerId(), mPageIndex);
    }

    /**
     * Both calls set the primary clip, so the second one wins: the clipboard ends up holding the
     * untrimmed content under the label pwd.
     */
    public static void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        ClipData myClip = ClipData.newPlainText("pwd", content);
        cmb.setPrimaryClip(myClip);
    }

    /**
     * Dedupes in place through a LinkedHashSet, keeping first occurrences in order: [a, b, a]
     * becomes [a, b]. The list passed in is modified and returned, so it must be mutable.
     */
    public List<String> removeStringListDupli(List<String> list) {
        LinkedHashSet<String> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
