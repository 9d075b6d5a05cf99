/*
 * Robolectric tests of the start screen's two buttons. The tourist button finishes the start
 * screen and opens the main screen. There, a three-page pager and the tab radio buttons stay in
 * step in both directions. The login button opens the login screen. Screens are driven through the
 * click, next and idle helpers from AppTestBase.
 */
package com.obdario.jinglunstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.obdario.jinglunstudent.activity.LoginActivity;
import com.obdario.jinglunstudent.activity.MainActivity;
import com.obdario.jinglunstudent.activity.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartPageTest extends AppTestBase {

	@Test
	public void touristOpensMainWithThreeSwitchingTabs() {
		StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);
		click(start, R.id.sp_bn_tourist);
		assertTrue(start.isFinishing());
		MainActivity main = next(start, MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		assertEquals(3, pager.getAdapter().getCount());

		click(main, R.id.main_rb_my);
		// The "my" tab selects the last of the three pages, index 2.
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		idle();
		// Moving the pager to page 1 must check the test radio button, so the link also works from
		// pager to tabs.
		assertTrue(((RadioButton) main.findViewById(R.id.main_rb_test)).isChecked());
	}

	@Test
	public void loginOpensLoginActivity() {
		StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);
		click(start, R.id.sp_bn_login);
		// The call to next is the whole check here, and no screen beyond LoginActivity is
		// inspected.
		next(start, LoginActivity.class);
	}
}
