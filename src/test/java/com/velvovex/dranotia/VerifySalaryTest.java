/*
 * Tests salary-proof upload for the signed-in user. pick opens the chooser, taps its second entry,
 * checks that an ACTION_GET_CONTENT picker was started, and returns the given Uri as an OK result.
 * A small file written to the cache dir serves as the proof, and the backend record is then read
 * for the uploaded URL and status. A Uri to a file that was never written drives the failure path.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velvovex.stubserver.BackendStandInStarter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifySalaryTest {

	private VerifySalary screen;

	@Before
	public void start() {
		TestSupport.signIn("u1");
		screen = Robolectric.buildActivity(VerifySalary.class).setup().get();
	}

	/** Opens the chooser panel, picks "another file" and hands the picked Uri back as the picker would. */
	private void pick(Uri picked) {
		screen.findViewById(R.id.verify_salary_button).performClick();
		ViewGroup chooser = (ViewGroup) screen.findViewById(R.id.choose_file_layout);
		assertEquals(View.VISIBLE, chooser.getVisibility());
		// Index 1 is the chooser's second child, the one that starts the file picker; reordering
		// the layout breaks this step.
		chooser.getChildAt(1).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		// Delivers the result to the screen as if the picker had returned it with the chosen file
		// as data.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
	}

	private File payslip() throws Exception {
		File payslip = new File(screen.getCacheDir(), "payslip.pdf");
		try (FileOutputStream out = new FileOutputStream(payslip)) {
			// Only the file's existence and its .pdf name matter here; the content is a few bytes.
			out.write("%PDF salary slip".getBytes());
		}
		return payslip;
	}

	@Test
	public void pickedFileIsUploadedAndRecorded() throws Exception {
		File payslip = payslip();
		pick(Uri.fromFile(payslip));
		TestSupport.waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("Thanks Asha, we have your salary proof and will verify it within 48 hours", ShadowToast.getTextOfLatestToast());
		// The stored URL must end in up, then digits, then .pdf.
		assertTrue(BackendStandInStarter.userValue("u1", "salaryProof").matches("https://services.upload.example:8981/media/uploads/up\\d+\\.pdf"));
		assertEquals("INITIAL", BackendStandInStarter.userValue("u1", "salaryStatus"));
	}

	@Test
	public void theNextUserToSignInHasTheProofRecordedAsTheirs() throws Exception {
		// u1 uploads, then u3 signs in on a new screen and uploads the same file. The checks then
		// read u3's status as INITIAL and u1's salaryProof as the string null.
		File payslip = payslip();
		pick(Uri.fromFile(payslip));
		TestSupport.waitFor(screen::isFinishing);
		TestSupport.signIn("u3");
		screen = Robolectric.buildActivity(VerifySalary.class).setup().get();
		pick(Uri.fromFile(payslip));
		TestSupport.waitFor(screen::isFinishing);
		assertEquals("INITIAL", BackendStandInStarter.userValue("u3", "salaryStatus"));
		assertEquals("null", BackendStandInStarter.userValue("u1", "salaryProof"));
	}

	@Test
	public void failedUploadSaysErrorAndRecordsNothing() {
		pick(Uri.fromFile(new File(screen.getCacheDir(), "missing.pdf")));
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The failure toast is exactly "Error " with a trailing space; the progress bar is hidden,
		// nothing is stored, and the screen stays open.
		assertEquals("Error ", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
		assertEquals("null", BackendStandInStarter.userValue("u1", "salaryProof"));
		assertTrue(!screen.isFinishing());
	}
}
