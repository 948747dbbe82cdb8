/*
 * Shows a user's bank cards as list rows: logo, bank name, last four digits and type, with the
 * manager label visible only on the checked card. Tapping a row returns that card as the
 * "backCardInfo" extra with RESULT_OK and finishes the host activity;
 * WithDrawActivity.onActivityResult reads that extra. Tapping delete asks for confirmation in a
 * NormalDialog, then passes the row position to OnCardUnbindListener, which does the actual
 * unbinding.
 */
package com.zalrotix.jyshop.ui.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.pay.bean.response.MyBackListRes;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.NormalDialog;
import com.zalrotix.wzluelib.base.BaseListAdapter;

import java.io.Serializable;

public class BankCardAdapter extends BaseListAdapter<MyBackListRes> {
    public OnCardUnbindListener cardUnbindListener;
    /**
     * The field initializer runs after the superclass constructor. It casts context to Activity,
     * so the adapter must be built with an Activity context.
     */
    private LoadingDialog loadingDialog = new LoadingDialog((Activity) context);

    private Activity activity;

    /**
     * activity is the screen that receives the result and is finished when a row is tapped.
     */
    public BankCardAdapter(Activity activity, Context context, OnCardUnbindListener listener) {
        super(context);
        this.cardUnbindListener = listener;
        this.activity = activity;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        View view = null;
        CardViewHolder holder = null;
        // New rows are inflated and their view lookups are cached in the tag; recycled rows reuse
        // that holder. Both paths rebind data and listeners, because a recycled row may have shown
        // another position.
        if (convertView == null) {
            view = inflater.inflate(R.layout.adapter_choosecard, null);
            holder = new CardViewHolder();
            holder.logo = (ImageView) view.findViewById(R.id.choosecard_image_banklogo);
            holder.bankName = (TextView) view.findViewById(R.id.choosecard_tv_bankname);
            holder.cardDetail = (TextView) view.findViewById(R.id.choosecard_tv_carddetail);
            holder.manager = (TextView) view.findViewById(R.id.choosecard_tv_manager);
            holder.deleteView = (TextView) view.findViewById(R.id.tv_delete);
            holder.cardLayout = (LinearLayout) view.findViewById(R.id.choose_card_linear);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CardViewHolder) view.getTag();
        }
        bindItem(holder, position);
        bindActions(holder.deleteView, holder.cardLayout, position);
        return view;
    }

    private void bindItem(CardViewHolder holder, int position) {
        if (items.get(position).isIschecked()) {
            holder.manager.setVisibility(View.VISIBLE);
        } else {
            holder.manager.setVisibility(View.GONE);
        }
        // Takes the last four characters of the card number, e.g. "6222001234" gives "1234". A
        // null bank type shows the fallback word instead.
        String phone = items.get(position).getBankCard()
                .substring(items.get(position).getBankCard().length() - 4, items.get(position).getBankCard().length());
        String bankTypeStr = "尾号 " + phone
                + " " + (items.get(position).getBankType() == null ? "暂无" : items.get(position).getBankType());
        holder.cardDetail.setText(bankTypeStr);
        holder.bankName.setText(items.get(position).getBankName());
        Picasso.with(context).load(items.get(position).getBankCode()).placeholder(R.mipmap.default_squ).into(holder.logo);
    }


    /**
     * Listeners are replaced on every bind, so the position they capture always matches the row
     * now shown.
     */
    private void bindActions(final View deleteView, LinearLayout cardLayout, final int position) {

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog dialog = new NormalDialog((Activity) context);
                dialog.setMessage("是否解绑此银行卡");
                dialog.setOkText("解绑");
                dialog.setListener(new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onOk(NormalDialog normalDialog) {
                        // Only the position is reported; removing the card and refreshing the list
                        // are left to the listener.
                        cardUnbindListener.onCardUnbind(position);
                        normalDialog.dismiss();
                    }

                    @Override
                    public void onCancel(NormalDialog normalDialog) {
                        normalDialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The cast requires MyBackListRes to be Serializable; otherwise it throws
                // ClassCastException.
                intent.putExtra("backCardInfo", (Serializable) items.get(position));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });

    }

    private class CardViewHolder {
        ImageView logo;
        TextView bankName;
        TextView cardDetail;
        TextView manager;
        TextView deleteView;
        LinearLayout cardLayout;
    }

    /**
     * Implemented by the host screen to act on a confirmed unbind for the given row position.
     */
    public interface OnCardUnbindListener {
        void onCardUnbind(int position);
    }

}
