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

    // ---- Issue 11: confirm the order and pay -------------------------------------------------

    /** A line in a user's cart: a product (its id is the app's productNumber) in one colour and
     * size. /api/buy/confirm removes the lines it orders. */
    public static class CartLine {
        public int id;
        public int userId;
        public int productId;
        public String colorName;
        public String sizeName;
        public int buyNumber;
    }

    /** A delivery address of a user; defaultFlag 1 marks the user's default one. */
    public static class Address {
        public int id;
        public int userId;
        public String userName;
        public String userPhone;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String userAdress;
        public int defaultFlag;
    }

    /** A coupon (couponId in coupons) held by a user; used once an order is placed with it. */
    public static class UserCoupon {
        public int id;
        public int userId;
        public int couponId;
        public boolean used;
    }

    /** A saved invoice header of a user: invoiceType 0 个人, 1 公司; defaultFlag 1 the default. */
    public static class InvoiceHeader {
        public int id;
        public int userId;
        public int invoiceType;
        public String invoiceTitle;
        public String taxpayerNumber;
        public int defaultFlag;
    }

    /** A shop's shipping fee, charged once on each of its orders. */
    public static class Freight {
        public int shopId;
        public double fee;
    }

    /**
     * An order for one shop, made by /api/buy/confirm. The orders of one confirm share
     * orderPayNumber and are paid together. orderStatus 1 待付款, 2 支付完成.
     */
    public static class Order {
        public int id;
        public String orderNumber;
        public String orderPayNumber;
        public int userId;
        public int shopId;
        /** "0" normal, "2" group buy, "5" flash sale, "1" customised (CreateConfirmReq). */
        public String orderType;
        public int orderStatus;
        public List<OrderProduct> products = new ArrayList<>();
        public int buyNumber;
        public double orderAmount;
        public double shipmentAmount;
        public double couponAmount;
        public int userCouponId;
        public double payAmount;
        public String remarks;
        /** Where it goes: the chosen address as it was when ordered. */
        public int addressId;
        public String receiveName;
        public String receivePhone;
        public String receiveAddress;
        /** "1" none, "2" electronic, "3" paper; the header and where to send it. */
        public String invoiceType;
        public String invoiceTitle;
        public String taxpayerNumber;
        public String invoiceTelephone;
        public String invoiceEmail;
        public String createTime;
        /** "余额" once paid from the balance; null while unpaid. */
        public String payWay;
        public String payTime;
    }

    public static class OrderProduct {
        public int productId;
        public String name;
        public String picImg;
        public String colorName;
        public String sizeName;
        public int buyNumber;
        public double price;
    }

    /** A balance top-up made by /api/buy/addOrder; paid only through WeChat/Alipay (stand-ins). */
    public static class Recharge {
        public String payNumber;
        public int userId;
        public double amount;
        public int payType;
        public boolean paid;
        public String createTime;
    }

    /** A payment order made with WeChat Pay or Alipay for an order's pay number or a top-up. */
    public static class Payment {
        public String channel;
        public String outTradeNo;
        public String prepayId;
        public double amount;
        public String createTime;
    }

    /** One movement of a user's balance; moneyType 3 = a payment. */
    public static class MoneyRecord {
        public int id;
        public int userId;
        public int moneyType;
        public double money;
        public String createTime;
        public String orderPayNumber;
    }
}
