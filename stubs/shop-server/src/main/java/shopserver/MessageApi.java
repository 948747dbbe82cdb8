/*
 * Part of the stand-in for the shop's backend (see ShopServer): the user's messages.
 */
package shopserver;

import com.google.gson.JsonObject;

final class MessageApi {

    private MessageApi() {
    }

    /** /api/message/countNoReader (MessageReq): data = MessageRes {"count": unread messages}. */
    static Reply countNoReader(Req req) {
        Model.User user = req.user();
        int count = 0;
        for (Model.Message m : req.state.messages) {
            if (m.userId == user.id && !m.read) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return Reply.ok(data);
    }
}
