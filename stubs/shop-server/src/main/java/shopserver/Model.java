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
        // Profile (PersonalInfoRes)
        /** 0 保密, 1 男, 2 女 */
        public int sex;
        public String levelName = "普通会员";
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
        // The QQ number the shop's H5 page contacts (AndroidWebView.contactTencentPush).
        public String qq;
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
        /** One of the 新品 the home page's 新品 links list. */
        public boolean isNew;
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
        // /api/advisory (InformationRes, InformationDetailRes).
        public String author;
        /** Times the article was opened (/api/advisory/detail counts them). */
        public int readAccount;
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
        // /api/message/list (Message_listRes). childType says which screen opens the
        // message (MessageAdapter: 1, 2 replenishment, 3, 8, 13 logistics, 6 evaluation, 7 custom
        // order), objId the id of that object, number an order number.
        public int childType;
        public int objId;
        public String number;
        public String shipSendAddressId;
        public String imgUrl;
    }

    // ---- Accounts ---------------------------------------------------------------------

    /** An SMS code sent to a phone (the code only goes to the server's log). sessionId and token
     * are handed to the app, which sends them back with the code (register, bind, reset). */
    public static class SmsCode {
        public String sessionId;
        public String token;
        public String phone;
        public String code;
        /** Set by /api/forgetPassword once the code was right: the password may then be reset. */
        public boolean verified;
    }

    /** A WeChat account of the WeChat server's stand-in; code is the sign-in code the WeChat app
     * hands to the shop app for it (SendAuth.Resp.code). */
    public static class WxAccount {
        public String openid;
        public String nickname;
        public String headimgurl;
        public String code;
    }

    /** A file sent to /api/uploads/files, kept with its URL. */
    public static class Upload {
        public int id;
        public int userId;
        public String fileName;
        public String contentType;
        public String url;
        public transient byte[] bytes;
    }

    // ---- The splash and the five tabs ----------------------------------------------

    /** The title of a home-page section of ads (Ad.position "section1".."section3", "recommend"). */
    public static class AdSection {
        public String position;
        public String name;
    }

    /** A group-buy ("group") or flash-sale ("spike") activity on one product, from start to end
     * ("yyyy-MM-dd HH:mm:ss"). */
    public static class PromoActivity {
        public int id;
        public String type;
        public String name;
        public int productId;
        public String startTime;
        public String endTime;
    }

    /** A group of brands on the brand tab (BrandsRes; its id is BrandMoreReq.sortId). */
    public static class BrandSort {
        public int id;
        public String name;
        public int sort;
        public List<Integer> brandIds = new ArrayList<>();
    }

    // ---- Cart --------------------------------------------------------------------

    /** One line of a user's cart: a product in a colour and size; type 0 normal, 1 group buy,
     * 2 flash sale, 3 customised (customValues: the CustomValue JSON, "" for none). */
    public static class CartLine {
        public int id;
        public int userId;
        public int productId;
        public String colorName;
        public String sizeName;
        public int buyNumber;
        public int type;
        public String customValues = "";
    }

    /** A coupon a user has claimed (/api/myCoupon/getCoupons); status 0 unused, 1 used. */
    public static class UserCoupon {
        public int id;
        public int userId;
        public int couponId;
        public int status;
        public String getTime;
    }

    // ---- After-sale ------------------------------------------------------------------

    /** A reason a user can give for an after-sale application of serviceType 1 退款, 2 退货, 3 补发. */
    public static class AfterSaleReason {
        public int id;
        public int serviceType;
        public String name;
    }

    /**
     * An after-sale application on one order product. serviceStatus 0 = 待处理, 1 = 已处理;
     * approveStatus (once handled) 1 = approved, 0 = refused. imgUrls: comma-joined picture URLs.
     */
    public static class AfterSale {
        public int id;
        public int userId;
        public int orderId;
        public int orderProductId;
        public long serviceNumber;
        public int serviceType;
        public int reasonId;
        public String remarks;
        public String imgUrls;
        public int returnNum;
        public double amount;
        public int serviceStatus;
        public int approveStatus;
        public String approveRemarks;
        public String createDate;
        public String updateDate;
    }

    /** A released app version for a device type (AppupdataReq.deviceType); versionNo is the
     * version code in digits. */
    public static class AppVersion {
        public int deviceType;
        public String versionNo;
        public String versionDesc;
        public String url;
    }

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

    // ---- Balance and bank cards ------------------------------------------------------

    /** A bank the server recognises by the first digits of a card number (AddBankReq). */
    public static class Bank {
        public String prefix;
        public String name;
        public String type;
        public String logo;
    }

    /** A bank card a user has bound (MyBackListRes); id is its userBankId. */
    public static class BankCard {
        public int id;
        public int userId;
        public String cardNumber;
        public String holder;
        public String bankName;
        public String bankType;
        public String logo;
    }

    /**
     * One entry of a user's balance history (RemainMoneyDetailRes). type: 1 recharge, 2 withdrawal,
     * 3 payment, 4 refund; status is the text shown beside it. A recharge is made unpaid
     * (/api/buy/addOrder, payNumber, status 待支付); nothing here pays it, so the balance stays.
     */
    public static class MoneyRecord {
        public int id;
        public int userId;
        public int type;
        public String status;
        public double money;
        public long time;
        public long payNumber;
        public int payType;
        public int bankCardId;
    }

    // ---- Confirm the order and pay ---------------------------------------------------
    // Its orders are Order/OrderItem/OrderShipment, cart lines and held coupons
    // CartLine/UserCoupon, top-ups and balance payments MoneyRecord.

    /** A delivery address of a user; defaultFlag 1 marks the user's default one (MyAddressRes
     * reads it as defalutFlag). Its paths are AddressApi's. */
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

    /** A saved invoice header of a user: invoiceType 0 个人, 1 公司; defaultFlag 1 the default
     * (InvoicesRes). Its paths are InvoiceApi's. */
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

    /** A payment order made with WeChat Pay or Alipay for an order's pay number or a top-up. */
    public static class Payment {
        public String channel;
        public String outTradeNo;
        public String prepayId;
        public double amount;
        public String createTime;
    }

    /**
     * A user's review of one product of an order (orderProductId = OrderItem.id): the shop's
     * logistics and merchant stars given with it, the product's stars, text and pictures
     * (comma-joined URLs); isAnonymity as the app sends it. The follow-up review fills
     * additionalContent/additionalPicImg/additionalTime, once.
     */
    public static class Comment {
        public int id;
        public int userId;
        public int orderId;
        public int orderProductId;
        public int productId;
        public int logisticsService;
        public int merchantService;
        public int commodityDescription;
        public String content;
        public int isAnonymity;
        public String picture;
        public String createTime;
        public String additionalContent;
        public String additionalPicImg;
        public String additionalTime;
    }

    /** A product a user keeps among the favourite goods (id = the app's favourite id). */
    public static class ProductFollow {
        public int id;
        public int userId;
        public int productId;
        /** "yyyy-MM-dd HH:mm:ss"; the list groups by its day. */
        public String followTime;
    }

    /** A shop a user follows (id = the app's focusId). */
    public static class ShopFocus {
        public int id;
        public int userId;
        public int shopId;
        public String focusTime;
    }

    /** One entry of a user's points history: what it was for and the points (+ got, - spent). */
    public static class ScoreRecord {
        public int id;
        public int userId;
        public String name;
        public int value;
        public String createTime;
    }

    /** A category of the custom goods (the tabs of CustomGoodsActivity). */
    public static class CustomSort {
        public int id;
        public String name;
        public int sort;
    }

    /**
     * A good offered for customisation, in one CustomSort; its page is the product page of
     * productId. isCustomized and isNew: 0 yes, 1 no (as the grid reads them); freight 0 = 包邮.
     */
    public static class CustomGoods {
        public int id;
        public int sortId;
        public int productId;
        public String name;
        public String picImg;
        public double price;
        public int monthlySales;
        public int isCustomized;
        public int isNew;
        public double freight;
        public int sort;
    }

    /**
     * A custom order of one user for the product productId. orderStatus: -1 待承接, 0 已承接 (the
     * fabric samples are mailed to materialShipment), 1 待付款, 2 付款成功, 4 待收货, 6 待评价,
     * 10 面料未通过 (unremark says why), 11 已取消. requirements is the CustomJson the user gave
     * (sex, age, type, attr, remark); chosen is the sample the user agreed to.
     */
    public static class CustomOrder {
        public int id;
        public int userId;
        public int productId;
        public String orderNumber;
        public String orderPayNumber;
        public int orderStatus;
        public double orderAmount;
        public double payAmount;
        public String customNumber;
        public int customCount;
        public String createTime;
        public com.google.gson.JsonObject requirements;
        public List<FabricSample> samples = new ArrayList<>();
        public FabricSample chosen;
        public String unremark;
        public OrderShipment materialShipment;
        /** The shipment of the fabric samples (status 0) and of the goods (status 4 on). */
        public Logistics sampleLogistics;
        public Logistics logistics;
    }

    /** A fabric sample mailed for a custom order (CustomJson.ColorImgBean). */
    public static class FabricSample {
        public String colorId;
        public String colorName;
        public String imgUrl;
    }
}
