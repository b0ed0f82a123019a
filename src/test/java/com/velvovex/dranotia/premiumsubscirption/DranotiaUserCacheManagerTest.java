/*
 * Checks that user JSON saved by cacheUserDto is read back from its file by getCachedUserDto, with
 * its nested premium, media, family, display-string and search-preference data. The context's
 * getDir is overridden to return a temporary folder, so the cache file is written there and the
 * rule deletes it after the test.
 */
package com.velvovex.dranotia.premiumsubscirption;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;

import com.velvovex.userdatacommon.dtos.Status;
import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.userdatacommon.dtos.constants.DisplayConstants;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DranotiaUserCacheManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void cachedUserComesBackFromTheFileWithItsNestedData() throws Exception {
		final File dir = folder.newFolder("app_Dranotia");
		ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public File getDir(String name, int mode) {
				return dir;
			}
		};
		// The short keys map onto the getters asserted below, for example pud.s to
		// getPremiumUserDTO().getStatus() and frv.uev to getFieldRangeValues().getUpperEndValue().
		// expiryDate is in epoch milliseconds and comes back as a Date with that getTime.
		String json = "{\"id\":\"u1\",\"pud\":{\"s\":\"ACTIVE\",\"kp\":[\"Unlimited chats\"],\"expiryDate\":1700000000000},"
				+ "\"media\":{\"mediaVariants\":[{\"imageVariants\":{\"LARGE\":\"http://127.0.0.1/p.jpg\"}}]},"
				+ "\"familyDetailsDTOs\":[{\"id\":\"f1\",\"name\":\"Asha\",\"relationship\":\"Sister\",\"url\":\"http://127.0.0.1/f.jpg\"}],"
				+ "\"displayStringMap\":{\"NAME\":{\"displayMessage\":\"Ravi\"}},"
				+ "\"userSearchPreferenceDTO\":{\"ageRangeOBject\":{\"frv\":{\"uev\":\"35\"}}}}";

		DranotiaUserCacheManager.getInstance().cacheUserDto(json, context);
		// Clearing the static in-memory copy makes the next read come from the file, not from the
		// object the write left behind.
		DranotiaUserCacheManager.mUserDto = null;
		UserDTO user = DranotiaUserCacheManager.getInstance().getCachedUserDto(context);

		assertEquals(Status.ACTIVE, user.getPremiumUserDTO().getStatus());
		assertEquals("Unlimited chats", user.getPremiumUserDTO().getKeyPoints().get(0));
		assertEquals(1700000000000L, user.getPremiumUserDTO().getExpiryDate().getTime());
		assertEquals(1, user.getMedia().getMediaVariants().size());
		assertEquals("Sister", user.getFamilyDetailsDTOs().get(0).getRelationship());
		assertEquals("Ravi", user.getDisplayStringMap().get(DisplayConstants.NAME).getDisplayMessage());
		assertEquals("35", user.getUserSearchPreferenceDTO().getAgeRangeOBject().getFieldRangeValues().getUpperEndValue());
	}
}
