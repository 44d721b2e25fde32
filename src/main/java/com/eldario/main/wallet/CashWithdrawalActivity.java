/*
 * Loads the withdrawable balance and the payout account through WalletPresenter as soon as the
 * screen is created, keeps them in cashOut and shows them. Submit parses the typed amount and
 * refuses it while cashOut is still null, when it isn't positive, or when it exceeds the balance.
 * Otherwise it sends the token and the amount string as typed. On success an event carries the
 * amount and the new balance to other screens, and this screen closes; page-load errors and
 * withdrawal errors only show their message.
 */
package com.eldario.main.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.event.OnCashOutSuccessEvent;
import com.eldario.bean.vo.CashOutVo;
import com.eldario.main.R;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WalletPresenter;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.CashOutView;

import org.greenrobot.eventbus.EventBus;

/**
 * Withdraw cash: the balance and account come from the server, the amount is checked against the
 * balance and withdrawn; the wallet screens hear of it through OnCashOutSuccessEvent.
 */
public class CashWithdrawalActivity extends BaseMvpActivity implements CashOutView, View.OnClickListener {

    private TextView balanceText;
    private TextView accountText;
    private EditText amountEdit;
    /**
     * Null until showCashOut runs; the all-balance and submit buttons both check it first.
     */
    private CashOutVo cashOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdrawal);
        setNeedLogin(true);
        balanceText = (TextView) findViewById(R.id.txt_cash_withdrawal_balance);
        accountText = (TextView) findViewById(R.id.txt_cash_withdrawal_account);
        amountEdit = (EditText) findViewById(R.id.edt_cash_withdrawal_amount);
        findViewById(R.id.img_cash_withdrawal_back).setOnClickListener(this);
        findViewById(R.id.txt_cash_withdrawal_all).setOnClickListener(this);
        findViewById(R.id.txt_cash_withdrawal_submit).setOnClickListener(this);
        ((WalletPresenter) presenter).loadCashOutPage();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void showCashOut(CashOutVo cashOut) {
        this.cashOut = cashOut;
        if (cashOut != null) {
            balanceText.setText("可提现余额：" + cashOut.getMoney() + "元");
            // With no account the label is cleared, rather than showing the prefix on its own.
            accountText.setText(StringUtils.isEmpty(cashOut.getAccount()) ? "" : "提现至：" + cashOut.getAccount());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cash_withdrawal_back:
                finish();
                break;
            case R.id.txt_cash_withdrawal_all:
                if (cashOut != null) {
                    // Fills in the whole balance as text; for example, a balance of 12.5 becomes
                    // "12.5".
                    amountEdit.setText(String.valueOf(cashOut.getMoney()));
                }
                break;
            case R.id.txt_cash_withdrawal_submit:
                String amount = amountEdit.getText().toString().trim();
                float money;
                try {
                    // Empty or non-numeric input becomes 0 and is refused by the positive check
                    // below: "abc" gives 0, while "12.30" gives 12.3.
                    money = Float.valueOf(amount);
                } catch (NumberFormatException e) {
                    money = 0f;
                }
                // cashOut is tested first, so while it is loading that notice takes priority over
                // any message about the amount.
                if (cashOut == null) {
                    ToastUtils.show("提现信息加载中，请稍后~");
                } else if (money <= 0f) {
                    ToastUtils.show("请输入正确的提现金额");
                } else if (money > cashOut.getMoney()) {
                    ToastUtils.show("提现金额不能超过可提现余额");
                } else {
                    showLoadingMessage("");
                    ((WalletPresenter) presenter).cashOut(BaseApplication.getInstance().getToken(), amount);
                }
                break;
        }
    }

    /**
     * The withdrawal went through; newBalance is the balance the server reports after it.
     */
    @Override
    public void showCashOutSuccess(float amount, String newBalance) {
        dismissLoading();
        float balance;
        // A missing or non-numeric newBalance falls back to the old balance minus the amount; a
        // balance of 100 and an amount of 30 give 70.
        try {
            balance = Float.valueOf(newBalance);
        } catch (Exception e) {
            balance = cashOut.getMoney() - amount;
        }
        ToastUtils.show("提现申请已提交");
        // The event is posted before finish(), so subscribers get the amount and the resulting
        // balance while this screen closes.
        EventBus.getDefault().post(new OnCashOutSuccessEvent(amount, balance));
        finish();
    }

    @Override
    public void showCashOutPageError(String msg, int status) {
        // No loading message is shown for the page load, so nothing needs dismissing here.
        ToastUtils.show(msg);
    }

    @Override
    public void showCashOutError(String msg, int status, String data) {
        // Dismisses the loading message shown at submit; the field keeps the amount for another
        // try.
        dismissLoading();
        ToastUtils.show(msg);
    }
}
