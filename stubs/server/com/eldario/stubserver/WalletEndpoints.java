package com.eldario.stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * A writer's wallet: the balance (Account.balance, also shown by app/writer/money), income and
 * cash-out records, and withdrawals checked against the balance, the payout account and the
 * withdrawals left this month.
 */
class WalletEndpoints {
    private final State state;

    WalletEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/wallet/money", this::wallet);
        s.route(API + "app/wallet/incomes", this::incomes);
        s.route(API + "app/wallet/cash", this::cashOuts);
        s.route(API + "app/wallet/cash/page", this::cashOutPage);
        s.route("POST " + API + "app/wallet/cashMoney", this::cashOut);
    }

    /** GET app/wallet/money -> WailletVo {money, totalMoney (all incomes), count (left this month), url, account}. */
    MockResponse wallet(Exchange ex) {
        State.Account a = ex.requireUser();
        float total = 0f;
        for (JsonObject income : of(state.incomes, a.pid)) {
            total += income.get("incomeMoney").getAsFloat();
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("money", a.balance);
        vo.addProperty("totalMoney", total);
        vo.addProperty("count", cashOutsLeft(a.pid));
        vo.addProperty("url", "http://m.app.example/thematic/invite?inviter=" + a.pid);
        vo.addProperty("account", state.payoutAccounts.containsKey(a.pid));
        return ok(vo);
    }

    /** GET app/wallet/incomes?page&rows -> [WriterPaymentInCome] of the signed-in user. */
    MockResponse incomes(Exchange ex) {
        return ok(page(of(state.incomes, ex.requireUser().pid), ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/wallet/cash?page&rows -> [WriterPaymentCash] of the signed-in user. */
    MockResponse cashOuts(Exchange ex) {
        return ok(page(of(state.cashOuts, ex.requireUser().pid), ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/wallet/cash/page -> CashOutVo {money, account}. */
    MockResponse cashOutPage(Exchange ex) {
        State.Account a = ex.requireUser();
        JsonObject vo = new JsonObject();
        vo.addProperty("money", a.balance);
        vo.addProperty("account", state.payoutAccounts.get(a.pid));
        return ok(vo);
    }

    /** POST app/wallet/cashMoney (token, money) -> the balance left, as text; stores a cash-out asked for. */
    MockResponse cashOut(Exchange ex) {
        State.Account a = ex.requireUser();
        BigDecimal money;
        try {
            money = new BigDecimal(ex.param("money").trim());
        } catch (RuntimeException e) {
            return fail(400, "提现金额有误");
        }
        if (money.signum() <= 0) {
            return fail(400, "提现金额有误");
        }
        if (!state.payoutAccounts.containsKey(a.pid)) {
            return fail(5021, "您还没有设置用于提现的银行卡");
        }
        if (cashOutsLeft(a.pid) <= 0) {
            return fail(5022, "当月剩余可用提现次数为0");
        }
        BigDecimal balance = BigDecimal.valueOf(a.balance);
        if (money.compareTo(balance) > 0) {
            return fail(5023, "提现金额超过可提现余额");
        }
        a.balance = balance.subtract(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        JsonObject cash = new JsonObject();
        cash.addProperty("pid", a.pid);
        cash.addProperty("cashStatus", 1);
        cash.addProperty("cashMoney", money.floatValue());
        cash.addProperty("createDate", State.now());
        state.cashOuts.add(0, cash);
        return ok(String.valueOf(a.balance));
    }

    private int cashOutsLeft(int pid) {
        int left = state.monthlyCashOuts;
        String month = State.today().substring(0, 7);
        for (JsonObject cash : of(state.cashOuts, pid)) {
            if (cash.get("createDate").getAsString().startsWith(month)) {
                left--;
            }
        }
        return Math.max(left, 0);
    }

    private static List<JsonObject> of(List<JsonObject> list, int pid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list) {
            if (o.get("pid").getAsInt() == pid) {
                out.add(o);
            }
        }
        return out;
    }
}
