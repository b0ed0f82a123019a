package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.dranotia.utils.DranoTiaDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TourPagesTest {

	/** Hosts the page in a FragmentActivity as the tour pager would and returns the resource its image shows. */
	private static int imageOf(Fragment page, int imageId) {
		// Assumes the image's parent holds the header and the body text as its first two children.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		// Runs the commit now, so page.getView() is set for the checks below.
		host.getSupportFragmentManager().executePendingTransactions();
		for (int text = 0; text < 2; text++) // the header and the body text
			assertNotEquals("", ((TextView) ((ViewGroup) page.getView().findViewById(imageId).getParent()).getChildAt(text)).getText().toString());
		// Gives the drawable resource the ImageView was loaded from, so pages can be told apart by
		// image.
		return shadowOf(((ImageView) page.getView().findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tour4ShowsItsImage() {
		assertEquals(R.drawable.tour_41, imageOf(new Tour4(), R.id.imgtour4));
	}

	@Test
	public void tour5ShowsTheImageOfTheStoredLocale() {
		// nothing stores a locale before the tour: the page must still show
		assertEquals(R.drawable.tour_51, imageOf(new Tour5(), R.id.imgtour5));
		// Once locale "sg" is stored, Tour5 shows tour_5 instead of tour_51.
		DranoTiaDB.saveLocale(RuntimeEnvironment.getApplication(), "sg");
		assertEquals(R.drawable.tour_5, imageOf(new Tour5(), R.id.imgtour5));
	}
}
