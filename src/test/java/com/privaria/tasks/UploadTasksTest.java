/*
 * Checks three upload paths against the server. DownloadThenUploadTask fetches a picture by URL
 * and posts it as the profile picture. BoardFileUploadTask posts a bitmap and answers with the
 * stored media JSON. UploadUserProfilePicHandler then places that media at an album index. A
 * content handler factory, installed at most once per JVM, makes URL.getContent return the raw
 * stream. Each test signs in as u1 first.
 */
package com.privaria.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.velvovex.boards.ui.BoardFileUploadTask;
import com.velvovex.boards.ui.UploadUserProfilePicHandler;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.stubserver.BackendStandInStarter;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The uploads: DownloadThenUploadTask, BoardFileUploadTask, UploadUserProfilePicHandler. */
@RunWith(RobolectricTestRunner.class)
public class UploadTasksTest {

	/** Android's URL.getContent() answers an image with its stream; the desktop JDK would make an AWT image source. */
	@BeforeClass
	public static void contentAsOnAndroid() {
		try {
			// The JDK lets this factory be set only once per JVM and throws an Error on a second
			// call, which the catch below absorbs.
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
			// set by an earlier test class in this JVM
		}
	}

	@Before
	public void signIn() {
		TestSupport.signIn("u1");
	}

	@Test
	public void pictureIsDownloadedThenUploadedAsProfilePicture() throws Exception {
		RecordingListener l = new RecordingListener();
		new DownloadThenUploadTask(l, "https://services.example/media/img/asha-2/LARGE.png").execute("token", "u1", "0");
		JSONObject data = new JSONObject((String) l.await().result).getJSONObject("result").getJSONObject("data");
		// The first upload is stored as up1.jpeg. The check is prefix-only, so text after that
		// name is allowed. The album ends up with two entries.
		assertTrue(data.getString("user_profile_pic").startsWith("https://services.upload.example:8981/media/uploads/up1.jpeg"));
		assertEquals(2, data.getJSONArray("user_album").length());
	}

	@Test
	public void aPictureThatCannotBeDownloadedReachesOnErrors() {
		RecordingListener l = new RecordingListener();
		// A URL the server does not have makes the download fail, and that failure must reach
		// OnErrors.
		new DownloadThenUploadTask(l, "https://services.upload.example:8981/media/uploads/missing.jpeg").execute("token", "u1", "0");
		assertTrue(l.await().error);
	}

	@Test
	public void boardUploadThenSetAsProfilePicture() throws Exception {
		RecordingListener upload = new RecordingListener();
		new BoardFileUploadTask(Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888), upload).execute();
		JSONObject media = new JSONObject((String) upload.await().result);
		assertTrue(media.getJSONObject("imageVariants").getString("LARGE").contains("/media/uploads/up1.jpeg"));

		RecordingListener set = new RecordingListener();
		// Index 1 is the second slot. The answer's mediaVariants entry at that index must equal
		// the uploaded media JSON exactly, compared as text.
		UploadUserProfilePicHandler.getInstance().uploadPic(1, media, "u1", set);
		JSONObject answer = (JSONObject) set.await().result;
		assertEquals(media.toString(), answer.getJSONArray("mediaVariants").getJSONObject(1).toString());
	}

	@Test
	public void profilePictureOfAnUnknownUserReachesOnErrors() {
		RecordingListener l = new RecordingListener();
		// An empty media object for an unknown user must reach OnErrors, not a result.
		UploadUserProfilePicHandler.getInstance().uploadPic(0, new JSONObject(), "nobody", l);
		assertTrue(l.await().error);
	}

	@Test
	public void boardUploadWithTheServerDownReachesOnErrors() {
		// With the server stopped, the board upload's connection failure must be reported through
		// OnErrors.
		BackendStandInStarter.stop();
		RecordingListener l = new RecordingListener();
		new BoardFileUploadTask(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), l).execute();
		assertTrue(l.await().error);
	}
}
