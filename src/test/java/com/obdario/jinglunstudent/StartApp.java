package com.obdario.jinglunstudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obdario.jinglunstudent.activity.StartPageActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app from StartPageActivity in Robolectric against the server given by -Djinglun.server,
 * then does what -Dsteps says, in order: "id" taps that view, "@text" taps the view showing that
 * text (or described by it, as a stage's number), "id=text" types into a field. After each
 * step it prints the screen on top: its activity and the texts it shows. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		if (System.getProperty("jinglun.server") == null) {
			throw new IllegalStateException("give -Djinglun.server=http://127.0.0.1:<port>/ (the stand-in)");
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		List<Activity> stack = new ArrayList<>();
		Activity screen = Robolectric.setupActivity(StartPageActivity.class);
		stack.add(screen);
		print(screen);
		for (String step : System.getProperty("steps", "").split(",")) {
			if (step.isEmpty()) {
				continue;
			}
			String[] parts = step.split("=", 2);
			View view = step.startsWith("@") ? find(top(screen), 0, step.substring(1))
					: find(top(screen), screen.getResources().getIdentifier(parts[0], "id", screen.getPackageName()), null);
			if (parts.length == 2) {
				((TextView) view).setText(parts[1]);
			} else {
				tap(view);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			settle(screen.getWindow().getDecorView());
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				stack.add(Robolectric.buildActivity(type, next).setup().get());
				shadowOf(Looper.getMainLooper()).idle();
			}
			// a finished screen gives way to the one below it
			stack.removeIf(Activity::isFinishing);
			screen = stack.get(stack.size() - 1);
			System.out.println("> " + step);
			print(screen);
		}
	}

	/** The open dialog's window, or else the activity's. */
	private static View top(Activity screen) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		Context owner = dialog == null ? null : dialog.getContext();
		while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		return owner == screen && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
	}

	private static void print(Activity screen) {
		StringBuilder out = new StringBuilder("[" + screen.getClass().getSimpleName() + "]");
		texts(screen.getWindow().getDecorView(), out);
		if (top(screen) != screen.getWindow().getDecorView()) {
			out.append(" [dialog]");
			texts(top(screen), out);
		}
		System.out.println(out);
	}

	/** A tap reaches the first view up the tree that takes taps, or else the list row. */
	private static void tap(View view) {
		while (!view.isClickable() && view.getParent() instanceof View
				&& !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (!view.isClickable() && view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			list.performItemClick(view, list.getPositionForView(view), 0);
		} else {
			view.performClick();
		}
	}

	/** Ends the scrolls that drawing would have moved on (Robolectric draws no frames). */
	private static void settle(View view) {
		view.computeScroll();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			settle(((ViewGroup) view).getChildAt(i));
		}
	}

	/**
	 * The view on screen with that id, or else showing that text (the tabs hold views with the same
	 * ids).
	 */
	private static View find(View view, int id, String text) {
		if (!view.getGlobalVisibleRect(new Rect())) {
			return null;
		}
		if (text == null ? view.getId() == id
				: view instanceof TextView && text.equals(((TextView) view).getText().toString())
						|| text.equals(String.valueOf(view.getContentDescription()))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), id, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void texts(View view, StringBuilder out) {
		if (!view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
