/*
 * Signs in through TapTapLogin.loginWithScopes and approves the dialog by clicking its positive
 * button, then waits up to about 5 s for the account. A failure is ignored and ends in the
 * assertion, so a test stops with "not signed in".
 */
package host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import org.robolectric.shadows.ShadowDialog;

/**
 * Signs in for a test as the player does: the sign-in dialog's "Sign in", then the server's account,
 * with the scopes given (else public_profile).
 */
public final class SignIn {
    private SignIn() {
    }

    public static TapTapAccount signIn(Activity activity, String... scopes) throws InterruptedException {
        // A one-element array, so the anonymous callback can write the account that the method
        // then reads.
        TapTapAccount[] account = new TapTapAccount[1];
        String[] asked = scopes.length > 0 ? scopes : new String[]{"public_profile"};
        TapTapLogin.loginWithScopes(activity, asked, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount signedIn) {
                account[0] = signedIn;
            }

            @Override
            public void onFail(TapTapException exception) {
            }
        });
        // Runs the main looper, so the sign-in dialog is showing before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the account, which comes through the server round trip, in rounds of a looper
        // idle and a 50 ms sleep.
        for (int i = 0; i < 100 && account[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("not signed in", account[0]);
        return account[0];
    }
}
