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

    // ---- Issue 12: balance and bank cards ------------------------------------------------------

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
}
