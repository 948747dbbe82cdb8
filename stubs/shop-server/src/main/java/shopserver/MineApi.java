/*
 * Part of the stand-in for the shop's backend (see ShopServer): a user's favourite
 * goods and followed shops, the user's coupons (usable / not, by date), the points history, and
 * the app's installer that /api/version/newest names.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MineApi {

    /** Rows per page of the favourite and points lists. */
    static final int PAGE = 10;

    private MineApi() {
    }

    // ---- favourite goods ---------------------------------------------------------------------

    /**
     * /api/productFollow/list (MyFavoriteGoodsReq: pages, 0-based): the user's favourite goods,
     * newest first, 10 a page, the page's rows grouped by the day they were added. data = List of
     * FavoriteGoodsRes {"folllowDate", "productFollows": [{"id", "productId", "productName",
     * "showPrice", "picImg", "monthlySales", "url"}]}.
     */
    static Reply productFollowList(Req req) {
        Model.User user = req.user();
        List<Model.ProductFollow> mine = new ArrayList<>();
        for (Model.ProductFollow f : req.state.productFollows) {
            if (f.userId == user.id) {
                mine.add(f);
            }
        }
        mine.sort((a, b) -> b.followTime.compareTo(a.followTime));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (Model.ProductFollow f : page(mine, req.integer("pages", 0))) {
            Model.Product p = product(req.state, f.productId);
            if (p == null) {
                continue;
            }
            String day = f.followTime.substring(0, 10);
            if (group == null || !day.equals(group.get("folllowDate").getAsString())) {
                group = new JsonObject();
                group.addProperty("folllowDate", day);
                group.add("productFollows", new JsonArray());
                groups.add(group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", f.id);
            item.addProperty("productId", String.valueOf(p.id));
            item.addProperty("productName", p.name);
            item.addProperty("showPrice", amount(p.price));
            item.addProperty("picImg", p.image);
            item.addProperty("monthlySales", p.sales);
            item.addProperty("url", "http://www.shop.example/html/product.html?id=" + p.id);
            group.getAsJsonArray("productFollows").add(item);
        }
        return Reply.ok(groups);
    }

    /** /api/productFollow/delete (DeleteGoodsAttentionReq: id = ",5,9"): removes those of the
     * user's favourite goods. */
    static Reply productFollowDelete(Req req) {
        Model.User user = req.user();
        Set<String> ids = ids(req.str("id"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择移除关注的内容");
        }
        req.state.productFollows.removeIf(f -> f.userId == user.id && ids.contains(String.valueOf(f.id)));
        return Reply.ok("已取消关注", null);
    }

    // ---- followed shops ----------------------------------------------------------------------

    /**
     * /api/focusShop/list (MyFavoriteShopReq: pageNo, 0-based): the shops the user follows, newest
     * first, 10 a page, grouped by day. data = List of FavoriteShopRes {"focusDate",
     * "userFocusShopVOS": [{"focusId", "shopName", "logoUrl", "focusNum" (users following the
     * shop), "shopUrl"}]}.
     */
    static Reply focusShopList(Req req) {
        Model.User user = req.user();
        List<Model.ShopFocus> mine = new ArrayList<>();
        for (Model.ShopFocus f : req.state.focusShops) {
            if (f.userId == user.id) {
                mine.add(f);
            }
        }
        mine.sort((a, b) -> b.focusTime.compareTo(a.focusTime));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (Model.ShopFocus f : page(mine, req.integer("pageNo", 0))) {
            Model.Shop shop = shop(req.state, f.shopId);
            if (shop == null) {
                continue;
            }
            String day = f.focusTime.substring(0, 10);
            if (group == null || !day.equals(group.get("focusDate").getAsString())) {
                group = new JsonObject();
                group.addProperty("focusDate", day);
                group.add("userFocusShopVOS", new JsonArray());
                groups.add(group);
            }
            int followers = 0;
            for (Model.ShopFocus other : req.state.focusShops) {
                if (other.shopId == shop.id) {
                    followers++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("focusId", f.id);
            item.addProperty("shopName", shop.name);
            item.addProperty("logoUrl", shop.logo);
            item.addProperty("focusNum", followers);
            item.addProperty("shopUrl", "http://www.shop.example/html/shop.html?id=" + shop.id);
            group.getAsJsonArray("userFocusShopVOS").add(item);
        }
        return Reply.ok(groups);
    }

    /** /api/focusShop/delete (DeleteShopsAttentionReq: focusId = ",3,7"): unfollows them. */
    static Reply focusShopDelete(Req req) {
        Model.User user = req.user();
        Set<String> ids = ids(req.str("focusId"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择移除关注的内容");
        }
        req.state.focusShops.removeIf(f -> f.userId == user.id && ids.contains(String.valueOf(f.id)));
        return Reply.ok("已取消关注", null);
    }

    // ---- points ------------------------------------------------------------------------------

    /**
     * /api/user/getScoreInfo (IntegralReq: lastScoreId = the last row of the page before, "" for
     * the first): the user's points history (scoreRecords), newest first, 10 a page. data = List
     * of IntegralRes {"experienceId", "handleTypeName", "experienceValue", "createDate" (ms)}.
     */
    static Reply scoreInfo(Req req) throws ParseException {
        Model.User user = req.user();
        List<Model.ScoreRecord> mine = new ArrayList<>();
        for (Model.ScoreRecord r : req.state.scoreRecords) {
            if (r.userId == user.id) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> b.createTime.compareTo(a.createTime));
        String after = req.str("lastScoreId");
        boolean started = after == null || after.isEmpty();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (Model.ScoreRecord r : mine) {
            if (!started) {
                started = String.valueOf(r.id).equals(after);
            } else if (list.size() < PAGE) {
                JsonObject o = new JsonObject();
                o.addProperty("experienceId", String.valueOf(r.id));
                o.addProperty("handleTypeName", r.name);
                o.addProperty("experienceValue", r.value);
                o.addProperty("createDate", format.parse(r.createTime).getTime());
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    // ---- the app's installer -----------------------------------------------------------------

    /**
     * The installer a version of /api/version/newest names by its URL's path: a small APK-like
     * file (a zip holding a manifest that names the version).
     */
    static Reply apk(Req req) throws IOException {
        for (Model.AppVersion v : req.state.versions) {
            if (v.url != null && v.url.endsWith(req.path)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    ZipEntry manifest = new ZipEntry("META-INF/MANIFEST.MF");
                    manifest.setTime(0); // the same bytes at every download
                    zip.putNextEntry(manifest);
                    zip.write(("Manifest-Version: 1.0\nPackage: com.zalrotix.jyshop\nVersion-Code: "
                            + v.versionNo + "\n").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return Reply.file("application/vnd.android.package-archive", bytes.toByteArray());
            }
        }
        return Reply.fail("文件不存在");
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, page) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    /** The ids of ",5,9" (empty parts skipped). */
    private static Set<String> ids(String joined) {
        Set<String> ids = new HashSet<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static Model.Product product(State s, int id) {
        for (Model.Product p : s.products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static Model.Shop shop(State s, int id) {
        for (Model.Shop shop : s.shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        return null;
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
