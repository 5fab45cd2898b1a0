/*
 * Builds SDK WebViews through both factories and calls the TapSDKApi object they expose as a
 * page's script would, with JSON holding a handlerName and data. It checks the env handler's
 * answer and the null answer for unknown or malformed requests. It also checks that image chunks
 * are joined by index into a saved file, and that an interceptor chain decides which URLs the
 * WebView handles itself.
 */
package com.taptap.sdk.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.cocos.game.AppActivity;
import com.taptap.sdk.components.androidx.webview.TapSDKWebViewFactory;
import com.taptap.sdk.components.androidx.webview.inteceptor.DefaultInterceptor;
import com.taptap.sdk.components.androidx.webview.inteceptor.Interceptor;
import com.taptap.sdk.components.androidx.webview.inteceptor.RealChain;
import com.taptap.sdk.components.androidx.webview.jsbridge.delegate.JavascriptInterfaceDelegate;
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.TapSdkEnvHandler;
import com.taptap.sdk.components.support.webview.jsbridge.handler.SaveImageHandler;
import com.taptap.sdk.kit.internal.TapTapKit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** An SDK page's requests to the native side, as a page's script makes them through window.TapSDKApi. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    private Context context;

    @Before
    public void setUp() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // TapTapKit.context is read only after AppActivity has started the SDK.
        context = TapTapKit.context;
    }

    @Test
    public void aRegisteredActionAnswersAndAnUnknownOneFails() throws Exception {
        WebView webView = TapSDKWebViewFactory.INSTANCE.create(context)
                .registerJSBridgeHandler(new TapSdkEnvHandler("tapEnv", context, TapTapKit.sdkOptions, true))
                .build();
        // The object registered as TapSDKApi is the delegate whose notice method pages call with a
        // JSON string.
        JavascriptInterfaceDelegate page = (JavascriptInterfaceDelegate) shadowOf(webView).getJavascriptInterface("TapSDKApi");

        JSONObject env = new JSONObject(page.notice("{\"handlerName\":\"tapEnv\",\"data\":{}}"));
        assertEquals("4.9.1", env.getString("sdkVersionName"));
        assertTrue(env.getBoolean("isShareImageBridgeSupported"));
        // A handler name nobody registered and text that is not JSON both return null rather than
        // throwing.
        assertNull(page.notice("{\"handlerName\":\"noSuchAction\",\"data\":{}}"));
        assertNull(page.notice("not json"));
    }

    @Test
    public void imageChunksAreJoinedInTheirOrderWhateverOrderTheyCameIn() throws Exception {
        // This test uses the support factory and delegate, a separate set of classes from the
        // androidx ones above.
        WebView webView = com.taptap.sdk.components.support.webview.TapSDKWebViewFactory.INSTANCE.create(context)
                .registerJSBridgeHandler(new SaveImageHandler("saveImage", context))
                .build();
        com.taptap.sdk.components.support.webview.jsbridge.delegate.JavascriptInterfaceDelegate page =
                (com.taptap.sdk.components.support.webview.jsbridge.delegate.JavascriptInterfaceDelegate)
                        shadowOf(webView).getJavascriptInterface("TapSDKApi");
        String[] chunks = {"first-", "second"};

        // Chunk 1 ("second") is sent before chunk 0 ("first-"). The file must still read
        // "first-second", because chunks are placed by chunkIndex, not by arrival.
        for (int index : new int[]{1, 0}) {
            page.notice("{\"handlerName\":\"saveImage\",\"data\":{\"imageId\":\"img1\",\"chunkIndex\":" + index
                    + ",\"totalChunks\":2,\"base64Data\":\"" + Base64.encodeToString(chunks[index].getBytes(), Base64.NO_WRAP) + "\"}}");
        }
        // Idles the main looper before the saved file and the emitted script are checked.
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(context.getDir("web_images", Context.MODE_PRIVATE), "img1.jpg");
        assertArrayEquals("first-second".getBytes(), Files.readAllBytes(saved.toPath()));
        // On success the page is told through webviewEmit, with an escaped JSON string that names
        // the image and has saved set to true.
        assertEquals("javascript:webviewEmit('notifyImageSaveStatusChanged',"
                        + "\"{\\\"imageId\\\":\\\"img1\\\",\\\"saved\\\":true}\");",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void theInterceptorChainDecidesWhichUrlsTheWebViewLoads() {
        Interceptor<String, Boolean> ownLinks = chain -> chain.getRequest().startsWith("tapsdk://") || chain.process(chain.getRequest());
        WebView webView = TapSDKWebViewFactory.INSTANCE.create(context)
                .withDefaultWebViewClient(new RealChain<>(Arrays.asList(ownLinks, new DefaultInterceptor()), 0, null), null)
                .build();

        // A true result means the WebView does not load the URL itself. The https page falls
        // through to DefaultInterceptor, gets false and so loads.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tapsdk://close"));
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://page.example/"));
        // A chain with no interceptors throws IllegalArgumentException when it is processed.
        assertThrows(IllegalArgumentException.class,
                () -> new RealChain<String, Boolean>(Collections.emptyList(), 0, null).process("https://page.example/"));
    }
}
