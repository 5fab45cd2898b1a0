package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.component.webview.QyWebViewDataBean;
import com.norvabex.sspsdk.ssp.activity.QyDetailPageActivityNew;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Turns an ad click into one action and returns a code for what happened: 0 nothing, 1 web page
 * path, 2 download request queued, 4 deeplink or interceptor, 8 installed app opened, 16 mini
 * program or host handled, 32 popup shown, -1 failed or unknown click type.
 */
public abstract class ClickActionHandler {

    /** 点击事件处理。 */
    public static int handleClick(Context context, AdInfo ad, ClickData clickData) {
        ClickMode clickMode = clickData.mode;
        // A click with no mode is handled as DEFAULT.
        if (clickMode == null) clickMode = ClickMode.DEFAULT;
        // Disabled and ignored clicks return before the ad content is read.
        if (ClickMode.DISABLED == clickMode || ClickMode.IGNORED == clickMode) {
            return 0;
        }
        // optString gives "" when the key is absent, so openWebView opens nothing, but the caller
        // still gets 1.
        final String detailPageUrl = ad.getContentJson().optString("detailPage");
        if (ClickMode.DETAIL_PAGE == clickMode) {
            openWebView(context, detailPageUrl, ad);
            return 1;
        }

        String clickModeName = clickMode.value;

        int clickType = ad.clickType;
        // Click types are tested in the order 2, 3, 4, 5, and the first match decides the action.
        if (ClickTypeUtil.matches(2, clickType)) {
            // deeplink 操作
            if (ClickTypeUtil.matches(2, ad.clickType)
                    && ad.actionCode == 3014) {

                boolean enabled = SdkState.isEnabled();
                ArrayList<ActionInterceptor> interceptors = ActionRegistry.interceptors;
                // A scheme URL takes priority. If it fails to open, interceptors are not tried and
                // the flow goes on to the landing page.
                if (!TextUtils.isEmpty(ad.schemeUrl)) {
                    if (AppLaunchUtil.openDeeplink(false, context, ad.schemeUrl, null)) {
                        return 4;
                    }
                } else {
                    // With the SDK disabled, every interceptor is tried in registration order
                    // until one accepts.
                    if (!enabled) {
                        for (ActionInterceptor interceptor : interceptors) {
                            if (interceptor.intercept(context, ad.appScheme, ad.appParam)) {
                                return 4;
                            }

                        }
                    } else {
                        // With the SDK enabled, only the first interceptor whose config contains
                        // appFlag is asked. The break means later interceptors are never
                        // consulted, even if that one refuses.
                        for (ActionInterceptor interceptor : interceptors) {
                            if (!interceptor.config.value.isEmpty() && interceptor.config.value.contains(SdkState.appFlag)) {
                                // 只有拦截器配置包含appFlag时才由该拦截器处理，否则下游处理
                                if (interceptor.intercept(context, ad.appScheme, ad.appParam)) {
                                    return 4;
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // 跳转到落地页
            if (ClickMode.NONE.equals(clickMode)) return 1;
            // Reached whenever no deeplink step returned. NONE mode has already returned 1 without
            // opening a page.
            openWebView(context, ad.webUrl, ad);
            return 1;
        }

        if (ClickTypeUtil.matches(3, clickType)) {
            if (ClickMode.NONE.equals(clickMode)) return 1;

            // An apkName from the click data wins over the one in the ad content.
            String apkName = clickData.apkName;
            if (TextUtils.isEmpty(apkName)) {
                apkName = ad.getContentJson().optString("apkName");
            }
            String deeplink = ad.getContentJson().optString("deeplink");
            boolean installed = AppLaunchUtil.isInstalled(apkName);
            if (installed) {
                // deeplinkNewFlag counts as "1" when absent. If the deeplink does not open, the
                // app is launched by package name, and both outcomes return 8.
                if (!AppLaunchUtil.openDeeplink(
                        TextUtils.equals("1", ad.getContentJson().optString("deeplinkNewFlag", "1")),
                        context,
                        deeplink,
                        apkName)) {

                    AppLaunchUtil.launchApp(context, apkName);
                }
                return 8;
            }

            // When bit value 4 is set in the mode flags and the click source is not 1, the detail
            // page opens, except for landing types 3 and 8.
            if ((clickMode.flags & 4) != 0
                    && clickData.clickSource != 1) {
                if (ad.landingType != 3
                        && ad.landingType != 8) {
                    openWebView(context, detailPageUrl, ad);
                    return 1;
                }
            }

            // The popup or detail page is used only for clicks that are not source 1, not DEEPLINK
            // or DOWNLOAD mode, not landing type 3 or 8, and not a "button" mode clicked from
            // source 2. Any other click queues a download request.
            if (!(clickData.clickSource == 1
                    || ClickMode.DEEPLINK == clickMode
                    || ClickMode.DOWNLOAD == clickMode)) {
                // 不存在应用，弹窗或跳转到落地页
                if (!(ad.landingType == 3
                        || ad.landingType == 8
                        || (clickModeName.endsWith("button") && clickData.clickSource == 2))) {
                    // A popup needs an anchor view, popupType 1 and popup data. Otherwise the
                    // detail page opens.
                    if (clickData.view != null
                            && ad.popupType == 1
                            && ad.popupData != null) {
                        // show popup window

                        PopupLayout popupLayout = new PopupLayout(clickData.view, ad);
                        View rootView = clickData.view;
                        try {
                            // -1 by -1 is match-parent in both dimensions. Focusable is true so
                            // the popup takes touch and back input.
                            final PopupWindow window = new PopupWindow(popupLayout.view, -1, -1,
                                    true);
                            window.setContentView(popupLayout.view);
                            // Tapping anywhere on the popup content dismisses it.
                            popupLayout.view.setOnClickListener(new Click2DismissPopWindow(window));

                            // 窗口已被展示后再展示
                            if (rootView.getWindowToken() != null) {
                                window.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                                return 32;
                            }
                        } catch (Throwable t) {
                            int popupStyle = popupLayout.style.value;
                        }
                    }
                    openWebView(context, detailPageUrl, ad);
                    return 1;
                }
            }
            // Returning 2 means the request was handed to the executor, not that the download
            // finished.
            String webUrl = ad.webUrl;
            ActionRequestBuilder builder = new ActionRequestBuilder();
            builder.apkName = apkName;
            builder.pkgName = ad.pkgName;
            builder.appId = ad.appId;
            builder.deeplink = deeplink;
            builder.webUrl = webUrl;

            ActionRequest actionRequest = new ActionRequest(builder.build(ad.getAdExtra()));
            TaskExecutor.getInstance().execute(actionRequest);

            return 2;
        }

        // A deeplink is tried only if it is non-empty and the app is installed. Any failure opens
        // webUrl instead.
        if (ClickTypeUtil.matches(4, clickType)) {
            String apkName = ad.getContentJson().optString("apkName");
            String deeplink = ad.getContentJson().optString("deeplink");
            if (!StringUtil.isEmpty(deeplink)
                    && AppLaunchUtil.isInstalled(apkName)
                    && AppLaunchUtil.openDeeplink(
                        TextUtils.equals("1", ad.getContentJson().optString("deeplinkNewFlag", "1")),
                        context,
                        deeplink,
                        apkName)) {

                return 4;
            }
            // 不存在应用,跳转到落地页
            openWebView(context, ad.webUrl, ad);
            return 1;
        }

        if (ClickTypeUtil.matches(5, clickType)) {
            // With the SDK enabled, the host's custom hook may take the URL first, which counts as
            // handled (16).
            if (SdkState.isEnabled()) {
                QyCustomMade customMade = SdkState.customMade;
                if (customMade != null && customMade.registration(ad.webUrl)) {
                    return 16;
                }
            }

            try {
                String wxUrl = ad.webUrl;
                String wxAppId = ad.getAppConfig().wxAppId;
                // For this click type webUrl holds JSON. A parse error, or a missing biz_params
                // object, is caught below and gives -1.
                JSONObject content = new JSONObject(wxUrl);
                JSONObject bizParams = content.optJSONObject("biz_params");
                // The string field biz_params is read from inside the object of the same name and
                // is expected to be in key=value&key=value form.
                String miniProgramCode = bizParams.optString("biz_params");
                // 解析 key=value&key=value 形式的参数
                HashMap<String, String> parsedParams = new HashMap<>();
                String[] pairs = miniProgramCode.split("&");
                for (String pair : pairs) {
                    // A limit of 2 keeps later '=' in the value, e.g. "miniAppPath=a?b=c" gives
                    // key miniAppPath and value "a?b=c". Pairs without '=' are dropped.
                    String[] keyValue = pair.split("=", 2);
                    if (keyValue.length == 2) {
                        parsedParams.put(keyValue[0], CodecUtil.decode(keyValue[1]));
                    }
                }
                String miniAppName = parsedParams.get("miniAppName");
                String miniAppPath = parsedParams.get("miniAppPath");
                String miniProgramType = parsedParams.get("miniProgramType");
                String extData = parsedParams.get("extData");

                WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
                miniProgramReq.userName = miniAppName;                                          //拉起的小程序的username
                if (!TextUtils.isEmpty(miniAppPath)) {
                    miniProgramReq.path = miniAppPath;                                          //传给小程序的页面路径
                }
                // A missing or non-numeric type falls back to 0.
                miniProgramReq.miniprogramType = CodecUtil.parseIntOr(miniProgramType, 0);     // 0正式版  1测试版  2体验版
                if(!TextUtils.isEmpty(extData)) miniProgramReq.extData = extData;
                IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
                api.sendReq(miniProgramReq);

                // 16 is returned once sendReq is called, whatever sendReq reports.
                return 16;
            } catch (Throwable e) {
                SdkLogger.error("ssp_clickAction", "open wx error", e);
            }

            return -1;
        }

        return -1;
    }

    /**
     * Starts the in-SDK detail page for url. An empty url does nothing.
     */
    public static void openWebView(Context context, String url, AdInfo ad) {
        if (StringUtil.isEmpty(url)) return;

        Intent intent = new Intent();
        // The application context plus FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity
        // context.
        intent.setClass(context.getApplicationContext(), QyDetailPageActivityNew.class);
        intent.setAction(Intent.ACTION_VIEW);
        QyWebViewDataBean dataBean = QyWebViewDataBean.create(url, ad);
        intent.putExtra("dataBean", dataBean);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A failure to start is logged and swallowed, so callers see no error.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SdkLogger.error("ssp_clickAction", "open Web view: ", e);
        }
    }
}
