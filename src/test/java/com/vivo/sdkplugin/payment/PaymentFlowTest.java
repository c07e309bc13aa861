/*
 * Drives the card-recharge page and pay page 19 end to end under Robolectric. Each page opens from
 * the intent that JumpUtils.jumpTo starts, via PageHostActivity. The pages talk to the server from
 * Hosts.standIn(), and Hosts.await runs the main looper until an asynchronous answer shows up.
 * setUp installs the game package and signs in its account for every test. It also empties the
 * server's received list, so that count() and the contains checks only see the current test's
 * requests. openCardPage must run first in each test because it places the game's order with
 * PayManager.
 */
package com.vivo.sdkplugin.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.account.UserInfo;
import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.ui.PageHostActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Hosts;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    /**
     * Shared with PaymentRowsTest, so the installed package, the account key and the order key all
     * name the same game.
     */
    static final String GAME = PaymentRowsTest.GAME;
    private Activity game;
    private StandInServer standIn;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentRowsTest.installGame(game, 1);
        // The uid and token match the ones in the order map below.
        AccountManager.getInstance().setUserInfo(GAME, new UserInfo("u1001", "alice", "token-a"));
        standIn = Hosts.standIn();
        // Hosts.standIn() starts the server only once per run, so received still holds earlier
        // tests' lines until it is cleared here.
        standIn.received.clear();
    }

    /** Gives the game's order to the plug-in and opens the card page as a caller does. */
    private PageHostActivity openCardPage(String recharge) {
        HashMap<String, String> order = new HashMap<>();
        order.put("uid", "u1001");
        order.put("token", "token-a");
        order.put("signKey", "key-a");
        order.put("signature", "sig-a");
        order.put("appId", "9001");
        order.put("orderNumber", "A100");
        order.put("orderAmount", "1000");
        order.put("rechargeOrderNumber", "R200");
        order.put("rechargeOrderAmount", "1000");
        // The tests pass "true" only to check that the recharge order number reaches page 19;
        // every other test passes "false".
        order.put("recharge", recharge);
        PayManager.getInstance(game).setOrder(GAME, new PayOrder(order));
        // Page 19 is opened from the intent that jumpTo starts, which the game's shadow records.
        JumpUtils.jumpTo(game, JumpUtils.PAGE_CARD_RECHARGE, GAME, new HashMap());
        return open(shadowOf(game).getNextStartedActivity());
    }

    private static PageHostActivity open(Intent intent) {
        // setup() takes the page through create, start and resume, so its views and listeners
        // exist once this returns.
        return Robolectric.buildActivity(PageHostActivity.class, intent).setup().get();
    }

    private static void click(Activity page, String name) {
        ResourceUtils.findViewByName(name, page.getWindow().getDecorView()).performClick();
    }

    private static void type(Activity page, String number, String password) {
        ((EditText) page.findViewById(ResourceUtils.getIdentifier("vivo_payment_card_number_input", "id"))).setText(number);
        ((EditText) page.findViewById(ResourceUtils.getIdentifier("vivo_payment_card_password_input", "id"))).setText(password);
    }

    private static void chooseAmount(Activity page, int position) {
        GridView grid = page.findViewById(ResourceUtils.getIdentifier("vivo_payment_recharge_amount_grid_view", "id"));
        // The cell is built from the adapter and clicked at its position, so the grid's item-click
        // listener runs just as it would for a tap.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    private static String submit(Activity page) {
        click(page, "vivo_payment_btn_submit");
        // The latest toast is returned even if this click showed none, so a caller that checks it
        // must expect a new message.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String dialogText(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(ResourceUtils.getIdentifier(name, "id"))).getText().toString();
    }

    private long count(String route) {
        // Recorded lines begin with host and path, so a route prefix counts the calls made to that
        // endpoint.
        return standIn.received.stream().filter(line -> line.startsWith(route)).count();
    }

    @Test
    public void cardPageChecksInputThenPaysAndOpensPage19() throws Exception {
        PageHostActivity page = openCardPage("false");
        assertEquals("Pay with coins", ((TextView) page.findViewById(ResourceUtils.getIdentifier("vivo_payment_title_left_text", "id"))).getText());
        // With no amount chosen, submit is refused before the number or password is checked.
        assertEquals("Choose an amount", submit(page));
        chooseAmount(page, 1);
        type(page, "1234", "123456789012345678");
        // With the default card kind the number needs 17 digits, so "1234" fails here even though
        // the password is the right length.
        assertEquals("The card number has 17 digits", submit(page));
        // The spaces in the number and the trailing space in the password are dropped before
        // sending, as the recorded request further down shows: 12345678901234567 and a bare
        // 18-digit password.
        type(page, "1234 5678 9012 34567", "123456789012345678 ");
        submit(page);
        // The pay request is answered on another thread, and page 19 only starts once that answer
        // comes back to the main looper.
        Hosts.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Grid position 1 is sent as cardAmount=20.
        assertTrue(standIn.received.toString().contains("cardAmount=20, cardNumber=12345678901234567, cardPassword=123456789012345678, cardType=100001"));
        Intent payPage = shadowOf(page).getNextStartedActivity();
        assertEquals(JumpUtils.PAGE_PAY_RESULT, payPage.getIntExtra(JumpUtils.EXTRA_PAGE, 0));
        HashMap params = (HashMap) payPage.getSerializableExtra(JumpUtils.EXTRA_PARAMS);
        // Page 19 gets payChannel "4" together with the game's own signature and order number from
        // the order map.
        assertEquals("4", params.get("payChannel"));
        assertEquals("sig-a", params.get("signature"));
        assertEquals("A100", params.get("orderNumber"));
    }

    @Test
    public void eachCardKindHasItsOwnLengths() {
        PageHostActivity page = openCardPage("false");
        click(page, "vivo_payment_card_recharge_union");
        chooseAmount(page, 0);
        type(page, "12345678901234567", "1234567890123456789");
        assertEquals("The card number has 15 digits", submit(page));
        type(page, "123456789012345", "123456789012345678");
        assertEquals("The card password has 19 digits", submit(page));
        click(page, "vivo_payment_card_recharge_telecom");
        // The amount is chosen again after switching kinds, here at grid position 5.
        chooseAmount(page, 5);
        type(page, "123456789012345", "123456789012345678");
        assertEquals("The card number has 19 digits", submit(page));
    }

    @Test
    public void rechargeOrderGoesToPage19Signed() {
        PageHostActivity page = openCardPage("true");
        // With recharge "true" there is no card submit, and notifyJumpToPay alone opens page 19.
        PayManager.getInstance(page).notifyJumpToPay(GAME);
        HashMap params = (HashMap) shadowOf(page).getNextStartedActivity().getSerializableExtra(JumpUtils.EXTRA_PARAMS);
        assertEquals("R200", params.get("rechargeOrderNumber"));
        assertEquals(32, ((String) params.get("yid")).length());
        assertEquals(32, ((String) params.get("xid")).length());
        // The recharge jump carries R200 and two 32-character values, yid and xid, but not the
        // game's signature "sig-a".
        assertEquals(null, params.get("signature"));
    }

    private PageHostActivity openPage19() {
        // The card page is opened first only so that PayManager holds the order; page 19 is then
        // started directly with channel "4" and A100.
        openCardPage("false");
        HashMap params = new HashMap();
        params.put("payChannel", "4");
        params.put("orderNumber", "A100");
        JumpUtils.jumpTo(game, JumpUtils.PAGE_PAY_RESULT, GAME, params);
        return open(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void page19PaysPollsToUnpaidThenSwitchesToAlipayAndConfirms() throws Exception {
        PageHostActivity page = openPage19();
        TextView result = page.findViewById(ResourceUtils.getIdentifier("vivo_payment_result_text", "id"));
        Hosts.await(() -> result.getText().toString().equals("Order A100 is not paid"));
        // Exactly one pay call goes out before polling starts.
        assertEquals(1, count("payhost.example/pay/pay"));
        // The first answer and four retries of an unpaid order.
        assertEquals(5, count("payhost.example/pay/result"));
        // The test expects result code 201 once the order reads as not paid, and a dialog that
        // offers the other channel.
        assertEquals(201, PayManager.getInstance(page).getResultCode());
        assertEquals("Not paid yet. Pay with Alipay instead?", dialogText("vivo_dialog_message"));

        // Taking the dialog's offer sends an init request with the order's appId 9001 and starts
        // polling again.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getIdentifier("vivo_dialog_positive", "id")).performClick();
        Hosts.await(() -> count("payhost.example/pay/result") > 5);
        assertTrue(standIn.received.toString().contains("payhost.example/pay/init {appId=9001"));
        // Polling stops at ten result calls in all, five before the switch and five after, with
        // the result text starting with "Order".
        Hosts.await(() -> count("payhost.example/pay/result") == 10 && result.getText().toString().startsWith("Order"));

        // Confirm finishes the page and sends a report whose value joins "4" and 201 with "*#*",
        // matching the payChannel and the result code seen above.
        click(page, "vivo_payment_result_confirm");
        assertTrue(page.isFinishing());
        // The report is sent after the page finishes, so the check waits rather than reading
        // received right away.
        Hosts.await(() -> standIn.received.toString().contains("event=074, packageName=com.example.game, sdkType=0, uid=u1001, value=4*#*201"));
    }

    @Test
    public void backOnPage19AsksThenCancels() {
        PageHostActivity page = openPage19();
        // Back does not close page 19 at once; it asks first.
        page.onBackPressed();
        assertEquals("Cancel this payment?", dialogText("vivo_dialog_message"));
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getIdentifier("vivo_dialog_positive", "id")).performClick();
        assertTrue(page.isFinishing());
        // Confirming the cancel finishes the page and sets result code -602.
        assertEquals(-602, PayManager.getInstance(page).getResultCode());
    }
}
