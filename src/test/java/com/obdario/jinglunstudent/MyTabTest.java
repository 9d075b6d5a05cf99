/*
 * Exercises the My tab of MainActivity and the screens reached from it: changing the avatar
 * through a picture picker and an upload, the answer records chart, the ranking list with its
 * pull-to-refresh and load-more footer, and logging out. Tests that need a user first log in
 * through loginWithProfile or login. Several compare the screen with what HttpData reads from the
 * server for that same user.
 */
package com.obdario.jinglunstudent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.obdario.jinglunstudent.activity.AnswerRecordsActivity;
import com.obdario.jinglunstudent.activity.LoginActivity;
import com.obdario.jinglunstudent.activity.MainActivity;
import com.obdario.jinglunstudent.activity.RankActivity;
import com.obdario.jinglunstudent.activity.StartPageActivity;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.view.LineChartView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class MyTabTest extends AppTestBase {

	/** The My tab's own view (the Practise tab has an avatar too). */
	private static View myTab(MainActivity main) {
		// login_out exists only on the My tab, so its parent is that tab's own view; looking up
		// the avatar under it avoids the Practise tab's avatar, which has the same id.
		return (View) main.findViewById(R.id.login_out).getParent();
	}

	@Test
	public void loggedInUserChangesTheAvatar() throws Exception {
		loginWithProfile("换头像");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		myTab(main).findViewById(R.id.avatar).performClick();
		// Tapping the avatar must start a picker for a result; its intent is fed back below as if
		// a picture had been chosen.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		File picture = File.createTempFile("avatar", ".png");
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		Files.write(picture.toPath(), bytes);
		// The result carries a file URI to the temporary picture as the chosen data.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		idle();

		String url = UserInfo.getInstance().getUserAvatar();
		assertTrue(url, url.startsWith(HttpData.connect_url + "avatars/"));
		// Downloading the stored avatar URL and comparing its bytes shows that the file was
		// uploaded unchanged.
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void pictureChosenWhileTheScreenWasRecreatedIsUploaded() throws Exception {
		loginWithProfile("换头像");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		myTab(controller.get()).findViewById(R.id.avatar).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
		// The screen is recreated between the pick and its result, so the result reaches a new
		// MainActivity instance under the request code the old one used.
		MainActivity main = controller.recreate().get();
		// The recreated screen must have reloaded the user before the result arrives.
		assertEquals("换头像", text(myTab(main), R.id.username));
		File picture = File.createTempFile("avatar", ".png");
		shadowOf(main).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		idle();
		assertTrue(UserInfo.getInstance().getUserAvatar().startsWith(HttpData.connect_url + "avatars/"));
	}

	@Test
	public void touristAvatarTapOpensLogin() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		myTab(main).findViewById(R.id.avatar).performClick();
		// Without a login the avatar leads to the login screen.
		next(main, LoginActivity.class);
	}

	@Test
	public void answerRecordsShowTheChart() {
		AnswerRecordsActivity records = Robolectric.setupActivity(AnswerRecordsActivity.class);
		assertTrue(((android.view.ViewGroup) records.findViewById(R.id.ll)).getChildAt(0) instanceof LineChartView);
	}

	private static int rows(ListView list) {
		// Counts only the data rows, because the adapter also counts the header and footer views.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Clicks "load more" until no more rows come. */
	private static void loadToTheEnd(ListView list) {
		int before;
		// Each footer click loads the next page; the loop stops after the first click that adds no
		// rows, so the last page is always followed by one click that loads nothing.
		do {
			before = rows(list);
			list.findViewById(R.id.xlistview_footer_content).performClick();
			idle();
		} while (rows(list) > before);
	}

	@Test
	public void rankingShowsTopThreeRefreshesAndLoadsToTheEnd() throws Exception {
		JSONArray all = new JSONArray();
		// Reads every ranking page of 20 from HttpData, fetching another page while the earlier
		// ones were all full. With 27 users, page 1 gives 20 and page 2 gives 7, and 27 is not 40,
		// so it stops; a total that is a multiple of 20 costs one extra empty page.
		for (int page = 1; page == 1 || all.length() == (page - 1) * 20; page++) {
			JSONArray part = new JSONArray(HttpData.getRankList(String.valueOf(page)));
			for (int i = 0; i < part.length(); i++) {
				all.put(part.get(i));
			}
		}
		RankActivity rank = Robolectric.setupActivity(RankActivity.class);
		idle();
		ListView list = (ListView) rank.findViewById(R.id.rank_area_list);
		// Adapter position 1 is the header that holds the top three.
		View head = list.getAdapter().getView(1, null, list);
		assertEquals(all.getJSONObject(0).getString("username"), text(head, R.id.first_username));
		assertEquals(all.getJSONObject(2).getString("totalStar"), text(head, R.id.third_star));
		// The first page's 20 users minus the three shown in the header.
		assertEquals(17, rows(list));
		// The first data row after the headers is rank 4.
		View fourth = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("#4 " + all.getJSONObject(3).getString("username"),
				text(fourth, R.id.area_provnice) + " " + text(fourth, R.id.area_username));

		// a user who now has 60 stars comes 20th: a pull at the top reloads the first page
		loginWithProfile("后来者");
		JSONArray topics = new JSONArray();
		// Sixty topics, one for each id from 1001 to 1060, all answered right.
		for (int id = 1001; id <= 1060; id++) {
			topics.put(new JSONObject().put("topicId", id).put("isCorrect", 1));
		}
		HttpData.updateProgress("1", new JSONObject().put("featureId", "1").put("topics", topics));
		// Dragging down 200 pixels from the top of the list pulls it to refresh.
		touch(list, 10, 210);
		assertEquals(17, rows(list));
		// Row index 16, the 17th row, is rank 20, because ranks 1 to 3 sit in the header.
		View last = list.getAdapter().getView(list.getHeaderViewsCount() + 16, null, list);
		assertEquals("#20 后来者", text(last, R.id.area_provnice) + " " + text(last, R.id.area_username));
		assertTrue(text(list, R.id.xlistview_header_time).startsWith(rank.getString(R.string.xlistview_header_last_time)));

		loadToTheEnd(list);
		// Every user fetched above plus the new one, minus the three in the header.
		assertEquals(all.length() + 1 - 3, rows(list));
		assertEquals(all.getJSONObject(0).getString("username"), text(head, R.id.first_username));
	}

	@Test
	public void logoutClearsTheUserAndOpensTheStartPage() throws Exception {
		login();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.login_out);
		// Logging out clears the token locally and leaves for the start page.
		assertNull(UserInfo.getInstance().getUserToken());
		assertTrue(main.isFinishing());
		next(main, StartPageActivity.class);
	}

	@Test
	public void logoutWithAnEndedTokenShowsTheServersError() throws Exception {
		login();
		// Ends the session on the server first, so the tap gets the server's error and the local
		// token is kept.
		HttpData.logout();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.login_out);
		assertEquals("登录已失效", hud(main));
		assertTrue(UserInfo.getInstance().getUserToken() != null);
	}
}
