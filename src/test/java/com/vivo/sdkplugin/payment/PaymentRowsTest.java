/*
 * Tests the payment list and row pieces alone, without opening a page. RecordPresenter pages deal
 * records into a CommonListView from the server. PayChannelPresenter and TicketHolder fill one
 * inflated row per bind call. RechargeGridAdapter draws the selected amount cell differently from
 * the others. setUp gives ResourceUtils the activity, installs the game and points HTTP at the
 * server, so every view lookup by name and every request below depends on it. installGame and GAME
 * are also used by PaymentFlowTest.
 */
package com.vivo.sdkplugin.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.account.UserInfo;
import com.vivo.sdkplugin.payment.channel.PayChannelPresenter;
import com.vivo.sdkplugin.payment.channel.RechargeGridAdapter;
import com.vivo.sdkplugin.payment.channel.RecordPresenter;
import com.vivo.sdkplugin.payment.channel.TicketHolder;
import com.vivo.sdkplugin.payment.model.ChannelInfo;
import com.vivo.sdkplugin.payment.model.TicketInfo;
import com.vivo.unionsdk.AppInfo;
import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.ui.CommonListView;
import com.vivo.unionsdk.ui.ListConfig;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Hosts;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentRowsTest {
    /**
     * PaymentFlowTest reads this constant too, so a change here moves both tests.
     */
    static final String GAME = "com.example.game";
    private Activity activity;
    private StandInServer standIn;

    /** The game package as the plug-in finds it installed: its app id and type in meta-data. */
    static void installGame(Activity activity, int appType) {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        // The plug-in reads the app id and app type from the application's meta-data, so
        // applicationInfo must carry a Bundle.
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.metaData = new Bundle();
        game.applicationInfo.metaData.putString(AppInfo.APP_ID_META_DATA, "9001");
        game.applicationInfo.metaData.putInt(AppInfo.APP_TYPE_META_DATA, appType);
        // Once installed on the shadow package manager, the package's info and meta-data can be
        // looked up by package name in the test.
        shadowOf(activity.getPackageManager()).installPackage(game);
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must run before any inflate, getIdentifier or findViewByName call in these tests, since
        // they all go through ResourceUtils.
        ResourceUtils.init(activity);
        installGame(activity, 1);
        standIn = Hosts.standIn();
    }

    private CommonListView showRecords(UserInfo user) {
        // The account is set again on each call, so a null user here means the game has no
        // signed-in account when the records load.
        AccountManager.getInstance().setUserInfo(GAME, user);
        CommonListView list = new CommonListView(activity);
        activity.setContentView(list);
        // bind(null) starts loading the first page; the list fills later, once the answer reaches
        // the main looper.
        new RecordPresenter(list, new ListConfig(), activity, GAME).bind(null);
        return list;
    }

    private static String text(View row, String name) {
        return ((TextView) ResourceUtils.findViewByName(name, row)).getText().toString();
    }

    @Test
    public void dealRecordsLoadPageAfterPageAsTheListScrolls() throws Exception {
        CommonListView list = showRecords(new UserInfo("u1001", "alice", "token-a"));
        // The first page gives an adapter count of 11.
        Hosts.await(() -> list.getAdapter().getCount() == 11);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Star Farm", text(first, "game_name"));
        // The first record's amount shows with a minus sign and the second's with a plus, as "-6"
        // and "+12".
        assertEquals("-6", text(first, "game_deal_money"));
        assertEquals("+12", text(list.getAdapter().getView(1, null, list), "game_deal_money"));
        // The first page request carries pageNum=1 with the account's uid and user name.
        assertTrue(standIn.received.toString().contains("pageNum=1, signMethod=MD5, uid=u1001, username=alice, version=2.0.8, xid="));

        // Selecting item 9, near the end of the first page, makes the presenter ask for pageNum=2.
        // The count then grows from 11 to 13, and the first new record sits at index 11.
        list.setSelection(9);
        Hosts.await(() -> list.getAdapter().getCount() == 13);
        assertTrue(standIn.received.toString().contains("pageNum=2"));
        assertEquals("Tiny Racer", text(list.getAdapter().getView(11, null, list), "game_name"));
    }

    @Test
    public void noAccountOrNoRecordsShowAMessage() throws Exception {
        CommonListView list = showRecords(null);
        // With no account the server answers HTTP 401, and the list shows that as a message in
        // item 0 with a count of 2.
        Hosts.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Could not load: HTTP 401", list.getAdapter().getItem(0));

        // A signed-in account with no records also gives a count of 2, but a different message.
        CommonListView empty = showRecords(new UserInfo("u2002", "bob", "token-b"));
        Hosts.await(() -> empty.getAdapter().getCount() == 2);
        assertEquals("No records yet", empty.getAdapter().getItem(0));
    }

    @Test
    public void payChannelRowsAndTheFreePayBox() {
        View row = ResourceUtils.inflate("vivo_payment_channel_item_layout", null);
        // One presenter keeps the same row and is rebound below, the way a recycled list row would
        // be.
        PayChannelPresenter presenter = new PayChannelPresenter(row, 0, 3);
        ChannelInfo alipay = new ChannelInfo(1, 0, true, 1, "5 off", true, false);
        // This channel comes with an activity description, so the title, activity type and
        // description are filled in, its check box is ticked and the free-pay box is shown.
        presenter.bind(alipay);
        assertEquals("Alipay", text(row, "vivo_payment_item_title"));
        assertEquals("Discount", text(row, "vivo_payment_item_activity_type"));
        assertEquals("5 off", text(row, "vivo_payment_item_activity_desc"));
        assertTrue(((CheckBox) ResourceUtils.findViewByName("vivo_payment_item_check", row)).isChecked());
        CheckBox freePay = presenter.getFreePayCheckBox();
        assertEquals(View.VISIBLE, freePay.getVisibility());
        // Ticking the free-pay box writes through to the ChannelInfo that is bound, as well as to
        // the presenter.
        freePay.performClick();
        assertTrue(alipay.isFreePayChecked());
        assertTrue(presenter.isFreePayChecked());

        // Binding a channel with no activity hides the free-pay box and the activity type on the
        // same row, so each bind has to reset what the last one showed.
        presenter.bind(new ChannelInfo(7, 1, false, 0, null, false, false));
        assertEquals("WeChat Pay", text(row, "vivo_payment_item_title"));
        assertEquals(View.GONE, freePay.getVisibility());
        assertEquals(View.GONE, ResourceUtils.findViewByName("vivo_payment_item_activity_type", row).getVisibility());
    }

    /**
     * Builds one limit entry with the keys the TicketHolder reads: a description and an enabled
     * code, both strings.
     */
    private static HashMap limit(String desc, String enabled) {
        HashMap limit = new HashMap();
        limit.put("desc", desc);
        limit.put("enabled", enabled);
        return limit;
    }

    @Test
    public void ticketRowsShowAmountLimitsAndTheAppsOfTheRange() {
        View row = ResourceUtils.inflate("vivo_payment_ticket_item_layout", null);
        TicketHolder holder = new TicketHolder(activity, row, true);
        HashMap range = limit("Games only", "0");
        range.put("userange", "3 games");
        range.put("appNameList", "Star Farm, Tiny Racer");
        // The amount string is shown divided by 100: "1050" becomes "10.5", and "500" further down
        // becomes "5", with no trailing zeros.
        holder.bind(new TicketInfo(true, 0, "New player", "1050", Arrays.asList(range, limit("Over 10", "1"), limit("Till 12-31", "3"))));
        assertEquals("10.5", text(row, "vivo_payment_ticket_amount"));
        // A limit that has a userange shows it after the description in full-width parentheses.
        assertEquals("Games only（3 games）", text(row, "vivo_payment_ticket_limit0"));
        // The enabled codes set each limit's icon: "0" hides it, "1" shows it, and "3" shows it
        // with the text "Expiring".
        assertEquals(View.GONE, ResourceUtils.findViewByName("vivo_payment_ticket_icon_invalid0", row).getVisibility());
        assertEquals(View.VISIBLE, ResourceUtils.findViewByName("vivo_payment_ticket_icon_invalid1", row).getVisibility());
        assertEquals("Expiring", text(row, "vivo_payment_ticket_icon_invalid2"));
        assertTrue(ResourceUtils.findViewByName("vivo_payment_ticket_layout_left", row).isEnabled());
        // Tapping a limit that has an app list opens a dialog built from its userange and
        // appNameList.
        ResourceUtils.findViewByName("vivo_payment_ticket_limit0", row).performClick();
        assertEquals("Good in 3 games: Star Farm, Tiny Racer",
                text(ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getIdentifier("vivo_dialog_message", "id")), "vivo_dialog_message"));

        // A ticket whose first flag is false disables the left layout, draws the amount in the
        // disabled color and leaves limit0 without a click listener. The null entry in its limit
        // list is accepted.
        holder.bind(new TicketInfo(false, 0, "Old", "500", Arrays.asList(limit("Any game", "0"), null, limit("Ended", "1"))));
        assertEquals("5", text(row, "vivo_payment_ticket_amount"));
        assertFalse(ResourceUtils.findViewByName("vivo_payment_ticket_layout_left", row).isEnabled());
        assertEquals(ResourceUtils.getColor("vivo_payment_ticket_amount_disable_text_color"),
                ((TextView) ResourceUtils.findViewByName("vivo_payment_ticket_amount", row)).getCurrentTextColor());
        // On this ticket the third limit, with enabled "1", reads "Invalid".
        assertEquals("Invalid", text(row, "vivo_payment_ticket_icon_invalid2"));
        assertFalse(ResourceUtils.findViewByName("vivo_payment_ticket_limit0", row).hasOnClickListeners());
    }

    @Test
    public void rechargeGridShowsTheSelectedCellPressed() {
        GridView grid = new GridView(activity);
        // The cells come from the string array resource; this test only checks cell 2 ("30元") and
        // cell 1.
        RechargeGridAdapter adapter = new RechargeGridAdapter(ResourceUtils.getStringArray("vivo_payment_card_recharge_amount"), 1);
        grid.setAdapter(adapter);
        // The selection is set before getView, so the cell built next picks up the pressed
        // background.
        adapter.setSelectedIndex(2);
        View cell = adapter.getView(2, null, grid);
        assertEquals("30元", text(cell, "vivo_payment_recharge_item_text_view"));
        assertEquals(ResourceUtils.getIdentifier("vivo_payment_recharge_grid_top_pressed", "drawable"),
                shadowOf(ResourceUtils.findViewByName("vivo_payment_recharge_item_text_view", cell).getBackground()).getCreatedFromResId());
        // A cell that is not selected, here cell 1, keeps the normal drawable.
        assertEquals(ResourceUtils.getIdentifier("vivo_payment_recharge_grid_top_normal", "drawable"),
                shadowOf(ResourceUtils.findViewByName("vivo_payment_recharge_item_text_view", adapter.getView(1, null, grid)).getBackground()).getCreatedFromResId());
    }
}
