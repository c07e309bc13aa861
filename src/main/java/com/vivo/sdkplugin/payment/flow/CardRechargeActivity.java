/*
 * Page for paying with a prepaid phone card. The user picks one of three card kinds and an amount
 * from a grid, then types a card number and password. These are checked and written into the
 * package's PayOrder before a card payment task on channel 4 starts. initView runs first: it
 * fetches the order from PayManager, finishes the page when there is none, and registers the page
 * as both PayListener and PayStatusListener; unregisterListeners removes both. Each card-kind logo
 * sets payChannelId, the required lengths, the amount array and the adapter style together, and
 * clears the chosen amount.
 */
package com.vivo.sdkplugin.payment.flow;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bbk.payment.util.ParamSigner;
import com.vivo.sdkplugin.payment.PayListener;
import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.sdkplugin.payment.PayOrder;
import com.vivo.sdkplugin.payment.PayStatusListener;
import com.vivo.sdkplugin.payment.channel.CardInputPresenter;
import com.vivo.sdkplugin.payment.channel.RechargeGridAdapter;
import com.vivo.sdkplugin.payment.util.MoneyFormatter;
import com.vivo.sdkplugin.payment.util.SignUtils;
import com.vivo.unionsdk.AppInfo;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.report.Reporter;
import com.vivo.unionsdk.ui.BasePage;

import java.util.HashMap;
import java.util.Map;

public final class CardRechargeActivity extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener, PayListener, PayStatusListener {
    private ImageView backView;
    private Button submitButton;
    private TextView titleLeftView;
    private TextView titleRightView;
    private CardInputPresenter inputPresenter;
    /**
     * Required digit count of the card number after spaces are removed: 17 for kind 100001, 19 for
     * 100003 and 15 for 100002.
     */
    private int cardNumberLength = 17;
    private GridView amountGridView;
    private RechargeGridAdapter amountAdapter;
    private ImageView mobileView;
    private ImageView telecomView;
    private ImageView unionView;
    private PayOrder payOrder;
    /**
     * Required length of the trimmed password: 18 for kinds 100001 and 100003, and 19 for 100002.
     */
    private int passwordLength = 18;
    /**
     * Amount label minus its last character, set by onItemClick. It is null until an amount is
     * tapped and is reset to null whenever the card kind changes.
     */
    private String selectedAmount;
    /**
     * onItemClick indexes this array by the tapped position, so it must be the array the current
     * adapter was built from; each kind switch replaces both together.
     */
    private String[] amountList;
    /**
     * Card kind code passed to the input presenter and stored as the order's card type on submit.
     */
    private String payChannelId;
    private ScrollView scrollView;

    public CardRechargeActivity(Activity activity, Map map) {
        super(activity, map);
    }

    @Override
    public final void initView() {
        super.initView();
        // The window resizes when the keyboard opens, so the scroll view can keep the inputs
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout must be set before any findView call below can find its views.
        setLayout("vivo_payment_card_recharge_layout");
        this.payOrder = PayManager.getInstance(this.activity).getOrder(this.packageName);
        // With no order there is nothing to pay, so the page closes before any views are looked up
        // or listeners registered.
        if (this.payOrder == null) {
            finish();
            return;
        }
        // The starting kind is 100001, which matches the field defaults of 17 and 18 and the
        // mobile logo's settings.
        this.payChannelId = "100001";
        this.titleLeftView = (TextView) findView("vivo_payment_title_left_text");
        this.titleRightView = (TextView) findView("vivo_payment_title_right_text");
        this.backView = (ImageView) findView("vivo_payment_recharge_back");
        this.mobileView = (ImageView) findView("vivo_payment_card_recharge_mobile");
        this.unionView = (ImageView) findView("vivo_payment_card_recharge_union");
        this.telecomView = (ImageView) findView("vivo_payment_card_recharge_telecom");
        this.amountGridView = (GridView) findView("vivo_payment_recharge_amount_grid_view");
        this.submitButton = (Button) findView("vivo_payment_btn_submit");
        this.scrollView = (ScrollView) findView("vivo_payment_card_scroll_view");
        // App type 0 gets the single-pay title. Other apps get the recharge or the pay title,
        // depending on the order.
        if (AppInfo.getAppType(this.activity, this.packageName) == 0) {
            this.titleLeftView.setText(ResourceUtils.getString("vivo_single_pay_title"));
        } else if (PayManager.getInstance(this.activity).getOrder(this.packageName).isRecharge()) {
            this.titleLeftView.setText(ResourceUtils.getString("vivo_payment_vcoin_recharge"));
        } else {
            this.titleLeftView.setText(ResourceUtils.getString("vivo_payment_vcoin_pay"));
        }
        this.titleRightView.setText(ResourceUtils.getString("vivo_payment_type_card"));
        this.amountList = ResourceUtils.getStringArray("vivo_payment_card_recharge_amount");
        LogUtils.d("CardRechargeActivity", "initView, mAmountList.lenth = " + this.amountList.length);
        // Style value 1 matches the starting kind, as in the mobile logo branch of onClick.
        this.amountAdapter = new RechargeGridAdapter(this.amountList, 1);
        this.amountGridView.setAdapter(this.amountAdapter);
        this.amountGridView.setOnItemClickListener(this);
        View inputLayout = findView("vivo_payment_card_recharge_input_layout");
        // The presenter is given the content and scroll views as well as the input layout.
        this.inputPresenter = new CardInputPresenter(this.packageName, inputLayout, this.contentView, this.scrollView);
        this.inputPresenter.bind(this.payChannelId);
        this.submitButton.setOnClickListener(this);
        this.backView.setOnClickListener(this);
        this.mobileView.setOnClickListener(this);
        this.unionView.setOnClickListener(this);
        this.telecomView.setOnClickListener(this);
        // The casts choose between the two registerListener overloads, since this class implements
        // both interfaces and an uncast this would be ambiguous.
        PayManager.getInstance(this.activity).registerListener(this.packageName, (PayStatusListener) this);
        PayManager.getInstance(this.activity).registerListener(this.packageName, (PayListener) this);
        // Records that the card page was shown, tagged with the order's uid and the sdk type.
        Reporter.report(this.activity, "cardpay_show", "1", this.packageName, this.payOrder.getUid(), this.sdkType);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        PayManager.getInstance(this.activity).unregisterListener(this.packageName, (PayStatusListener) this);
        PayManager.getInstance(this.activity).unregisterListener(this.packageName, (PayListener) this);
    }

    @Override
    public final void onError(String str) {
        // Any error reported to this listener closes the page.
        finish();
    }

    @Override
    public final boolean onBackPressed() {
        // A cancel is reported only when the app type is not 0; the back button in onClick follows
        // the same rule.
        if (AppInfo.getAppType(this.activity, this.packageName) != 0) {
            Reporter.report(this.activity, "cardpay_cancel", "1", this.packageName, this.payOrder.getUid(), this.sdkType);
        }
        return super.onBackPressed();
    }

    @Override
    public final void forcePortrait() {
        // Portrait is requested only when another orientation is currently requested.
        if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final void jumpToPay() {
        PayOrder order = PayManager.getInstance(this.activity).getOrder(this.packageName);
        HashMap params;
        // In the recharge branch the order of steps matters. yid signs the params so far with the
        // order's sign key. xid is then computed with the fixed XID key over params that already
        // include yid.
        if (order.isRecharge()) {
            params = MoneyFormatter.buildRechargeParams(this.activity, order, 4, this.packageName);
            params.put("rechargeOrderAmount", order.getRechargeOrderAmount());
            params.put("rechargeOrderNumber", order.getRechargeOrderNumber());
            params.put("yid", SignUtils.sign(params, order.getSignKey()));
            params.put("xid", ParamSigner.signWithKey(Constants.XID_KEY, params));
        } else {
            // In the non-recharge branch the order's own signature is sent, and uid is added only
            // when it is not null.
            params = MoneyFormatter.buildBaseParams(this.activity, this.packageName);
            params.put("signature", order.getSignature());
            params.put("appId", order.getAppId());
            String uid = this.payOrder.getUid();
            if (uid != null) {
                params.put("uid", uid);
            }
            params.put("payChannel", "4");
            params.put("orderNumber", order.getOrderNumber());
            params.put("orderAmount", order.getOrderAmount());
            params.put("rechargeOrderNumber", order.getRechargeOrderNumber());
            params.put("rechargeOrderAmount", order.getRechargeOrderAmount());
        }
        JumpUtils.jumpTo(this.activity, JumpUtils.PAGE_PAY_RESULT, this.packageName, params);
    }

    @Override
    public final void onClick(View view) {
        // Clicks are dispatched by view id: back, then mobile, then everything that is not the
        // union logo (telecom or submit). Only the union logo reaches the final else.
        if (view.getId() == this.backView.getId()) {
            if (AppInfo.getAppType(this.activity, this.packageName) != 0) {
                Reporter.report(this.activity, "cardpay_cancel", "1", this.packageName, this.payOrder.getUid(), this.sdkType);
            }
            finish();
        } else if (view.getId() == this.mobileView.getId()) {
            this.mobileView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_mobile_press", "drawable"));
            this.unionView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_union_normal", "drawable"));
            this.telecomView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_telecom_normal", "drawable"));
            this.amountList = ResourceUtils.getStringArray("vivo_payment_card_recharge_amount");
            this.amountAdapter = new RechargeGridAdapter(this.amountList, 1);
            this.amountGridView.setAdapter(this.amountAdapter);
            this.payChannelId = "100001";
            this.cardNumberLength = 17;
            this.passwordLength = 18;
            this.inputPresenter.bind(this.payChannelId);
            this.selectedAmount = null;
        } else if (view.getId() != this.unionView.getId()) {
            if (view.getId() == this.telecomView.getId()) {
                this.mobileView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_mobile_normal", "drawable"));
                this.unionView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_union_normal", "drawable"));
                this.telecomView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_telecom_press", "drawable"));
                this.amountList = ResourceUtils.getStringArray("vivo_payment_telecom_card_recharge_amount");
                this.amountAdapter = new RechargeGridAdapter(this.amountList, 3);
                this.amountGridView.setAdapter(this.amountAdapter);
                this.payChannelId = "100003";
                this.cardNumberLength = 19;
                this.passwordLength = 18;
                this.inputPresenter.bind(this.payChannelId);
                this.selectedAmount = null;
            } else if (view.getId() == this.submitButton.getId()) {
                String cardNumber = this.inputPresenter.getCardNumber();
                String password = this.inputPresenter.getCardPassword();
                // Spaces are removed before the emptiness and length checks, so a 17-digit number
                // typed in groups still passes for kind 100001, and the checked number is the one sent.
                String number = cardNumber.trim().replace(" ", "");
                boolean valid = false;
                // The checks run in order and only the first failure is shown. For kind 100001, a
                // 16-digit number with an amount and password filled in shows the length message
                // with 17.
                if (TextUtils.isEmpty(this.selectedAmount)) {
                    Toast.makeText(this.activity, ResourceUtils.getString("vivo_pay_card_amount_empty"), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(number)) {
                    Toast.makeText(this.activity, ResourceUtils.getString("vivo_pay_card_num_empty"), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this.activity, ResourceUtils.getString("vivo_pay_card_pwd_empty"), Toast.LENGTH_SHORT).show();
                } else if (number.length() != this.cardNumberLength) {
                    Toast.makeText(this.activity, ResourceUtils.getString("vivo_pay_card_num_le_len", new Object[]{this.cardNumberLength}), Toast.LENGTH_SHORT).show();
                } else if (password.trim().length() != this.passwordLength) {
                    Toast.makeText(this.activity, ResourceUtils.getString("vivo_pay_card_pwd_le_len", new Object[]{this.passwordLength}), Toast.LENGTH_SHORT).show();
                } else {
                    valid = true;
                }
                if (valid) {
                    PayOrder order = PayManager.getInstance(this.activity).getOrder(this.packageName);
                    order.setCardType(this.payChannelId);
                    order.setCardNumber(number);
                    order.setCardPassword(password.trim());
                    // When sdkType is 0 the amount label is stored as it is; otherwise it is first
                    // passed through MoneyFormatter.convertAmount.
                    order.setCardAmount(this.sdkType == 0 ? this.selectedAmount : String.valueOf(MoneyFormatter.convertAmount(this.selectedAmount)));
                    // The card fields are written into the order before the task starts, so the
                    // task sees this submit's values.
                    MoneyFormatter.createPayTask(4, this.activity, order).start(this.packageName);
                }
            }
        } else {
            this.mobileView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_mobile_normal", "drawable"));
            this.unionView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_union_press", "drawable"));
            this.telecomView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_card_recharge_telecom_normal", "drawable"));
            this.amountList = ResourceUtils.getStringArray("vivo_payment_card_recharge_amount");
            this.amountAdapter = new RechargeGridAdapter(this.amountList, 2);
            this.amountGridView.setAdapter(this.amountAdapter);
            this.payChannelId = "100002";
            this.cardNumberLength = 15;
            this.passwordLength = 19;
            this.inputPresenter.bind(this.payChannelId);
            this.selectedAmount = null;
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Marks the tapped cell as selected and redraws the grid.
        this.amountAdapter.setSelectedIndex(position);
        this.amountAdapter.notifyDataSetChanged();
        // For a label made of "50" followed by one unit character, selectedAmount becomes "50".
        String label = this.amountList[position];
        // Drops the trailing unit character of the amount label
        this.selectedAmount = label.substring(0, label.length() - 1);
    }
}
