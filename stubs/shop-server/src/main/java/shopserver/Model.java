/*
 * Part of the stand-in for the shop's backend (see ShopServer): the records its state is made of.
 * Field names are the names in data.json. Handlers shape answers with the names the app's
 * response beans read, which need not be these.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;

public final class Model {

    private Model() {
    }

    /** A customer account. Signs in with phone + password (LoginReq.loginName/loginPassword). */
    public static class User {
        public int id;
        public String phone;
        public String password;
        public String nickName;
        public String avatar;
        public double balance;
        public int points;
        /** Third-party accounts bound to this user (LoginReq.openId signs in with one). */
        public List<String> openIds = new ArrayList<>();
        /** The device of the last sign-in (LoginReq.deviceId). */
        public String deviceId;
    }

    /** A goods category; parentId 0 for a top-level one. */
    public static class Category {
        public int id;
        public int parentId;
        public String name;
        public String icon;
        public int sort;
    }

    public static class Brand {
        public int id;
        public String name;
        public String logo;
        public String description;
        public int sort;
    }

    public static class Shop {
        public int id;
        public String name;
        public String logo;
        public String description;
    }

    public static class Product {
        public int id;
        public String name;
        public int shopId;
        public int brandId;
        public int categoryId;
        public double price;
        public double marketPrice;
        public int stock;
        public int sales;
        public String image;
        public String description;
        public List<Attribute> attributes = new ArrayList<>();
    }

    /** One choice a product offers, e.g. 颜色 with its values. */
    public static class Attribute {
        public int id;
        public String name;
        public List<String> values = new ArrayList<>();
    }

    /** A coupon a shop (shopId 0: the platform) hands out: amount off from minAmount on. */
    public static class Coupon {
        public int id;
        public int shopId;
        public String title;
        public double amount;
        public double minAmount;
        public String startTime;
        public String endTime;
    }

    /** A home-page ad; position says where (banner, recommend, ...). */
    public static class Ad {
        public int id;
        public String position;
        public String title;
        public String image;
        public String link;
        public int productId;
        public int sort;
    }

    /** A news article (资讯). */
    public static class Article {
        public int id;
        public String title;
        public String summary;
        public String content;
        public String image;
        public String publishTime;
    }

    /** A message to one user; type 1 = 小助手 (AssistantActivity), 0 = 系统消息
     * (MessageSystemActivity), as Message_listReq.type says. */
    public static class Message {
        public int id;
        public int userId;
        public int type;
        public String title;
        public String content;
        public String createTime;
        public boolean read;
    }

    // ---- Issue 13: orders ----------------------------------------------------------------------

    /**
     * An order of one user at one shop. orderStatus as the app's order screens read it: 1 待付款,
     * 2 支付完成 (not shipped yet), 4 待收货 (shipped), 6 待评价, 7 已评价, 8 已追评, 11 已取消.
     * A deleted order stays here with deleted=true and is no longer shown to its user.
     */
    public static class Order {
        public int id;
        public int userId;
        public String orderNumber;
        /** The payment number; one payment may cover several orders of one checkout. */
        public String orderPayNumber;
        /** 0 普通, 1 定制 (as MyOrderListAdapter reads it). */
        public int orderType;
        public int orderStatus;
        public int shopId;
        public double payAmount;
        public double shipmentAmount;
        public String createTime;
        public String remarks;
        /** 1 不开发票, 2 电子发票, 3 纸制发票. */
        public int invoiceType;
        public String invoiceTitle;
        public String taxpayerNumber;
        public boolean deleted;
        public OrderShipment shipment;
        public List<OrderItem> items = new ArrayList<>();
        /**
         * The shipment's carrier and steps. Set on a shipped order; on an unpaid one it says the
         * order ships as soon as it is paid (the payment then makes it 4 待收货).
         */
        public Logistics logistics;
    }

    /** One product line of an order; id is the orderProductId. Price at the time of the order. */
    public static class OrderItem {
        public int id;
        public int productId;
        public String colorName;
        public String sizeName;
        public int buyNumber;
        public double price;
    }

    /** Where an order goes. */
    public static class OrderShipment {
        public String userName;
        public String userPhone;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String userAdress;
    }

    /** A shipment: carrier, waybill number and its steps, the newest first. */
    public static class Logistics {
        public String name;
        public String logisticsNumber;
        public List<Trace> traces = new ArrayList<>();
    }

    public static class Trace {
        public String acceptStation;
        public String acceptTime;
    }
}
