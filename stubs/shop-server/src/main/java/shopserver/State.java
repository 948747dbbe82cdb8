/*
 * Part of the stand-in for the shop's backend (see ShopServer): everything it knows, in memory,
 * in one place. Seeded at start from data.json (the non-transient fields below, by name); what
 * the app changes lives here until the server stops. Handlers run one at a time under this
 * object's lock (ShopServer.handle), so nothing here needs locking of its own.
 */
package shopserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class State {

    // ---- seeded from data.json ---------------------------------------------------------------
    public List<Model.User> users = new ArrayList<>();
    public List<Model.Category> categories = new ArrayList<>();
    public List<Model.Brand> brands = new ArrayList<>();
    public List<Model.Shop> shops = new ArrayList<>();
    public List<Model.Product> products = new ArrayList<>();
    public List<Model.Coupon> coupons = new ArrayList<>();
    public List<Model.Ad> ads = new ArrayList<>();
    public List<Model.Article> articles = new ArrayList<>();
    public List<Model.Message> messages = new ArrayList<>();
    // WeChat accounts of the WeChat server's stand-in; the registration agreement (HTML)
    public List<Model.WxAccount> wxAccounts = new ArrayList<>();
    public String registAgreement;
    // Cart
    public List<Model.CartLine> cartLines = new ArrayList<>();
    public List<Model.UserCoupon> userCoupons = new ArrayList<>();
    // After-sale
    public List<Model.AfterSaleReason> afterSaleReasons = new ArrayList<>();
    public List<Model.AfterSale> afterSales = new ArrayList<>();
    // The splash and the five tabs
    public List<Model.AdSection> adSections = new ArrayList<>();
    public List<Model.PromoActivity> activities = new ArrayList<>();
    public List<Model.BrandSort> brandSorts = new ArrayList<>();
    public List<Model.AppVersion> versions = new ArrayList<>();
    // Orders
    public List<Model.Order> orders = new ArrayList<>();
    // Balance and bank cards
    public List<Model.Bank> banks = new ArrayList<>();
    public List<Model.BankCard> bankCards = new ArrayList<>();
    public List<Model.MoneyRecord> moneyRecords = new ArrayList<>();
    // Confirm the order and pay (addresses, invoiceHeaders: also AddressApi's and InvoiceApi's)
    public List<Model.Address> addresses = new ArrayList<>();
    public List<Model.InvoiceHeader> invoiceHeaders = new ArrayList<>();
    public List<Model.Freight> freights = new ArrayList<>();
    public List<Model.Payment> payments = new ArrayList<>();
    // Reviews
    public List<Model.Comment> comments = new ArrayList<>();
    // Favourite goods, followed shops, points history
    public List<Model.ProductFollow> productFollows = new ArrayList<>();
    public List<Model.ShopFocus> focusShops = new ArrayList<>();
    public List<Model.ScoreRecord> scoreRecords = new ArrayList<>();
    // Customisation
    public List<Model.CustomSort> customSorts = new ArrayList<>();
    public List<Model.CustomGoods> customGoods = new ArrayList<>();
    public List<Model.CustomOrder> customOrders = new ArrayList<>();

    // ---- made while running ------------------------------------------------------------------
    /** Signed-in sessions: token -> user id. */
    public transient Map<String, Integer> tokens = new HashMap<>();
    private transient int lastId;
    private transient SecureRandom random = new SecureRandom();
    // SMS codes sent, WeChat access tokens (-> openid) handed out, uploaded files
    public transient List<Model.SmsCode> smsCodes = new ArrayList<>();
    public transient Map<String, String> wxTokens = new HashMap<>();
    public transient List<Model.Upload> uploads = new ArrayList<>();

    static State load(File dataFile) throws IOException {
        State s;
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, State.class);
        }
        s.tokens = new HashMap<>();
        s.random = new SecureRandom();
        s.lastId = 10000;
        return s;
    }

    /** A fresh id for a record made while running (seeded ids stay below 10000). */
    public int newId() {
        return ++lastId;
    }

    // ---- users and tokens --------------------------------------------------------------------

    public Model.User userById(int id) {
        for (Model.User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public Model.Product productById(int id) {
        for (Model.Product p : products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public Model.Shop shopById(int id) {
        for (Model.Shop shop : shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        return null;
    }

    public Model.User userByPhone(String phone) {
        for (Model.User u : users) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public Model.User userByOpenId(String openId) {
        for (Model.User u : users) {
            if (u.openIds != null && u.openIds.contains(openId)) {
                return u;
            }
        }
        return null;
    }

    /** The user a token belongs to, or null when it is null or unknown. */
    public Model.User userByToken(String token) {
        if (token == null) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Starts a session for this user: a new random token (32 hex characters). */
    public String newToken(Model.User user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        String token = sb.toString();
        tokens.put(token, user.id);
        return token;
    }
}
