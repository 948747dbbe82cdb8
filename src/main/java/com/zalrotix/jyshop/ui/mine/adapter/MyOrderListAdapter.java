/*
 * Feeds a ListView of a user's shop orders, one row per order, and turns taps on each row into
 * order actions. The caller passes the full order list and a tab code through updateOrders. Every
 * getCount and getItem call rebuilds the shared filteredOrders list for that tab, and row binding
 * and click handlers read orders by position from that rebuilt list. Each row is filled from the
 * order's products and custom values. Its status label, icons and two buttons are then set by tab,
 * or by the order's status code on the all-orders tab. Taps lead to payment, logistics,
 * evaluation, the seller's page, or a confirm dialog that sends a cancel, delete or
 * confirm-receipt request and, on success, drops the order and refreshes.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.response.CustomValue;
import com.zalrotix.jyshop.ui.mine.activity.LogisticsTrackingActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderDetailActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.bean.request.MyOrderDeleteReq;
import com.zalrotix.jyshop.ui.mine.bean.response.MyOrderRes;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.util.PayHelper;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.NormalDialog;
import com.zalrotix.jyshop.views.PayWaysDialog;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyOrderListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Tab code that picks the filter and button layout: 0 all orders, 1 status 1, 2 status 2 or 4,
	 * 3 status 6, 7 or 8, 4 status 11.
	 */
	private int currentTab=0;
	private LayoutInflater inflater;
	/**
	 * Source list as handed to updateOrders; it is the caller's list object, so the removals done
	 * after a successful request change that same list.
	 */
	private List<MyOrderRes> orders=new ArrayList<>();
	/**
	 * Rebuilt in place by getFilteredOrders on each getCount and getItem call; getView and every
	 * click handler index into it, so positions only match while it reflects the current tab.
	 */
	private List<MyOrderRes> filteredOrders=new ArrayList<>();
	private Activity activity;
	private LoadingDialog loadingDialog;
	/**
	 * Written by getStatusText and kept between calls; a status code with no case returns the
	 * label stored by the previous call.
	 */
	private String statusText;//订单状态
	private DecimalFormat priceFormat=new DecimalFormat("#0.00");;
	/**
	 * The context inflates rows and starts activities; the activity is handed to the dialogs and
	 * to the payment helpers.
	 */
	public MyOrderListAdapter(Context context,Activity activity){
		this.context=context;
		inflater=LayoutInflater.from(context);
		this.activity=activity;
	}
	/**
	 * Replaces the source list and tab together. notifyDataSetChanged makes the list view call
	 * getCount, which rebuilds filteredOrders before any row is bound.
	 */
	public void updateOrders(int currentTab,List<MyOrderRes> o){
		this.currentTab=currentTab;
		this.orders=o;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return getFilteredOrders(currentTab).size();
	}

	@Override
	public Object getItem(int position) {
		// Also rebuilds the filtered list, then returns the MyOrderRes at that position.
		return getFilteredOrders(currentTab).get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id changes when an order above it is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated with a null parent, so the item's root layout params are not applied from
			// the ListView.
			convertView=inflater.inflate(R.layout.fragment_myorder_item,null);
			holder.goodsImage=(ImageView)convertView.findViewById(R.id.goodImage);
			holder.storeName=(TextView)convertView.findViewById(R.id.storeName);
			holder.orderStatus=(TextView)convertView.findViewById(R.id.orderState);
			holder.goodsTitle = (TextView) convertView.findViewById(R.id.goodsTitle);
			holder.goodsPrice=(TextView) convertView.findViewById(R.id.goodsPrice);
			holder.goodsInfo=(TextView) convertView.findViewById(R.id.goodsInfo);
			holder.rightButton=(TextView)convertView.findViewById(R.id.myorder_right);
			holder.leftButton=(TextView)convertView.findViewById(R.id.myorder_left);
			holder.statusIcon=(ImageView)convertView.findViewById(R.id.myorder_status);
			holder.singleLayout=(LinearLayout)convertView.findViewById(R.id.myorder_detail_single);
			holder.multiLayout=(LinearLayout)convertView.findViewById(R.id.multipleGoodsLayout);
			holder.multiScroll=(HorizontalScrollView)convertView.findViewById(R.id.myorder_detail_multipleGoodsLayout);
			holder.rubbishIcon=(ImageView)convertView.findViewById(R.id.rubbish);
			holder.customText=(TextView)convertView.findViewById(R.id.goodsCustom);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Order matters: bindData first writes the status label from getStatusText, then
		// applyTabButtons may overwrite it (tabs 2 and 4, and some statuses on tab 0), then the
		// listeners are attached for this position.
		bindData(holder,position);
		applyTabButtons(currentTab,holder,position);
		bindActionButtons(holder.leftButton,holder.rightButton,holder.orderStatus,holder.rubbishIcon,position,currentTab);
		bindDetailClick(holder.multiLayout, currentTab, position);
		return convertView;
	}
// 点击进入详情页面
	private void bindDetailClick(LinearLayout layout,final int currentTab,final int position){
		// Only the multi-goods thumbnail strip opens the detail page from here. The position is
		// read against the current tab's filtered list.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,MyOrderDetailActivity.class);
				// The position is captured when the row is bound, but the order is looked up at
				// tap time from filteredOrders as last rebuilt.
				intent.putExtra("orderId",filteredOrders.get(position).getOrderId());
				context.startActivity(intent);

			}
		});
	}

	/**
	 * Reads filteredOrders by position and chooses between the single-product and multi-product
	 * layouts by product count. Custom orders (orderType 1) also show a custom line parsed from
	 * the first product's customValues JSON.
	 */
	private void bindData(final ViewHolder holder, final int position){
		List<MyOrderRes> orders=filteredOrders;
		// orderType 1 marks an order with custom values; any other type hides the custom line,
		// which matters for recycled rows.
		if(1==orders.get(position).getOrderType()){
			holder.customText.setVisibility(View.VISIBLE);
			Gson gson=new Gson();
			 // Only the first product's custom values are read, even when the order holds several
			 // products.
			 CustomValue customValue= gson.fromJson(orders.get(position).getOrderProducts().get(0).getCustomValues(),CustomValue.class);
			// An empty custom value is shown as "无". The custom total is shown whenever the custom values parse.
			if(customValue==null||"".equals(customValue.getCustomVal())){
				holder.customText.setText("定制:无"+(customValue==null?"":"\n定制总额 ￥"+customValue.getPrice()));
			}else{
				holder.customText.setText("定制:"+customValue.getCustomVal()+"\n定制总额 ￥"+customValue.getPrice());
			}
		}else{
			holder.customText.setVisibility(View.GONE);
		}
		// More than one product switches the row to the horizontal thumbnail strip; exactly one
		// product uses the single layout with title and image.
		if(orders.get(position).getOrderProducts().size()>1){
			//显示多件商品的订单
			holder.singleLayout.setVisibility(View.GONE);
			holder.multiScroll.setVisibility(View.VISIBLE);
			holder.storeName.setText(orders.get(position).getShopName());
			holder.orderStatus.setText(getStatusText(orders.get(position).getOrderStatus()));
			// The strip is cleared first because a recycled row still holds the thumbnails of the
			// order it showed before.
			holder.multiLayout.removeAllViews();
			for(int i=0;i<orders.get(position).getOrderProducts().size();i++){
				// One thumbnail view per product, each loaded by Picasso resized to 291 by 291
				// with a placeholder while it loads.
				View view= LayoutInflater.from(context).inflate(R.layout.item_moregoods,null);
				ImageView moreGoodsIv=view.findViewById(R.id.moreGoodsIv);
				if(orders.get(position).getOrderProducts()!=null&&orders.get(position).getOrderProducts().size()>0) {
					Picasso.with(context).load(orders.get(position).getOrderProducts().get(i).getPicImg()).resize(291, 291).placeholder(R.mipmap.default_squ).into(moreGoodsIv);
				}
				holder.multiLayout.addView(view);
			}
			if(1==orders.get(position).getOrderType()){
				holder.customText.setVisibility(View.VISIBLE);
				Gson gson=new Gson();
				CustomValue customValue= gson.fromJson(orders.get(position).getOrderProducts().get(0).getCustomValues(),CustomValue.class);
				double payAmount=orders.get(position).getPayAmount();
				// For custom orders the shown total adds the custom price to the pay amount, e.g.
				// custom price 30.0 and pay amount 100.0 give 130.0. When no custom values parse,
				// the pay amount alone is used. The value is appended as a Double, so it prints as
				// 130.0, not 130.00.
				Double systemPayAmount=customValue==null?payAmount:customValue.getPrice()+payAmount;
				String str="共"+orders.get(position).getBuyNumber()+"件商品,合计: ￥"+systemPayAmount+
						"(运费￥"+orders.get(position).getShipmentAmount()+")";
				holder.goodsInfo.setText(str);
			}else{
				String str="共"+orders.get(position).getBuyNumber()+"件商品,合计: ￥"+orders.get(position).getPayAmount()+
						"(含运费￥"+orders.get(position).getShipmentAmount()+")";
				holder.goodsInfo.setText(str);
			}
			// In the multi-product layout the price line shows only the first product's unit
			// price.
			holder.goodsPrice.setText("￥"+orders.get(position).getOrderProducts().get(0).getPrice());

		}else{
			//显示单件商品的订单
			holder.singleLayout.setVisibility(View.VISIBLE);
			holder.multiScroll.setVisibility(View.GONE);
			holder.storeName.setText(orders.get(position).getShopName());
			holder.orderStatus.setText(getStatusText(orders.get(position).getOrderStatus()));
			// Title is name and colour joined with no separator, then a space and the size, e.g.
			// "T恤" + "红色" + " " + "XL" gives "T恤红色 XL".
			String str=orders.get(position).getOrderProducts().get(0).getName()
					+orders.get(position).getOrderProducts().get(0).getColorName()+" "+orders.get(position).getOrderProducts().get(0).getSizeName();
			holder.goodsTitle.setText(str);
			if(orders.get(position).getOrderProducts()!=null&&orders.get(position).getOrderProducts().size()>0) {
				Picasso.with(context).load(orders.get(position).getOrderProducts().get(0).getPicImg()).resize(291, 291).placeholder(R.mipmap.default_squ).into(holder.goodsImage);
			}
			if(1==orders.get(position).getOrderType()){
				holder.customText.setVisibility(View.VISIBLE);
				Gson gson=new Gson();
				 CustomValue customValue= gson.fromJson(orders.get(position).getOrderProducts().get(0).getCustomValues(),CustomValue.class);
				Double payAmount=orders.get(position).getPayAmount();;
				// Formats with two decimals, so a pay amount of 12.5 shows as 12.50. The
				// non-custom branch below appends the raw double, which would show 12.5.
				DecimalFormat df=new DecimalFormat("#0.00");
				str="共"+orders.get(position).getBuyNumber()+"件商品,合计: ￥"+df.format(payAmount)+
						"(运费￥"+orders.get(position).getShipmentAmount()+")";
				holder.goodsInfo.setText(str);
			}else{
				str="共"+orders.get(position).getBuyNumber()+"件商品,合计: ￥"+orders.get(position).getPayAmount()+
						"(含运费￥"+orders.get(position).getShipmentAmount()+")";
				holder.goodsInfo.setText(str);
			}
			holder.goodsPrice.setText("￥"+orders.get(position).getOrderProducts().get(0).getPrice());
		}
	}
	/**
	 * Wires the row's clickable parts to handleButtonClick with an index: 0 for the left button, 1
	 * for the right button, 2 for the status text. The rubbish icon goes straight to the confirm
	 * dialog.
	 */
	private void bindActionButtons(View leftButton, View rightButton, View statusTextView, View rubbishIcon, final int position, final int currentTab) {
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleButtonClick(position,0,currentTab);
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleButtonClick(position,1,currentTab);
			}
		});
		statusTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleButtonClick(position,2,currentTab);
			}
		});
		rubbishIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On every tab the rubbish icon asks for a delete (action 0); the "" + turns the
				// order number into a string.
				showConfirmDialog(""+filteredOrders.get(position).getOrderNumber(),0);
			}
		});
	}

	/**
	 * Sets labels, colours and visibility of the status icon, rubbish icon and both buttons for
	 * the tab. A branch only touches the properties it lists, so anything it leaves alone keeps
	 * whatever the recycled row last had.
	 */
	private void applyTabButtons(final int currentTab, final ViewHolder holder, final int position) {
		switch (currentTab) {
			case 0:
				// The all-orders tab styles each row by its own status code. The status is read
				// from orders, which holds the same sequence as filteredOrders on this tab.
				applyOrderStatus(holder,orders.get(position).getOrderStatus());
				break;
			case 1:
				//待付款
				holder.statusIcon.setVisibility(View.GONE);
				holder.leftButton.setText("取消订单");
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				holder.leftButton.setTextColor(context.getResources().getColor(R.color.black_33));
				holder.leftButton.setBackgroundResource(R.drawable.shape_text_normal);
				holder.rightButton.setText("去付款");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 2://待收货
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setText("待收货");
				holder.leftButton.setText("查看物流");
				holder.leftButton.setBackgroundResource(R.drawable.shape_text_normal);
				holder.leftButton.setTextColor(context.getResources().getColor(R.color.black_33));
				holder.rightButton.setText("确认收货");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.statusIcon.setVisibility(View.VISIBLE);
				// On this tab the layout depends on whether the order is waiting for review (6),
				// reviewed (7) or has a follow-up review (8). Status 8 hides both buttons and
				// leaves only the delete icon.
				switch (filteredOrders.get(position).getOrderStatus()){
					case 8:
						holder.statusIcon.setVisibility(View.VISIBLE);
						holder.rubbishIcon.setVisibility(View.VISIBLE);
						holder.leftButton.setVisibility(View.INVISIBLE);
						holder.rightButton.setVisibility(View.INVISIBLE);
						break;
					case 7:
						holder.statusIcon.setVisibility(View.VISIBLE);
						holder.rubbishIcon.setVisibility(View.VISIBLE);
						holder.leftButton.setVisibility(View.INVISIBLE);
						holder.rightButton.setText("查看物流");
						holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
						holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
						holder.rightButton.setVisibility(View.VISIBLE);
						break;
					case 6:
						holder.statusIcon.setVisibility(View.VISIBLE);
						holder.rubbishIcon.setVisibility(View.VISIBLE);
						holder.leftButton.setText("评价晒单");
						holder.leftButton.setTextColor(context.getResources().getColor(R.color.black_33));
						holder.leftButton.setBackgroundResource(R.drawable.shape_text_normal);
						holder.rightButton.setText("查看物流");
						holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
						holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
						holder.leftButton.setVisibility(View.VISIBLE);
						holder.rightButton.setVisibility(View.VISIBLE);
						break;
				}
				break;
			case 4:
				holder.statusIcon.setVisibility(View.GONE);
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				// The cancelled tab overwrites the label from getStatusText with "已取消", and the
				// left button is kept in layout but invisible.
				holder.orderStatus.setText("已取消");
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
		}
	}
	/**
	 * Maps the numeric status codes to the Chinese label shown in the row's status text. The codes
	 * match those used by the tab filter and by applyOrderStatus.
	 */
	private String getStatusText(int orderStatus) {
		switch (orderStatus){
			case 1:
				statusText="待付款";
				break;
			case 2:
				statusText="支付完成";
				break;
			case 4:
				statusText="待收货";
				break;
			case 6:
				statusText="待评价";
				break;
			case 7:
				statusText="已评价";
				break;
			case 8:
				statusText="已追评";
				break;
			case 9:
				statusText="退款";
				break;
			case 11:
				statusText="取消订单";
				break;
			case 12:
				statusText="已关闭";
				break;
			case 13:
				statusText="退货退款中";
				break;
			case 14:
				statusText="退款完成";
				break;
			case 15:
				statusText="补货";
				break;
		}
		return  statusText;
	}

	/**
	 * Styles a row on the all-orders tab from its status code, choosing the button labels that
	 * handleStatusClick then acts on. Codes without a case change nothing on the row.
	 */
	private void applyOrderStatus(final ViewHolder holder, int orderStatus) {
		switch (orderStatus) {
			case 1:
				//待付款
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.leftButton.setText("取消订单");
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				holder.leftButton.setTextColor(context.getResources().getColor(R.color.black_33));
				holder.leftButton.setBackgroundResource(R.drawable.shape_text_normal);
				holder.rightButton.setText("去付款");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				//支付成功
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setText("付款成功");
				holder.orderStatus.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.orderStatus.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rubbishIcon.setVisibility(View.INVISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 4:
				//待收货
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setText("待收货");
				holder.leftButton.setText("查看物流");
				holder.leftButton.setBackgroundResource(R.drawable.shape_text_normal);
				holder.leftButton.setTextColor(context.getResources().getColor(R.color.black_33));
				holder.rightButton.setText("确认收货");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 6:
				//待评价
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				holder.leftButton.setText("评价晒单");
				holder.leftButton.setTextColor(context.getResources().getColor(R.color.black_33));
				holder.leftButton.setBackgroundResource(R.drawable.shape_text_normal);
				holder.rightButton.setText("查看物流");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 7:
				//已评价
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.leftButton.setText("已评价");
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				// The left button is hidden with GONE here, while other statuses use INVISIBLE,
				// which keeps its space in the layout.
				holder.leftButton.setVisibility(View.GONE);
				holder.leftButton.setTextColor(context.getResources().getColor(R.color.black_33));
				holder.leftButton.setBackgroundResource(R.drawable.shape_text_normal);
				holder.rightButton.setText("查看物流");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 8:
				//已追评
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.leftButton.setText("再次购买");
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				// Status 8 swaps the usual styles: the left button gets the red "buy again" style
				// and the right logistics button the plain one.
				holder.leftButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.leftButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setText("查看物流");
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.black_33));
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_normal);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 9:
				//退款/退货
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setText("已退款");
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				// Uses R.color.wrap_content as the label colour, the same as statuses 11 and 12.
				holder.orderStatus.setTextColor(context.getResources().getColor(R.color.wrap_content));
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 11:
				//已取消
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setText("已取消");
				holder.orderStatus.setTextColor(context.getResources().getColor(R.color.wrap_content));
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 12:
				//已关闭
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setText("已关闭");
				holder.orderStatus.setTextColor(context.getResources().getColor(R.color.wrap_content));
				holder.rubbishIcon.setVisibility(View.VISIBLE);
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 13:
				//退货退款中
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 14:
				//退款完成
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
			case 15://补货
				holder.statusIcon.setVisibility(View.GONE);
				holder.orderStatus.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.leftButton.setVisibility(View.INVISIBLE);
				holder.rightButton.setText("再次购买");
				holder.rightButton.setBackgroundResource(R.drawable.shape_text_red);
				holder.rightButton.setTextColor(context.getResources().getColor(R.color.color_searchback));
				holder.rightButton.setVisibility(View.VISIBLE);
				break;
		}
	}


	/**
	 * Dispatches a tap by tab first, then by which part was tapped (0 left, 1 right, 2 status
	 * text). Index and tab combinations without a case do nothing.
	 */
	private void handleButtonClick(int position, int index,int currentTab) {
		switch (currentTab) {
			case 0:
				// On the all-orders tab the action depends on the order's status code, so the same
				// button can mean pay, logistics or buy again.
				handleStatusClick(orders.get(position).getOrderStatus(),index,position);
				break;
			case 1:
				switch (index){
					case 0://取消订单
						showConfirmDialog(""+filteredOrders.get(position).getOrderNumber(),1);
						break;
					case 1://去付款
						showPayDialog(position);
						break;
				}
				break;
			case 2:
				switch (index){
					case 0://查看物流
						openLogistics(position);
						break;
					case 1://确认收货
						// Confirm receipt sends action 2 at once, with no confirm dialog, unlike
						// cancel and delete.
						requestOrderAction(filteredOrders.get(position).getOrderNumber(),2);
						break;
				}
				break;
			case 3://待评价
				switch (index){
					case 0://评价晒单
						// The left button shows "评价晒单" only for status 6; status 7 opens the
						// seller's page, and status 8 matches no case, so nothing happens.
						switch (filteredOrders.get(position).getOrderStatus()){
							case 6:
								openEvaluate(position);
								break;
							case 7:
								openSellerPage(position);
								break;
						}
						break;
					case 1://查看物流
						openLogistics(position);
						break;
					case 2://删除订单
						showConfirmDialog(filteredOrders.get(position).getOrderNumber(),0);
						break;

				}
				break;
			case 4://取消订单
				switch (index){
					case 1://再次购买
						openSellerPage(position);
						break;
					case 2://删除该订单
						showConfirmDialog(filteredOrders.get(position).getOrderNumber(),0);
						break;
				}
				break;
		}


	}

	/**
	 * Mirrors the button labels set by applyOrderStatus for each status. Most statuses read the
	 * order from filteredOrders and some from orders, which hold the same sequence only on the
	 * all-orders tab where this is called.
	 */
	private void handleStatusClick(int orderStatus, int index, int position) {
		switch (orderStatus) {
			case 1:
				switch (index){
					case 0:
						showConfirmDialog(filteredOrders.get(position).getOrderNumber(),1);
						break;
					case 1:
						showPayDialog(position);
						break;
				}
				break;
			case 4:
				switch (index){
					case 0:
						openLogistics(position);
						break;
					case 1:
						requestOrderAction(orders.get(position).getOrderNumber(),2);
						break;
				}
				break;
			case 2:
				switch (index){
					case 1:
						openSellerPage(position);
						break;
				}
				break;
			case 6:
				switch (index){
					case 0:
						openEvaluate(position);
						break;
					case 1:
						openLogistics(position);
						break;
					case 2:
						showConfirmDialog(filteredOrders.get(position).getOrderNumber(),0);
						break;
				}
				break;
			case 7:
				switch (index){
					case 0:
						// Status 7 hides the left button, so this branch is reached only if the
						// button is shown.
						openEvaluate(position);
						break;
					case 1:
						openLogistics(position);
						break;
					case 2:
						showConfirmDialog(orders.get(position).getOrderNumber(),0);
						break;
				}
				break;
			case 8:
				switch (index){
					case 0:
						openSellerPage(position);
						break;
					case 1:
						openLogistics(position);
						break;
					case 2:
						showConfirmDialog(filteredOrders.get(position).getOrderNumber(),0);
						break;
				}
				break;
			case 9:
				switch (index){
					case 0:
						// Status 9 sends action 1, a cancel request, from the left button.
						showConfirmDialog(filteredOrders.get(position).getOrderNumber(),1);
						break;
					case 1:
						openSellerPage(position);
						break;
					case 2:
						showConfirmDialog(filteredOrders.get(position).getOrderNumber(),0);
						break;
				}
				break;
			case 11:
				switch (index){
					case 1:
						openSellerPage(position);
						break;
					case 2:
						showConfirmDialog(""+filteredOrders.get(position).getOrderNumber(),0);
						break;
				}
				break;
			case 12:
				switch (index){
					case 1:
						openSellerPage(position);
						break;
					case 2:
						showConfirmDialog(""+filteredOrders.get(position).getOrderNumber(),0);
						break;
				}
				break;
			case 13:
				// Statuses 13, 14 and 15 open the seller's page whichever part of the row was
				// tapped.
				openSellerPage(position);
				break;
			case 14:
				openSellerPage(position);
				break;
			case 15:
				openSellerPage(position);
				break;
		}
	}

	private void openEvaluate(int position) {
		Intent intent=new Intent(context,OrderEvaluateActivity.class);
		// The evaluation page receives the id under the key "OrderId", while the detail and
		// logistics pages use "orderId".
		intent.putExtra("OrderId",filteredOrders.get(position).getOrderId());
		context.startActivity(intent);
		}

	/**
	 * Clears and refills the shared filteredOrders list from orders, keeping list order. Tab 2
	 * keeps status 2 and 4, tab 3 keeps 6, 7 and 8, tab 4 keeps 11. A tab code outside 0 to 4
	 * skips the clear and returns the list as it was.
	 */
	private List<MyOrderRes> getFilteredOrders(int currentTab) {
		switch (currentTab){
			case 0://全部订单
				filteredOrders.clear();
				for(int i=0;i<orders.size();i++){
					filteredOrders.add(orders.get(i));
				}
				break;
			case 1://待支付
				filteredOrders.clear();
				for(int i=0;i<orders.size();i++){
					if(orders.get(i).getOrderStatus()==1){
						filteredOrders.add(orders.get(i));
					}
				}
				break;
			case 2://待收货
				filteredOrders.clear();
				for(int i=0;i<orders.size();i++){
					if(orders.get(i).getOrderStatus()==4||orders.get(i).getOrderStatus()==2){
						filteredOrders.add(orders.get(i));
					}
				}
				break;
			case 3://待评价+追评
				filteredOrders.clear();
				for(int i=0;i<orders.size();i++){
					if(orders.get(i).getOrderStatus()==6||orders.get(i).getOrderStatus()==7||orders.get(i).getOrderStatus()==8){
						filteredOrders.add(orders.get(i));
					}
				}
				break;
			case 4:
				filteredOrders.clear();
				for(int i=0;i<orders.size();i++){
					if(orders.get(i).getOrderStatus()==11){
						filteredOrders.add(orders.get(i));
					}

				}
				break;
		}
		return filteredOrders;
	}

	private void showPayDialog(final int position) {
		// Opens the pay-method picker. The chosen method passes the order's pay number, as a
		// string, and its order number to PayHelper.
		final PayWaysDialog dialog=new PayWaysDialog(context);
		dialog.setListener(new PayWaysDialog.PayWayListener() {
			@Override
			public void onPayWayConfirmed(int payWay) {

				// 1 is WeChat Pay, 2 Alipay, 3 account balance; the leading argument 1 is passed
				// the same way to all three helpers.
				switch (payWay){
					case 1://微信支付
						PayHelper.payByWechat(context,1,""+filteredOrders.get(position).getOrderPayNumber(),filteredOrders.get(position).getOrderNumber());
						break;
					case 2://支付宝
						PayHelper.payByAlipay(context,activity,1,""+filteredOrders.get(position).getOrderPayNumber(),filteredOrders.get(position).getOrderNumber());
						break;
					case 3://余额
						PayHelper.payBySelfMoney(context,activity,1,""+filteredOrders.get(position).getOrderPayNumber(),filteredOrders.get(position).getOrderNumber());
						break;
				}
				// The picker closes after the payment call, even when the chosen method matches no
				// case.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	//查看物流
	private void openLogistics(int position) {
		Intent intent=new Intent(context,LogisticsTrackingActivity.class);
		// The order id is sent as a string, unlike the detail page, which receives the raw value.
		intent.putExtra("orderId",""+filteredOrders.get(position).getOrderId());
		context.startActivity(intent);
	}

	//打开店家界面
	private void openSellerPage(int position) {
		Intent intent=new Intent(context,BrowserActivity.class);
		// "Buy again" and several status buttons lead here: the order's seller URL opens in the
		// in-app browser.
		intent.putExtra("url",filteredOrders.get(position).getSallerUrl());
		context.startActivity(intent);
	}

	//取消或删除订单
	private void showConfirmDialog(String OrderNumber,int action) {
		// One dialog serves both cancel (action 1) and delete (action 0); the message asks about
		// both, and only OK sends the request.
		final NormalDialog dialog=new NormalDialog(activity);
		dialog.setButtonTexts("确定","取消");
		dialog.setMessage("是否取消或删除该订单？");
		dialog.setListener(new NormalDialog.NormalDialogListener() {
			@Override
			public void onOk(NormalDialog dialog) {
				requestOrderAction(OrderNumber,action);
				dialog.dismiss();
			}

			@Override
			public void onCancel(NormalDialog dialog) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById; stored as the row view's tag.
	 */
	private class ViewHolder{
		private ImageView goodsImage,statusIcon,rubbishIcon;
		private TextView storeName,orderStatus,goodsTitle,goodsPrice,goodsInfo;
		private TextView rightButton,leftButton,customText;
		private LinearLayout singleLayout,multiLayout;
		private HorizontalScrollView multiScroll;
	}


	//删除、取消订单或确认收货
	private void requestOrderAction(String orderNumber,int action) {
		// A new dialog is created per request and kept in the field, and the callbacks below
		// dismiss whatever dialog the field holds when they run.
		loadingDialog=new LoadingDialog(activity);
		loadingDialog.show();
		MyOrderDeleteReq req=new MyOrderDeleteReq();
		req.orderNumber=""+orderNumber;
		req.token=JyApplication.loadToken();
		switch (action){
			case 0://删除订单
				req.url= "https://api.shop.example/api/order/deleteOrder";
				break;
			case 1://取消订单
				req.url= "https://api.shop.example/api/order/cancelOrder";
				break;case 2://确认收货
				req.url= "https://api.shop.example/api/order/confirmReceipt";
				break;
		}
		// Sent as a GET request. The callbacks dismiss the loading dialog on every outcome.
		HttpHelper.get(req, new JsonCallback() {
			@Override
			public void onResponse(Object response, int id) {
				handleResponse((JsonStrResponse)response,id);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				loadingDialog.dismiss();
				// Any transport failure shows the generic network error string, and the list stays
				// unchanged.
				Toast.makeText(context,context.getResources().getString(R.string.error_network),Toast.LENGTH_SHORT).show();
			}

			public void handleResponse(JsonStrResponse res, int id) {
				if(res.isSuccess()){
					loadingDialog.dismiss();
					// On success, orders with the same order number are removed from the source
					// list. notifyDataSetChanged then triggers getCount, which rebuilds
					// filteredOrders, so the row disappears from the current tab.
					for(int i=0;i<orders.size();i++){
						if(orders.get(i).getOrderNumber().equals(orderNumber)){
							orders.remove(i);
							notifyDataSetChanged();
						}
					}
				}else{
					loadingDialog.dismiss();
					// A failed request shows the server's message, and the list stays unchanged.
					Toast.makeText(context,res.message,Toast.LENGTH_SHORT).show();
				}
			}

		});
	}

}
