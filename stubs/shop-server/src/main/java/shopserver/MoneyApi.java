/*
 * Part of the stand-in for the shop's backend (see ShopServer): the balance (history, recharge,
 * withdrawal) and bank cards.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class MoneyApi {

    /** Entries of the balance history per page (RemainMoneyDetailReq.lastMoneyId asks for the next). */
    static final int PAGE = 10;
    /** Recharge pay numbers are this plus the record's id. */
    static final long PAY_NUMBER_BASE = 9000000000L;

    private MoneyApi() {
    }

    /**
     * /api/user/getMoneyInfo (RemainMoneyDetailReq: lastMoneyId): the user's balance history,
     * newest first, a page at a time; with lastMoneyId the entries older than that one.
     * data = [RemainMoneyDetailRes {moneyId, moneyType, moneyTypeName, money, createDate}].
     */
    static Reply moneyInfo(Req req) {
        Model.User user = req.user();
        int last = req.integer("lastMoneyId", Integer.MAX_VALUE);
        List<Model.MoneyRecord> mine = new ArrayList<>();
        for (Model.MoneyRecord r : req.state.moneyRecords) {
            if (r.userId == user.id && r.id < last) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Integer.compare(b.id, a.id));
        JsonArray data = new JsonArray();
        for (Model.MoneyRecord r : mine.subList(0, Math.min(PAGE, mine.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("moneyId", r.id);
            o.addProperty("moneyType", r.type);
            o.addProperty("moneyTypeName", r.status);
            o.addProperty("money", r.money);
            o.addProperty("createDate", r.time);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * /api/user/subMoney (WithDrawReq: money, userBankId): withdraws to one of the user's cards;
     * takes the amount off the balance at once and records it (status 处理中). Refuses more than
     * the balance.
     */
    static Reply subMoney(Req req) {
        Model.User user = req.user();
        double money = round(req.dbl("money", 0));
        if (money <= 0) {
            return Reply.fail("请输入提现金额");
        }
        Model.BankCard card = card(req.state, user, req.str("userBankId"));
        if (card == null) {
            return Reply.fail("请选择提现的银行卡");
        }
        if (money > user.balance) {
            return Reply.fail("当前提现金额大于余额");
        }
        user.balance = round(user.balance - money);
        Model.MoneyRecord r = record(req.state, user, 2, "处理中", money);
        r.bankCardId = card.id;
        return Reply.ok("提现申请成功", null);
    }

    /** /api/user/myBank (MyBankListReq): data = [MyBackListRes], the user's cards in binding order. */
    static Reply myBank(Req req) {
        Model.User user = req.user();
        JsonArray data = new JsonArray();
        for (Model.BankCard c : req.state.bankCards) {
            if (c.userId == user.id) {
                JsonObject o = new JsonObject();
                o.addProperty("userBankId", String.valueOf(c.id));
                o.addProperty("bankName", c.bankName);
                o.addProperty("bankCard", c.cardNumber);
                o.addProperty("bankType", c.bankType);
                o.addProperty("bankCode", c.logo);
                data.add(o);
            }
        }
        return Reply.ok(data);
    }

    /**
     * /api/user/addBank (AddBankReq: bankCard, userName): binds a card; the bank is known by the
     * card number's first digits (data.json "banks").
     */
    static Reply addBank(Req req) {
        Model.User user = req.user();
        String number = req.need("bankCard", "请填写银行卡号");
        String holder = req.need("userName", "请填写持卡人姓名");
        Model.Bank bank = null;
        for (Model.Bank b : req.state.banks) {
            if (number.startsWith(b.prefix)) {
                bank = b;
            }
        }
        if (bank == null) {
            return Reply.fail("无法识别该银行卡，请核对卡号");
        }
        for (Model.BankCard c : req.state.bankCards) {
            if (c.userId == user.id && c.cardNumber.equals(number)) {
                return Reply.fail("该银行卡已绑定");
            }
        }
        Model.BankCard c = new Model.BankCard();
        c.id = req.state.newId();
        c.userId = user.id;
        c.cardNumber = number;
        c.holder = holder;
        c.bankName = bank.name;
        c.bankType = bank.type;
        c.logo = bank.logo;
        req.state.bankCards.add(c);
        return Reply.ok("添加成功", null);
    }

    /** /api/user/deleteBank (DelectBankReq: userBankId): unbinds one of the user's cards. */
    static Reply deleteBank(Req req) {
        Model.User user = req.user();
        Model.BankCard card = card(req.state, user, req.str("userBankId"));
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        req.state.bankCards.remove(card);
        return Reply.ok("解绑成功", null);
    }

    /**
     * /api/buy/addOrder (PayOrderReq: addMoney, payType 1 WeChat / 2 Alipay): makes a recharge
     * order, unpaid (status 待支付) in the balance history; data = its pay number (a JSON number),
     * which the app hands to /api/wx/prepay or /api/ali/createPaymentOrder (BuyApi).
     */
    static Reply addOrder(Req req) {
        Model.User user = req.user();
        double money = round(req.dbl("addMoney", 0));
        if (money <= 0) {
            return Reply.fail("充值金额不能为0");
        }
        int payType = req.integer("payType", 0);
        if (payType != 1 && payType != 2) {
            return Reply.fail("请选择微信或支付宝充值");
        }
        Model.MoneyRecord r = record(req.state, user, 1, "待支付", money);
        r.payType = payType;
        r.payNumber = PAY_NUMBER_BASE + r.id;
        return Reply.ok("下单成功", new JsonPrimitive(r.payNumber));
    }

    private static Model.BankCard card(State s, Model.User user, String userBankId) {
        for (Model.BankCard c : s.bankCards) {
            if (c.userId == user.id && String.valueOf(c.id).equals(userBankId)) {
                return c;
            }
        }
        return null;
    }

    /** Adds an entry of this type and status to the user's balance history (also OrderApi's). */
    static Model.MoneyRecord record(State s, Model.User user, int type, String status, double money) {
        Model.MoneyRecord r = new Model.MoneyRecord();
        r.id = s.newId();
        r.userId = user.id;
        r.type = type;
        r.status = status;
        r.money = money;
        r.time = System.currentTimeMillis();
        s.moneyRecords.add(r);
        return r;
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
