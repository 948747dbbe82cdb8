/*
 * Part of the stand-in for the shop's backend (see ShopServer): what the five tabs of the home
 * screen load: the home page, group-buy and flash-sale lists, categories, brands, the
 * cart's lines, the account summary and the newest app version.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {

    /** Ad.position of HomeFirstRes.list1 .. list6 (list6 is the banner, list5 the shortcuts). */
    private static final String[] POSITIONS = {"section1", "section2", "section3", "recommend", "shortcut", "banner"};
    private static final String PAGES = "http://www.shop.example/";

    private HomeApi() {
    }

    /**
     * /api/ad/adListAll (HomeFirstReq): data = a list holding one HomeFirstRes, the ads of each
     * position by sort: list1..list6 of {picture, href} (list5 also title), name1..name4 the
     * section titles. href: the ad's link, else its product's page.
     */
    static Reply adListAll(Req req) {
        JsonObject page = new JsonObject();
        for (int i = 0; i < POSITIONS.length; i++) {
            List<Model.Ad> ads = new ArrayList<>();
            for (Model.Ad ad : req.state.ads) {
                if (POSITIONS[i].equals(ad.position)) {
                    ads.add(ad);
                }
            }
            ads.sort(Comparator.comparingInt(a -> a.sort));
            JsonArray list = new JsonArray();
            for (Model.Ad ad : ads) {
                JsonObject o = new JsonObject();
                o.addProperty("picture", ad.image);
                o.addProperty("title", ad.title);
                o.addProperty("href", ad.link != null && !ad.link.isEmpty() ? ad.link
                        : PAGES + "html/product.html?id=" + ad.productId);
                list.add(o);
            }
            page.add("list" + (i + 1), list);
            for (Model.AdSection s : req.state.adSections) {
                if (POSITIONS[i].equals(s.position)) {
                    page.addProperty("name" + (i + 1), s.name);
                }
            }
        }
        JsonArray data = new JsonArray();
        data.add(page);
        return Reply.ok(data);
    }

    /** /api/groupPurchasingActivity/groupPurchasingActivityList: the group-buy activities. */
    static Reply groupPurchasingActivityList(Req req) throws ParseException {
        return activities(req, "group");
    }

    /** /api/spikeActivity/spikeActivityList: the flash-sale activities. */
    static Reply spikeActivityList(Req req) throws ParseException {
        return activities(req, "spike");
    }

    /**
     * Activities of a type as GroupPurchasingActivityRes / SpikeActivityRes: startTime and
     * endTime are the seconds from now to the start and the end (negative once passed),
     * businessName the product's shop, activityPicture the product's image.
     */
    private static Reply activities(Req req, String type) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        for (Model.PromoActivity a : req.state.activities) {
            if (!type.equals(a.type)) {
                continue;
            }
            Model.Product p = req.state.productById(a.productId);
            Model.Shop shop = p == null ? null : req.state.shopById(p.shopId);
            JsonObject o = new JsonObject();
            o.addProperty("activityId", String.valueOf(a.id));
            o.addProperty("activityName", a.name);
            o.addProperty("activityPicture", p == null ? null : p.image);
            o.addProperty("businessName", shop == null ? null : shop.name);
            o.addProperty("startTime", String.valueOf((f.parse(a.startTime).getTime() - now) / 1000));
            o.addProperty("endTime", String.valueOf((f.parse(a.endTime).getTime() - now) / 1000));
            o.addProperty("href", PAGES + "html/search.html?activityId=" + a.id);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** /api/category/categoryList (ClassifyReq): data = ClassifyRes {"list": top-level categories}. */
    static Reply categoryList(Req req) {
        JsonArray list = new JsonArray();
        for (Model.Category c : children(req.state, 0)) {
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", String.valueOf(c.id));
            o.addProperty("name", c.name);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * /api/category/categoryListByParentId (CategoryReq: parentId): data = List&lt;CategoryRes&gt;,
     * the parent's sub-categories, each with its own sub-categories as children
     * {categoryId, name, picture, href (the page listing its goods)}.
     */
    static Reply categoryListByParentId(Req req) {
        int parentId = req.integer("parentId", -1);
        JsonArray data = new JsonArray();
        for (Model.Category c : children(req.state, parentId)) {
            JsonArray kids = new JsonArray();
            for (Model.Category k : children(req.state, c.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", String.valueOf(k.id));
                o.addProperty("name", k.name);
                o.addProperty("picture", k.icon);
                o.addProperty("href", PAGES + "html/search.html?categoryId=" + k.id);
                kids.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", c.name);
            o.add("children", kids);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** /api/brand/brandSort (BrandReq): data = List&lt;BrandsRes&gt;, the brand groups by sort. */
    static Reply brandSort(Req req) {
        List<Model.BrandSort> sorts = new ArrayList<>(req.state.brandSorts);
        sorts.sort(Comparator.comparingInt(s -> s.sort));
        JsonArray data = new JsonArray();
        for (Model.BrandSort s : sorts) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(s.id));
            o.addProperty("name", s.name);
            o.add("productBrands", brands(req.state, s));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** /api/brand/brand (BrandMoreReq: sortId): data = List&lt;BrandMoreRes&gt;, every brand of the group. */
    static Reply brand(Req req) {
        int sortId = req.integer("sortId", -1);
        for (Model.BrandSort s : req.state.brandSorts) {
            if (s.id == sortId) {
                return Reply.ok(brands(req.state, s));
            }
        }
        return Reply.fail("品牌分类不存在");
    }

    /** /api/version/newest (AppupdataReq: deviceType): data = AppUpdataRes, the highest versionNo. */
    static Reply newestVersion(Req req) {
        int deviceType = req.integer("deviceType", 0);
        Model.AppVersion newest = null;
        for (Model.AppVersion v : req.state.versions) {
            if (v.deviceType == deviceType
                    && (newest == null || Long.parseLong(v.versionNo) > Long.parseLong(newest.versionNo))) {
                newest = v;
            }
        }
        return newest == null ? Reply.fail("暂无版本信息") : Reply.ok(newest);
    }

    // ---- lookups -----------------------------------------------------------------------------

    private static List<Model.Category> children(State s, int parentId) {
        List<Model.Category> list = new ArrayList<>();
        for (Model.Category c : s.categories) {
            if (c.parentId == parentId) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt(c -> c.sort));
        return list;
    }

    private static JsonArray brands(State s, Model.BrandSort sort) {
        JsonArray list = new JsonArray();
        for (int id : sort.brandIds) {
            for (Model.Brand b : s.brands) {
                if (b.id == id) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", b.name);
                    o.addProperty("background", b.logo);
                    o.addProperty("url", PAGES + "html/search.html?brandId=" + b.id);
                    list.add(o);
                }
            }
        }
        return list;
    }
}
