/*
 * Keeps an editable list of phone-number rows, starting with one blank row and capped at five. A
 * footer view below the rows adds a blank row on tap and hides itself once five exist. Each row's
 * delete icon removes that row while more than one remains, and shows the footer again below five.
 * getPhones later collects the non-blank numbers from the same list that backs the rows.
 */
package com.telronor.park.ui.lock;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telronor.park.R;
import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.databinding.LayoutItemShareInputItemBinding;
import com.telronor.park.model.beans.PhoneBean;

import java.util.ArrayList;
import java.util.List;

public class ShareInputAdapter extends BaseRecyclerAdapter<PhoneBean> {

    public ShareInputAdapter(Context context, RecyclerView parent) {
        // Seeds one blank row so the list never opens empty; the delete handler also refuses to go
        // below one row.
        getmDatas().add(new PhoneBean());
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_share_input_footer, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with four rows, a tap adds the fifth at index 4, scrolls to it, then
                // hides the footer, so no sixth row can be added.
                if (getmDatas().size() < 5) {
                    getmDatas().add(new PhoneBean());
                    notifyItemInserted(getmDatas().size() - 1);
                    parent.scrollToPosition(getmDatas().size() - 1);
                    if(getmDatas().size() == 5){
                        getmFooterView().setVisibility(View.GONE);
                    }
                }
            }
        });

        setFooterView(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new PhoneViewHolder(LayoutItemShareInputItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int realPosition, PhoneBean data) {
        if(viewHolder instanceof PhoneViewHolder){
            //设置值
            ((PhoneViewHolder)viewHolder).binding.setPhone(data);

            ((PhoneViewHolder)viewHolder).binding.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The size check keeps at least one row; tapping delete on the only row leaves
                    // it in place.
                    if(getmDatas().size()>1) {
                        getmDatas().remove(viewHolder.getAdapterPosition());
                        notifyItemRemoved(viewHolder.getAdapterPosition());
                    }
                    // Runs after any removal, so going from five rows to four makes the footer
                    // reachable again.
                    if(getmDatas().size() < 5){
                        getmFooterView().setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public List<String> getPhones(){
        List<String> phones = new ArrayList<>();
        for (PhoneBean phoneBean: getmDatas()) {
            // Rows whose number is empty or only whitespace are skipped; kept numbers are added
            // untrimmed.
            if(!phoneBean.getPhoneNum().trim().isEmpty()){
                phones.add(phoneBean.getPhoneNum());
            }
        }
        return phones;
    }

    public class PhoneViewHolder extends BaseRecyclerAdapter<PhoneBean>.Holder{
        LayoutItemShareInputItemBinding binding;

        public PhoneViewHolder(LayoutItemShareInputItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
