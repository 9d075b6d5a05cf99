package com.obdario.jinglunstudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdario.jinglunstudent.bean.UserBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.UserInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.StubServer;

/**
 * Runs each test against the server stand-in (one per test JVM), with AsyncTasks run in line.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static {
		// must happen before HttpData is loaded
		System.setProperty("jinglun.server", StubServer.start());
	}

	private static int phone = 10000000;

	@Before
	public void setUpApp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		UserInfo.getInstance().clear();
	}

	/** A phone number no other test has used. */
	protected static String newPhone() {
		return "139" + (phone++);
	}

	/** Logs a new user in through HttpData, as LoginActivity does, and returns the phone. */
	protected static String login() throws Exception {
		String mobile = newPhone();
		HttpData.getCode(mobile);
		UserInfo.getInstance().setUserInfo(new UserBean().parseUser(HttpData.login(mobile, StubServer.codeFor(mobile))));
		return mobile;
	}

	/** A logged-in user with a complete profile. */
	protected static void loginWithProfile(String name) throws Exception {
		login();
		UserInfo.getInstance().setUserInfo(new UserBean().parseUser(HttpData.updateInfo(name, "1", "101", "10101", "2")));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down on the view at fromY, moved to toY and lifted. */
	protected static void touch(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, toY, 0));
		idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Taps option `option` of the question on screen. */
	protected static void tap(Activity activity, int option) {
		ListView list = (ListView) activity.findViewById(R.id.answer_listview);
		list.getAdapter().getView(option, null, list).findViewById(R.id.ly).performClick();
	}

	/** Taps option `option` of the question on screen and waits the 1 s for the next one. */
	protected static void answer(Activity activity, int option) {
		tap(activity, option);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The message the HUD shows over the activity. */
	protected static String hud(Activity activity) {
		return text(activity, R.id.tvMsg);
	}

	/** Starts the activity that the given one started last, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
