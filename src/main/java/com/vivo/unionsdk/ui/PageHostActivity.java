/*
 * Reads the params map and page number from the intent JumpUtils built, adds the package name to
 * the map, builds the matching page and forwards back presses and destruction to it.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.sdkplugin.payment.flow.CardRechargeActivity;
import com.vivo.sdkplugin.payment.flow.PayResultActivity;
import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.cmd.JumpUtils;

import java.util.HashMap;

/**
 * The plug-in's one activity: it shows the page its intent names.
 */
public class PageHostActivity extends Activity {
    private BasePage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before the pages are built, since they look their resources up through
        // ResourceUtils.
        ResourceUtils.init(this);
        // The intent must carry a params map, because the put below writes into it.
        HashMap map = (HashMap) getIntent().getSerializableExtra(JumpUtils.EXTRA_PARAMS);
        map.put("packageName", getIntent().getStringExtra(JumpUtils.EXTRA_PACKAGE));
        // Only 19 picks the pay result page; 4, a missing extra or any other number opens card
        // recharge.
        if (getIntent().getIntExtra(JumpUtils.EXTRA_PAGE, 0) == JumpUtils.PAGE_PAY_RESULT) {
            this.page = new PayResultActivity(this, map);
        } else {
            this.page = new CardRechargeActivity(this, map);
        }
        this.page.initView();
    }

    @Override
    public void onBackPressed() {
        if (!this.page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        this.page.unregisterListeners();
        super.onDestroy();
    }
}
