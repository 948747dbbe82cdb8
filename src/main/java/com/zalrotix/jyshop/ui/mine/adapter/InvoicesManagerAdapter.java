/*
 * Lists the user's saved invoice headers in a RecyclerView and handles set-default, edit and
 * delete for each row. bindItemViewHolder first wires the click handlers for the row's position,
 * then fills the row through bindData. Set-default and delete send an UpDataInvoicesReq carrying
 * the invoice id through HttpHelper. On a successful response they change items in place and
 * refresh the whole list. A network error shows a toast and leaves items unchanged. Edit has the
 * host activity start SetInvoicesActivity for a result and passes the item itself.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.activity.SetInvoicesActivity;
import com.zalrotix.jyshop.ui.mine.bean.request.UpDataInvoicesReq;
import com.zalrotix.jyshop.ui.mine.bean.response.InvoicesRes;
import com.zalrotix.wzluelib.base.CommonRecyclerAdapter;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.io.Serializable;

import okhttp3.Call;

/**
 * 发票管理显示
 */

public class InvoicesManagerAdapter extends CommonRecyclerAdapter<InvoicesRes> {

    /**
     * Kept separately from the inherited context because startActivityForResult has to be called
     * on an Activity for the result to come back to it.
     */
    private Activity activity;
    /**
     * Fixed at construction. Only the value 1 changes anything: it hides edit and delete in
     * bindData.
     */
    private int viewMode; //1 为选择发票模式  0位按钮都显示


    public InvoicesManagerAdapter(Context context, Activity activity, int viewmode) {
        super(context);
        this.activity = activity;
        this.viewMode = viewmode;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent here.
        return new MyViewHolder(inflater.inflate(R.layout.activity_invoces_manage_item, parent,false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        // Handlers are bound again on every bind, so a recycled holder acts on the position it
        // currently shows.
        bindClickListeners(holder,holder.setDefaultImageView,holder.editText,holder.deleteText,position);

        bindData(holder,position);


    }

    /**
     * 绑定常用的发票点击事件
     */
    private void bindClickListeners(final MyViewHolder holder, View setDefaultImageView, View editText, View deleteText, final int position) {

        setDefaultImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is passed along so the tapped row's image can change as soon as the
                // server confirms.
                updateDefaultInvoice(holder,items.get(position).getInvoiceId(),position);
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built with the application context, but it is started through
                // activity so that the result returns there.
                Intent intent = new Intent(JyApplication.getInstance(),SetInvoicesActivity.class);
                intent.putExtra("state",1);
                // The item is sent as a Serializable extra, so InvoicesRes has to implement
                // Serializable or this cast throws.
                intent.putExtra("InvoicesRes",(Serializable) items.get(position));

                // Request code 1106: the manager reloads when the edit screen returns.
                activity.startActivityForResult(intent, 1106);


            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteInvoice(items.get(position).getInvoiceId(),position);

            }
        });



    }


    /**
     * Builds the header label from the invoice type. Type 0 gives "发票抬头:个人", a "姓名:" name and a
     * hidden taxpayer number. Type 1 gives "发票抬头:公司". Any other type gives the bare "发票抬头:". Types
     * other than 0 then get the "单位名称:" name label below.
     */
    public void bindData(MyViewHolder holder, int position){

        String inviceTitle = "";
        // A recycled row may come from a type 0 row, which hid the number.
        holder.taxpayerIdentificationNumber.setVisibility(View.VISIBLE);
        switch (items.get(position).getInvoiceType()){
            case 0:
                inviceTitle = "发票抬头:"+"个人";
                holder.companyOrPersonName.setText("姓名:"+items.get(position).getInvoiceTitle());
                holder.taxpayerIdentificationNumber.setVisibility(View.GONE);
                break;
            case 1:
                inviceTitle = "发票抬头:"+"公司";
                break;
            default:
                inviceTitle = "发票抬头:";
                break;
        }

        holder.inviceTitle.setText(inviceTitle);
        // Type 0 has already set its name line in the switch, so only the other types get the
        // company-name label here.
        if (items.get(position).getInvoiceType() != 0) {
            holder.companyOrPersonName.setText("单位名称:"+items.get(position).getInvoiceTitle());
        }
        // The number text is set even when the view is hidden, so the view never keeps text from
        // the row it showed before.
        holder.taxpayerIdentificationNumber.setText("纳税人识别号:"+items.get(position).getTaxpayerNumber());

        // A flag of 1 shows the default badge and the selected image. Otherwise the badge becomes
        // INVISIBLE rather than GONE, so it still takes its space and the row layout stays the
        // same.
        if (items.get(position).getDefaultFlag() == 1){  //是否是默认的

            holder.defaultInvoice.setVisibility(View.VISIBLE);
            holder.setDefaultImageView.setBackgroundResource(R.mipmap.select);
        } else {
            holder.defaultInvoice.setVisibility(View.INVISIBLE);
            holder.setDefaultImageView.setBackgroundResource(R.drawable.bg_select);

        }

        // Only hides and never shows again. That is enough because viewMode cannot change after
        // construction, so rows in one adapter always agree.
        if (viewMode ==1){  //设置模式为选择模式
            holder.editText.setVisibility(View.GONE);
            holder.deleteText.setVisibility(View.GONE);

        }


    }

    /**
     * 修改默认的发票
     */
    private void updateDefaultInvoice(final MyViewHolder holder,String invoiceId,final int position) {

        // Only the invoice id is filled in. Which address the request goes to is left to
        // UpDataInvoicesReq.
        UpDataInvoicesReq res = new UpDataInvoicesReq();
        res.invoiceId = invoiceId;
        HttpHelper.get(res, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
               handleResponse((JsonStrResponse)response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context,R.string.error_network,Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(JsonStrResponse response,int id){
                // On success the tapped row becomes the only default. With three items and
                // position 1 tapped, the flags become 0, 1, 0. The direct background change
                // updates the tapped row at once, and notifyDataSetChanged rebinds every row so
                // the previous default loses its badge.
                if (response.isSuccess()){
                    holder.setDefaultImageView.setBackgroundResource(R.mipmap.select);

                    for (int i = 0 ; i<items.size() ; i++){

                        if (position == i){
                            items.get(position).setDefaultFlag(1);
                        } else {
                            items.get(i).setDefaultFlag(0);
                        }
                    }

                    notifyDataSetChanged();


                }
            }

        });

    }
    /**
     * 删除发票
     */
    private void deleteInvoice(String invoiceId,final int position) {

        UpDataInvoicesReq res = new UpDataInvoicesReq();
        res.invoiceId = invoiceId;
        // Setting url sends the same request type to the delete endpoint instead of its own
        // address.
        res.url = "http://api.store.example/api/ticketManger/deleteTicket";
        // The item is captured before the asynchronous call and removed as an object, so the entry
        // that was tapped is the one taken out even if positions have shifted by the time the
        // response arrives.
        final InvoicesRes item = items.get(position);
        HttpHelper.get(res, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse)response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context,R.string.error_network,Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(JsonStrResponse response,int id){
                // Only a successful response removes the item; an unsuccessful one leaves the list
                // as it was, with no message.
                if (response.isSuccess()){
                   items.remove(item);
                    notifyDataSetChanged();

                }
            }

        });


    }

    /**
     * The fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inviceTitle)
        TextView inviceTitle;
        @BindView(R.id.defaultInvoice)
        TextView defaultInvoice;
        @BindView(R.id.companyOrPersonName)
        TextView companyOrPersonName;
        @BindView(R.id.taxpayerIdentificationNumber)
        TextView taxpayerIdentificationNumber;
        @BindView(R.id.setDefaultImageView)
        ImageView setDefaultImageView;
        @BindView(R.id.editText)
        TextView editText;
        @BindView(R.id.deleteText)
        TextView deleteText;


        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the row view. A missing id fails here, when the
            // holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
