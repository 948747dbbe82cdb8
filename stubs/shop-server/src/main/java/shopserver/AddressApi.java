/*
 * Part of the stand-in for the shop's backend (see ShopServer): the user's delivery addresses.
 * At most one address of a user is the default; the first one a user adds becomes it.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AddressApi {

    private AddressApi() {
    }

    /** One address as MyAddressRes reads it. */
    static JsonObject json(Model.Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("addressId", String.valueOf(a.id));
        o.addProperty("userName", a.userName);
        o.addProperty("userPhone", a.userPhone);
        o.addProperty("provinceName", a.provinceName);
        o.addProperty("cityName", a.cityName);
        o.addProperty("districtName", a.districtName);
        o.addProperty("userAdress", a.userAdress);
        o.addProperty("defalutFlag", a.defaultFlag);
        return o;
    }

    /** The user's address named by the "addressId" parameter; another's or none stops. */
    private static Model.Address mine(Req req, Model.User user) {
        int id = req.integer("addressId", -1);
        for (Model.Address a : req.state.addresses) {
            if (a.id == id && a.userId == user.id) {
                return a;
            }
        }
        throw Reply.failNow("地址不存在");
    }

    /**
     * /api/address/list (MyAddressReq: addressId, pageSize, token). The user's addresses in the
     * order they were made, pageSize of them after the one named by addressId ("": from the
     * first). data = [MyAddressRes].
     */
    static Reply list(Req req) {
        Model.User user = req.user();
        int after = req.integer("addressId", 0);
        int pageSize = req.integer("pageSize", 10);
        JsonArray data = new JsonArray();
        for (Model.Address a : req.state.addresses) {
            if (a.userId == user.id && a.id > after && data.size() < pageSize) {
                data.add(json(a));
            }
        }
        return Reply.ok(data);
    }

    /** Copies the form fields of AddAddressReq / UpdataAddressReq; name, phone, province needed. */
    private static void fill(Req req, Model.Address a) {
        a.userName = req.need("userName", "请输入姓名");
        a.userPhone = req.need("userPhone", "请输入手机号");
        a.provinceName = req.need("provinceName", "请选择所在地区");
        a.cityName = req.str("cityName");
        a.districtName = req.str("districtName");
        a.userAdress = req.str("userAdress");
    }

    /**
     * /api/address/add (AddAddressReq: provinceName, cityName, districtName, userName, userPhone,
     * userAdress, token). A user's first address becomes the default.
     */
    static Reply add(Req req) {
        Model.User user = req.user();
        Model.Address a = new Model.Address();
        fill(req, a);
        a.id = req.state.newId();
        a.userId = user.id;
        boolean hasDefault = false;
        for (Model.Address other : req.state.addresses) {
            hasDefault |= other.userId == user.id && other.defaultFlag == 1;
        }
        a.defaultFlag = hasDefault ? 0 : 1;
        req.state.addresses.add(a);
        return Reply.ok("添加成功", null);
    }

    /** /api/address/update (UpdataAddressReq: addressId and the fields of add, token). */
    static Reply update(Req req) {
        Model.User user = req.user();
        Model.Address a = mine(req, user);
        Model.Address form = new Model.Address();
        fill(req, form);
        a.userName = form.userName;
        a.userPhone = form.userPhone;
        a.provinceName = form.provinceName;
        a.cityName = form.cityName;
        a.districtName = form.districtName;
        a.userAdress = form.userAdress;
        return Reply.ok("修改成功", null);
    }

    /** /api/address/setDefault (SetDefaultAddressReq: addressId, token): the user's only default. */
    static Reply setDefault(Req req) {
        Model.User user = req.user();
        Model.Address chosen = mine(req, user);
        for (Model.Address a : req.state.addresses) {
            if (a.userId == user.id) {
                a.defaultFlag = a == chosen ? 1 : 0;
            }
        }
        return Reply.ok("设置成功", null);
    }

    /** /api/address/delete (DeleteAddressReq: addressId, token). */
    static Reply delete(Req req) {
        Model.User user = req.user();
        req.state.addresses.remove(mine(req, user));
        return Reply.ok("删除成功", null);
    }
}
