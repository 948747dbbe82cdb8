/*
 * Part of the stand-in for the shop's backend (see ShopServer): information articles (资讯),
 * over State.articles.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AdvisoryApi {

    static final int PAGE_SIZE = 10;

    private AdvisoryApi() {
    }

    /**
     * /api/advisory/list (InformationReq: pages, 0-based): data = InformationRes
     * {"cmsAdvisoryList": [{advisoryId, title, pic, readAccount}]}, newest first, 10 a page; a
     * page past the end is empty.
     */
    static Reply list(Req req) {
        List<Model.Article> all = new ArrayList<>(req.state.articles);
        all.sort((a, b) -> b.publishTime.compareTo(a.publishTime));
        int from = Math.max(0, req.integer("pages", 0)) * PAGE_SIZE;
        JsonArray rows = new JsonArray();
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
            Model.Article a = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("advisoryId", a.id);
            o.addProperty("title", a.title);
            o.addProperty("pic", a.image);
            o.addProperty("readAccount", a.readAccount);
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("cmsAdvisoryList", rows);
        return Reply.ok(data);
    }

    /**
     * /api/advisory/detail (InformationDetailReq: id): data = InformationDetailRes {title,
     * author, createTime, content (HTML)}; counts one more read. Unknown id: 0 资讯不存在.
     */
    static Reply detail(Req req) {
        int id = req.integer("id", -1);
        for (Model.Article a : req.state.articles) {
            if (a.id == id) {
                a.readAccount++;
                JsonObject data = new JsonObject();
                data.addProperty("title", a.title);
                data.addProperty("author", a.author == null ? "" : a.author);
                data.addProperty("createTime", a.publishTime);
                data.addProperty("content", a.content);
                return Reply.ok(data);
            }
        }
        return Reply.fail("资讯不存在");
    }
}
