/*
 * Turns each after-sale record in the inherited items list into a row showing the shop, the
 * product's image, name and attributes, a line chosen by service type and a status line chosen by
 * service status. createItemView inflates a row only when no recycled view is offered and caches
 * its child views in a holder kept as the view's tag. It then calls bindData to fill the views and
 * bindDetailClick to link the details text to the detail screen for that record's service id.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.activity.ReplenishmentDetailActivity;
import com.zalrotix.jyshop.ui.mine.bean.response.AfterSaleRecordRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;

/**
 * ファイル名：AfterSaleRecordAdapter.java
 * 内容：售后记录Adapter。
 */
public class AfterSaleRecordAdapter extends BaseListAdapter<AfterSaleRecordRes> {

	/**
	 * context and items are inherited from BaseListAdapter, and this adapter keeps no state of its
	 * own.
	 */
	public AfterSaleRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		AfterSaleViewHolder holder;
		// A null convertView means there is nothing to recycle, so the layout is inflated and its
		// lookups are cached once; a recycled row reuses the holder from its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_aftersalerecord, null);
			holder = new AfterSaleViewHolder();
			holder.seeDetailsText = (TextView) convertView.findViewById(R.id.aftersalerecord_tv_seedetails);
			holder.resultText = (TextView) convertView.findViewById(R.id.aftersalerecord_tv_resultlogo);
			holder.goodsNameText = (TextView) convertView.findViewById(R.id.aftersale_tv_goodsName);
			holder.goodsStyleText = (TextView) convertView.findViewById(R.id.aftersale_tv_goodsStyle);
			holder.amountText = (TextView) convertView.findViewById(R.id.aftersale_tv_amountMoney);
			holder.storeNameText = (TextView) convertView.findViewById(R.id.aftersale_store_name);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.aftersale_image_goods_photos);
			holder.resultImage = (ImageView) convertView.findViewById(R.id.aftersalerecord_image_resultlogo);
			convertView.setTag(holder);
		} else {
			holder = (AfterSaleViewHolder) convertView.getTag();
		}

		bindData(holder, position);
		bindDetailClick(holder.seeDetailsText, position);
		return convertView;
	}

	//利用ViewHolder加载数据
	public class AfterSaleViewHolder{
		private ImageView resultImage;
		private ImageView goodsImage;
		private TextView resultText;
		private TextView goodsNameText;
		private TextView goodsStyleText;
		private TextView amountText;
		private TextView seeDetailsText;
		private TextView storeNameText;

	}


	private void bindData(AfterSaleViewHolder holder, final int position) {
		// The refund label is written first, so a service type outside 0 to 3 still shows it.
		// Types 0 and 2 keep that label, type 1 shows the returned amount, and type 3 replaces the
		// amount with the reissued product's name; for example, type 3 with a product named X
		// shows "补货商品:X".
		holder.amountText.setText("退款金额:¥" + items.get(position).getAmount());
		switch (items.get(position).getServiceType()) {
			case 0:
				holder.amountText.setText("退款金额:¥" + items.get(position).getAmount());
				break;
			case 1:
				holder.amountText.setText("退货金额:¥" + items.get(position).getAmount());
				break;
			case 2:
				holder.amountText.setText("退款金额:¥" + items.get(position).getAmount());
				break;
			case 3:
				holder.amountText.setText("补货商品:" + items.get(position).getReissueProduct().getName());
				break;
		}
		// Only status 0 (pending) and status 1 (processed) set the result text, so any other
		// status leaves whatever text the recycled row last showed.
		switch (items.get(position).getServiceStatus()) {
			case 0:
				holder.resultText.setText("申请待处理");
				break;
			case 1:
				holder.resultText.setText("申请已处理");
				break;
		}

		holder.storeNameText.setText(items.get(position).getShopName());
		// getProduct() is used for every row, whatever the service type, so each record needs it.
		// Its name is held as an Object, which Gson fills with the JSON string.
		holder.goodsNameText.setText((CharSequence) items.get(position).getProduct().getName());
		// Quantity, colour and size are joined into one line; for example, 2, red and L give "数量:2
		// 颜色:red 尺寸:L".
		String goodsAttribute = "数量:" + items.get(position).getProduct().getBuyNumber() +
				" 颜色:" + items.get(position).getProduct().getColorName() +
				" 尺寸:" + items.get(position).getProduct().getSizeName();
		holder.goodsStyleText.setText(goodsAttribute);
		Picasso.with(context).load(items.get(position).getProduct().getPicImg()).placeholder(R.mipmap.default_squ).into(holder.goodsImage);
	}

	/**
	 * A new listener is set on every bind, so the captured position always matches the row that
	 * the recycled view now shows.
	 */
	private void bindDetailClick(View view, final int position) {
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				switch(v.getId()){
					case R.id.aftersalerecord_tv_seedetails:
						// NEW_TASK is added because the adapter's context is not known to be an
						// Activity, and starting an activity from a non-Activity context needs
						// that flag. The detail screen receives the record's service id under
						// "id".
						Intent intent = new Intent(context,ReplenishmentDetailActivity.class);
						intent.putExtra("id", items.get(position).getServiceId());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						break;
				}
			}
		});
	}
}
