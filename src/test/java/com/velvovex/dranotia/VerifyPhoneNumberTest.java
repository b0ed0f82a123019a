/*
 * Tests phone-number verification for signed-in user u2. The number is typed and confirmed in a
 * dialog, the backend sends a code, and the code is checked. sendNumber walks the shared first
 * half, and each test continues from the code panel. The code the backend holds for u2 is read
 * through BackendStandInStarter, so no test hard-codes it.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velvovex.stubserver.BackendStandInStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneNumberTest {

	private VerifyPhoneNumber screen;

	@Before
	public void start() {
		TestSupport.signIn("u2");
		screen = Robolectric.buildActivity(VerifyPhoneNumber.class).setup().get();
	}

	/** Types the number, presses DONE, confirms the dialog and waits for the code panel. */
	private void sendNumber(String number) {
		EditText field = (EditText) screen.findViewById(R.id.edt_vpn_enternumber);
		field.setText(number);
		// The confirmation dialog is opened by the keyboard's DONE action, not by a button.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog text must start with the prefix in parentheses, then the typed digits.
		assertTrue(shadowOf(confirm).getMessage().toString().startsWith("(+91) " + number));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A toast marks the end of the request.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void numberSentResentThenCodeVerifies() {
		sendNumber("9876543210");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_vpn_entercode).getVisibility());
		// Cleared so the wait after resend passes only on the new toast, not on the one left by
		// sendNumber.
		ShadowToast.reset();
		screen.findViewById(R.id.txt_vpn_resend).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("A verification code has been sent to +91 9876543210", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edt_vpn_entercode)).setText(BackendStandInStarter.verificationCode("u2"));
		screen.findViewById(R.id.btn_vpn_sendcode).performClick();
		// A match finishes the screen with RESULT_OK, and the backend then holds the number with
		// status VERIFIED.
		TestSupport.waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("9876543210", BackendStandInStarter.userValue("u2", "mobile"));
		assertEquals("VERIFIED", BackendStandInStarter.userValue("u2", "mobileStatus"));
	}

	@Test
	public void wrongCodeClearsTheFieldAndSaysSo() {
		sendNumber("9876543210");
		ShadowToast.reset();
		// Chooses a code that always differs from the real one: 0000, unless that is the real
		// code, in which case 1111.
		String wrong = "0000".equals(BackendStandInStarter.verificationCode("u2")) ? "1111" : "0000";
		EditText code = (EditText) screen.findViewById(R.id.edt_vpn_entercode);
		code.setText(wrong);
		screen.findViewById(R.id.btn_vpn_sendcode).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("The verification code does not match", ShadowToast.getTextOfLatestToast());
		// A wrong code clears the field and leaves the screen open, and the status stays INITIAL,
		// so nothing is written.
		assertEquals("", code.getText().toString());
		assertTrue(!screen.isFinishing());
		assertEquals("INITIAL", BackendStandInStarter.userValue("u2", "mobileStatus"));
	}
}
