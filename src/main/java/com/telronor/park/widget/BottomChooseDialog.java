/*
 * Bottom-anchored AlertDialog that lists ChooseItem titles and reports the tapped item to an
 * OnChooseListener. The constructor inflates the data-bound frame, wires the cancel button to
 * dimiss and creates the dialog. setChooseItems then fills the item container, and show displays
 * the dialog. setChooseItems can be called again to replace the rows. The listener is read only at
 * tap time, so it may be set before or after the items.
 */
package com.telronor.park.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.telronor.park.R;
import com.telronor.park.databinding.LayoutBotoomChooseDialogBinding;
import com.telronor.park.databinding.LayoutDialogChoosingItemBinding;

import java.util.ArrayList;

/**
 *  底部的弹出框
 */

public class BottomChooseDialog<T extends ChooseItem> implements CompoundButton.OnCheckedChangeListener {


    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    private LayoutBotoomChooseDialogBinding botoomChooseDialogBinding;

    /**
     * Collects every row binding that setChooseItems creates.
     */
    private ArrayList<LayoutDialogChoosingItemBinding> bindings = new ArrayList<>();

    public BottomChooseDialog(Context context, String title){
        builder = new AlertDialog.Builder(context);
        LayoutInflater   inflater = LayoutInflater.from(context);
        this.botoomChooseDialogBinding = DataBindingUtil.inflate(inflater, R.layout.layout_botoom_choose_dialog,null,false);
        botoomChooseDialogBinding.title.setText(title);
        botoomChooseDialogBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
            }
        });
        builder.setView(this.botoomChooseDialogBinding.getRoot());
        this.alertDialog = builder.create();
        // Window attributes are applied to the created dialog before it is shown, pinning it to
        // the bottom at full width and content height.
        Window window = this.alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setChooseItems(Context context,  final T... chooseItems){
        // Clearing the container first means each call shows only the items passed to that call.
        this.botoomChooseDialogBinding.itemContainer.removeAllViews();
        for(final ChooseItem chooseItem:chooseItems){
            // The row is inflated against the container for layout params but not attached;
            // addView below attaches it.
            LayoutDialogChoosingItemBinding itemBinding = LayoutDialogChoosingItemBinding.inflate(LayoutInflater.from(context),
                    botoomChooseDialogBinding.itemContainer,false);
            itemBinding.itemName.setText(chooseItem.getTitle());
            bindings.add(itemBinding);
            itemBinding.flItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing and the dialog stays open;
                    // otherwise the dialog closes after onChoose returns.
                    if(onChooseListener!=null){
                        onChooseListener.onChoose(chooseItem);
                        alertDialog.dismiss();
                    }
                }
            });
            botoomChooseDialogBinding.itemContainer.addView(itemBinding.getRoot());
        }
    }


    public void show(){
        if(alertDialog!=null){
            alertDialog.show();
        }
    }

    public void dimiss(){
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private OnChooseListener onChooseListener ;

    public void setOnChooseListener(OnChooseListener onChooseListener){
        this.onChooseListener = onChooseListener;
    }

    /**
     * T lets a caller receive its own item type in onChoose; the dialog passes back the same
     * object it was given in setChooseItems.
     */
    public interface OnChooseListener<T extends ChooseItem>{

        public void onChoose(T t);
    }
}
