/*
 * Runs a video list request and prints what its listener heard. It then opens the card recharge
 * page for a game with an order and a signed-in account, and prints every visible text. Next it
 * picks grid position 1, enters a 17-digit number and an 18-digit password, and submits. Once pay
 * page 19 is up, it prints that page's texts and its latest dialog. print walks each view tree
 * depth first. Every wait goes through Hosts.await, so the main looper runs while answers arrive.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.account.UserInfo;
import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.sdkplugin.payment.PayOrder;
import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.ui.PageHostActivity;
import com.zendalia.data.content.raw.listener.IHjRequestItemListListener;
import com.zendalia.data.content.raw.video.HjVideoListItem;
import com.zendalia.data.content.raw.video.VideoListRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Hosts;

/**
 * The README's start: a video list request, then the card recharge page and pay page 19 of a game
 * with an order and a signed-in account, all against the stand-in server under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    static final String GAME = "com.example.game";

    /** Prints each text that a page shows, and each input's hint. */
    static void print(View view) {
        // An invisible view is skipped together with all of its children, so hidden parts of the
        // page print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view with text prints that text, an empty input prints its hint in parentheses,
            // and any other empty TextView prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : view instanceof EditText ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // The instanceof test sits in the loop condition, so a view that is not a group runs zero
        // passes.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void run() throws Exception {
        // The proxy must point at the server before the request starts.
        Hosts.standIn();
        // A one-element array lets the anonymous listener store its line from inside the callback.
        String[] heard = {null};
        VideoListRequest request = new VideoListRequest(RuntimeEnvironment.getApplication(), "cat", 2, 1, 0);
        request.setListListener(new IHjRequestItemListListener<HjVideoListItem>() {
            @Override
            public void onSuccess(long total, boolean hasMore, String keyword, int pageIndex, List<HjVideoListItem> list) {
                StringBuilder titles = new StringBuilder();
                list.forEach(item -> titles.append(" [").append(item.title).append("]"));
                heard[0] = "onSuccess total=" + total + " hasMore=" + hasMore + " keyword=" + keyword + " page=" + pageIndex + titles;
            }

            @Override
            public void onEmpty() {
                heard[0] = "onEmpty";
            }

            @Override
            public void onFailed(int status, int errorCode, String errorMessage) {
                heard[0] = "onFailed " + status + " " + errorCode + " " + errorMessage;
            }
        });
        request.start();
        Hosts.await(() -> heard[0] != null);
        System.out.println("VideoListRequest \"cat\", 2 a page: " + heard[0]);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().setUserInfo(GAME, new UserInfo("u1001", "alice", "token-a"));
        // No recharge key is given, and the order amount here is "2000".
        PayManager.getInstance(game).setOrder(GAME, new PayOrder(Map.of("uid", "u1001", "token", "token-a", "signKey", "key-a",
                "signature", "sig-a", "appId", "9001", "orderNumber", "A100", "orderAmount", "2000")));
        JumpUtils.jumpTo(game, JumpUtils.PAGE_CARD_RECHARGE, GAME, new HashMap());
        // The card page is built from the intent that jumpTo started on the game activity.
        Activity cardPage = Robolectric.buildActivity(PageHostActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        System.out.println("Card recharge page:");
        print(cardPage.getWindow().getDecorView());

        GridView grid = cardPage.findViewById(ResourceUtils.getIdentifier("vivo_payment_recharge_amount_grid_view", "id"));
        // The second cell is clicked, which is position 1; the message printed further down calls
        // that amount 20.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        ((EditText) cardPage.findViewById(ResourceUtils.getIdentifier("vivo_payment_card_number_input", "id"))).setText("12345678901234567");
        ((EditText) cardPage.findViewById(ResourceUtils.getIdentifier("vivo_payment_card_password_input", "id"))).setText("123456789012345678");
        cardPage.findViewById(ResourceUtils.getIdentifier("vivo_payment_btn_submit", "id")).performClick();
        // The submit is answered asynchronously, and starting page 19 is what shows it came back.
        Hosts.await(() -> shadowOf(cardPage).peekNextStartedActivity() != null);
        Activity payPage = Robolectric.buildActivity(PageHostActivity.class, shadowOf(cardPage).getNextStartedActivity()).setup().get();
        View confirm = payPage.findViewById(ResourceUtils.getIdentifier("vivo_payment_result_confirm", "id"));
        // Page 19 is printed only once its confirm button is visible.
        Hosts.await(() -> confirm.getVisibility() == View.VISIBLE);
        System.out.println("Pay page 19, after 20 and a 17-digit card were submitted:");
        print(payPage.getWindow().getDecorView());
        System.out.println("and its dialog:");
        // A dialog has its own window, so it is not part of the page's decor view and is printed
        // separately.
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
