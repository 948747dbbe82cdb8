/*
 * Part of the stand-in for the shop's backend (see ShopServer): the user's invoice headers
 * (发票抬头). invoiceType 0 个人, 1 公司 (with a taxpayer number). At most one header of
 * a user is the default; the first one a user adds becomes it.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class InvoiceApi {

    private InvoiceApi() {
    }

    /** One header as InvoicesRes reads it. */
    static JsonObject json(Model.InvoiceHeader i) {
        JsonObject o = new JsonObject();
        o.addProperty("invoiceId", String.valueOf(i.id));
        o.addProperty("invoiceType", i.invoiceType);
        o.addProperty("invoiceTitle", i.invoiceTitle);
        o.addProperty("taxpayerNumber", i.taxpayerNumber);
        o.addProperty("defaultFlag", i.defaultFlag);
        return o;
    }

    /** The user's header named by the "invoiceId" parameter; another's or none stops. */
    private static Model.InvoiceHeader mine(Req req, Model.User user) {
        int id = req.integer("invoiceId", -1);
        for (Model.InvoiceHeader i : req.state.invoiceHeaders) {
            if (i.id == id && i.userId == user.id) {
                return i;
            }
        }
        throw Reply.failNow("发票抬头不存在");
    }

    /**
     * /api/ticketManger/ticketList (InvoicesReq: invoiceId, token). The user's headers in the
     * order they were made, all those after the one named by invoiceId (absent or "": from the
     * first); the request names no page size. data = [InvoicesRes].
     */
    static Reply list(Req req) {
        Model.User user = req.user();
        int after = req.integer("invoiceId", 0);
        JsonArray data = new JsonArray();
        for (Model.InvoiceHeader i : req.state.invoiceHeaders) {
            if (i.userId == user.id && i.id > after) {
                data.add(json(i));
            }
        }
        return Reply.ok(data);
    }

    /** Copies invoiceTitle, invoiceType, taxpayerNumber (AddInvoiceReq / UpdateInvoiceReq). */
    private static void fill(Req req, Model.InvoiceHeader i) {
        i.invoiceTitle = req.need("invoiceTitle", "请填写发票抬头");
        i.invoiceType = req.integer("invoiceType", 0);
        i.taxpayerNumber = i.invoiceType == 1
                ? req.need("taxpayerNumber", "请填写纳税人识别号") : req.str("taxpayerNumber");
    }

    /**
     * /api/ticketManger/addTicket (AddInvoiceReq: invoiceTitle, invoiceType, taxpayerNumber,
     * token). A user's first header becomes the default.
     */
    static Reply add(Req req) {
        Model.User user = req.user();
        Model.InvoiceHeader i = new Model.InvoiceHeader();
        fill(req, i);
        i.id = req.state.newId();
        i.userId = user.id;
        boolean hasDefault = false;
        for (Model.InvoiceHeader other : req.state.invoiceHeaders) {
            hasDefault |= other.userId == user.id && other.defaultFlag == 1;
        }
        i.defaultFlag = hasDefault ? 0 : 1;
        req.state.invoiceHeaders.add(i);
        return Reply.ok("添加成功", null);
    }

    /** /api/ticketManger/updateTicket (UpdateInvoiceReq: invoiceId and the fields of add, token). */
    static Reply update(Req req) {
        Model.User user = req.user();
        Model.InvoiceHeader i = mine(req, user);
        Model.InvoiceHeader form = new Model.InvoiceHeader();
        fill(req, form);
        i.invoiceTitle = form.invoiceTitle;
        i.invoiceType = form.invoiceType;
        i.taxpayerNumber = form.taxpayerNumber;
        return Reply.ok("修改成功", null);
    }

    /** /api/ticketManger/setDefaultTicket (UpDataInvoicesReq: invoiceId, token): the only default. */
    static Reply setDefault(Req req) {
        Model.User user = req.user();
        Model.InvoiceHeader chosen = mine(req, user);
        for (Model.InvoiceHeader i : req.state.invoiceHeaders) {
            if (i.userId == user.id) {
                i.defaultFlag = i == chosen ? 1 : 0;
            }
        }
        return Reply.ok("设置成功", null);
    }

    /** /api/ticketManger/deleteTicket (UpDataInvoicesReq with the delete URL: invoiceId, token). */
    static Reply delete(Req req) {
        Model.User user = req.user();
        req.state.invoiceHeaders.remove(mine(req, user));
        return Reply.ok("删除成功", null);
    }
}
