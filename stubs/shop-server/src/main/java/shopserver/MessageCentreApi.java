/*
 * Part of the stand-in for the shop's backend (see ShopServer): the message centre,
 * over the user's messages in State.messages.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class MessageCentreApi {

    private MessageCentreApi() {
    }

    /** The user's messages of one type, newest first. */
    private static List<Model.Message> messages(Req req, Model.User user, int type) {
        List<Model.Message> list = new ArrayList<>();
        for (Model.Message m : req.state.messages) {
            if (m.userId == user.id && m.type == type) {
                list.add(m);
            }
        }
        list.sort((a, b) -> a.createTime.equals(b.createTime) ? b.id - a.id : b.createTime.compareTo(a.createTime));
        return list;
    }

    private static JsonObject newest(Req req, Model.User user, int type) {
        List<Model.Message> list = messages(req, user, type);
        if (list.isEmpty()) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("createDate", list.get(0).createTime);
        o.addProperty("message", list.get(0).title);
        return o;
    }

    /**
     * /api/message/index (MessageIndexReq): data = MessageIndexRes, the newest message of each
     * kind: "0" trade messages (type 1, AssistantActivity), "1" system messages (type 0); a kind
     * without messages is left out.
     */
    static Reply index(Req req) {
        Model.User user = req.user();
        JsonObject data = new JsonObject();
        JsonObject trade = newest(req, user, 1);
        JsonObject system = newest(req, user, 0);
        if (trade != null) {
            data.add("0", trade);
        }
        if (system != null) {
            data.add("1", system);
        }
        return Reply.ok(data);
    }

    /**
     * /api/message/list (Message_listReq: type, id, pageSize): the user's messages of that type,
     * newest first, pageSize of them after the message "id" (empty: from the newest). The
     * messages answered are read from then on (countNoReader no longer counts them).
     * data = [Message_listRes], createTime as epoch milliseconds.
     */
    static Reply list(Req req) throws ParseException {
        Model.User user = req.user();
        List<Model.Message> list = messages(req, user, req.integer("type", 0));
        int from = 0;
        String after = req.str("id");
        if (after != null && !after.trim().isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (String.valueOf(list.get(i).id).equals(after.trim())) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(list.size(), from + req.integer("pageSize", 10));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray data = new JsonArray();
        for (Model.Message m : list.subList(Math.min(from, to), to)) {
            m.read = true;
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("childType", m.childType);
            o.addProperty("objId", m.objId);
            o.addProperty("number", m.number == null ? "" : m.number);
            o.addProperty("shipSendAddressId", m.shipSendAddressId == null ? "" : m.shipSendAddressId);
            o.addProperty("message", m.title);
            o.addProperty("content", m.content);
            o.addProperty("imgUrl", m.imgUrl == null ? "" : m.imgUrl);
            o.addProperty("createTime", String.valueOf(format.parse(m.createTime).getTime()));
            data.add(o);
        }
        return Reply.ok(data);
    }
}
