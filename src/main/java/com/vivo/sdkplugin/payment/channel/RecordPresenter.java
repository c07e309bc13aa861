/*
 * Drives a paged list of deal records. The constructor creates a DataLoader that reports back to
 * this object, gives the loader to the list adapter and configures the list view. bindViews caches
 * the account for the package and starts a load. requestRecords builds one page's request, with
 * fields signed twice, and hands it to RequestHelper along with the loader, while onResult and
 * onMessage pass whatever the loader reports on to the adapter.
 */
package com.vivo.sdkplugin.payment.channel;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.bbk.payment.util.ParamSigner;
import com.union.apps.view.BaseHolder;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.account.UserInfo;
import com.vivo.sdkplugin.payment.callback.PaymentCallback;
import com.vivo.sdkplugin.payment.util.SignUtils;
import com.vivo.unionsdk.AppInfo;
import com.vivo.unionsdk.DeviceUtils;
import com.vivo.unionsdk.UrlConstants;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadMessage;
import com.vivo.unionsdk.net.LoadResult;
import com.vivo.unionsdk.net.LoaderCallback;
import com.vivo.unionsdk.net.RequestHelper;
import com.vivo.unionsdk.ui.CommonListAdapter;
import com.vivo.unionsdk.ui.CommonListView;
import com.vivo.unionsdk.ui.ListConfig;
import com.vivo.unionsdk.ui.ListConfigurator;
import com.vivo.unionsdk.ui.ListItemListener;

import java.util.HashMap;

public final class RecordPresenter extends BaseHolder implements LoaderCallback {
    private Context context;
    private DataLoader loader;
    private CommonListView listView;
    private CommonListAdapter adapter;
    private ListConfig listConfig;
    private UserInfo userInfo;
    private String packageName;

    public RecordPresenter(CommonListView recordListView, ListConfig recordListConfig, Context pContext, String pPackageName) {
        super(recordListView);
        this.context = pContext;
        this.packageName = pPackageName;
        this.listConfig = recordListConfig;
        this.loader = new DataLoader(this);
        this.adapter = new CommonListAdapter(this.loader, new ItemListener(this));
        recordListView.setAdapter(this.adapter);
        ListConfigurator configurator = recordListView.applyConfig(recordListConfig);
        configurator.prepare();
        configurator.apply();
        configurator.commit();
        this.listView = recordListView;
    }

    /**
     * Empty because records come through the loader, not from a bound item.
     */
    @Override
    public final void bindData(Object item) {
    }

    @Override
    public final void bindViews(View view) {
        // userInfo must be read before the load starts; if it is null, requestRecords sends no
        // uid, username, page number or yid.
        this.userInfo = AccountManager.getInstance().getUserInfo(this.packageName);
        this.loader.load(true);
    }

    @Override
    public final void onResult(LoadResult result) {
        this.adapter.onResult(result);
    }

    @Override
    public final void onMessage(LoadMessage message) {
        this.adapter.onMessage(message);
    }

    public final void setItemListener(ListItemListener itemListener) {
        this.listView.setItemListener(itemListener);
    }

    @Override
    public final void requestRecords(HashMap paramsMap) {
        // params is sent with the request; signParams holds the string values that get signed
        HashMap params = new HashMap<>();
        HashMap signParams = new HashMap<>();
        // Each field up to yid goes into both maps; xid and signMethod go only into params, so
        // neither is part of any signature input.
        params.put("version", "2.0.8");
        signParams.put("version", "2.0.8");
        params.put("appId", AppInfo.getAppId(this.appContext, this.packageName));
        signParams.put("appId", AppInfo.getAppId(this.appContext, this.packageName));
        params.put("packageName", this.packageName);
        signParams.put("packageName", this.packageName);
        params.put("model", Build.MODEL);
        signParams.put("model", Build.MODEL);
        params.put("imei", DeviceUtils.getImei(this.context));
        signParams.put("imei", DeviceUtils.getImei(this.context));
        // Without a user the page number is not sent either, so the request carries only the app
        // and device fields plus xid and signMethod.
        if (this.userInfo != null) {
            params.put("uid", this.userInfo.getUid());
            signParams.put("uid", this.userInfo.getUid());
            params.put("username", this.userInfo.getUserName());
            signParams.put("username", this.userInfo.getUserName());
            params.put("pageNum", paramsMap.get("page_index"));
            // The signed copy is the string form; e.g. page_index 2 is sent as 2 but signed as
            // "2".
            signParams.put("pageNum", String.valueOf(paramsMap.get("page_index")));
            // yid is computed from the user's token before yid itself is put in signParams, so it
            // is not part of its own input.
            String yid = SignUtils.sign(signParams, this.userInfo.getToken());
            params.put("yid", yid);
            signParams.put("yid", yid);
        }
        // xid is computed from signParams after yid was added, so its input includes yid. Moving
        // this above the yid lines changes that input.
        params.put("xid", ParamSigner.sign(UrlConstants.DEAL_RECORD_URL, signParams));
        params.put("signMethod", "MD5");
        // The request goes to the same URL that xid was signed with, and the loader is passed
        // along with it.
        RequestHelper.request(this.context, 1, UrlConstants.DEAL_RECORD_URL, params, this.loader, new PaymentCallback(this.context));
    }
}
