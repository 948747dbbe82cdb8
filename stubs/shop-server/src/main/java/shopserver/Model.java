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
        // Issue 8: profile (PersonalInfoRes)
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

    // ---- Issue 8: accounts ---------------------------------------------------------------------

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

    // ---- Issue 16: addresses and invoice headers ----------------------------------------------

    /** A delivery address of a user (MyAddressRes); defalutFlag 1 = the user's default. */
    public static class Address {
        public int id;
        public int userId;
        public String userName;
        public String userPhone;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String userAdress;
        public int defalutFlag;
    }

    /** An invoice header of a user (InvoicesRes): invoiceType 0 个人, 1 公司; defaultFlag 1 = default. */
    public static class Invoice {
        public int id;
        public int userId;
        public int invoiceType;
        public String invoiceTitle;
        public String taxpayerNumber;
        public int defaultFlag;
    }
}
