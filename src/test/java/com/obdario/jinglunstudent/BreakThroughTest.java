/*
 * Drives the Test tab's stage map and the stage screen it opens, using Robolectric and
 * AppTestBase's helpers. openStage counts the StageView buttons on the map, taps one by stage
 * number and returns the started BreakThoughtAcitivity once the main looper is idle. The tests
 * then check the feature id and title the stage was given, play a whole stage against the
 * questions HttpData returns for that feature, and exercise the star toggle and the exit dialog.
 * One test checks that the map's road picture is scaled to the screen width.
 */
package com.obdario.jinglunstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdario.jinglunstudent.activity.BreakThoughtAcitivity;
import com.obdario.jinglunstudent.activity.MainActivity;
import com.obdario.jinglunstudent.bean.SubjectBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.view.StageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class BreakThroughTest extends AppTestBase {

	/** Opens stage `stage` from the map on the Test tab. */
	private static BreakThoughtAcitivity openStage(int stage) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.main_rb_test);
		ViewGroup map = (ViewGroup) main.findViewById(R.id.layout);
		int stages = 0;
		for (int i = 0; i < map.getChildCount(); i++) {
			if (map.getChildAt(i) instanceof StageView) {
				stages++;
			}
		}
		// Any other count means the map's layout changed, and the index arithmetic below would
		// pick the wrong button.
		assertEquals(16, stages);
		// the buttons are added from stage 16 down to stage 1, after the road
		map.getChildAt(1 + 16 - stage).performClick();
		BreakThoughtAcitivity activity = next(main, BreakThoughtAcitivity.class);
		// Lets the stage screen's question load finish before the caller reads its views.
		idle();
		return activity;
	}

	private static int shown(BreakThoughtAcitivity activity, int id) {
		// Returns the resource id the ImageView's drawable was created from, so stars and icons
		// are compared by resource rather than by pixels.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void stageOfFiveQuestionsEndsWithStarsForTheRightAnswers() throws Exception {
		BreakThoughtAcitivity stage = openStage(12);
		assertEquals("50", stage.getIntent().getStringExtra("featureId"));
		assertEquals("闯关十二  ", text(stage, R.id.title_subject));

		// The same question list the screen loads for feature "50", parsed here to learn each
		// question's correct option.
		ArrayList<SubjectBean> bank = new SubjectBean().parseList(new JSONArray(HttpData.getTopicList("50")));
		assertEquals(5, bank.size());
		View overlay = stage.findViewById(R.id.anim_ly);
		for (int i = 0; i < 5; i++) {
			assertEquals((i + 1) + "/5", text(stage, R.id.answernum));
			// The correct answer comes as an option index in text; (right + 1) % 4 picks a
			// different one of four options, e.g. 3 gives 0.
			int right = Integer.parseInt(bank.get(i).getCorrectAnswer());
			if (i == 0) {
				tap(stage, right);
				answer(stage, (right + 1) % 4); // another option within the second is not taken
			} else {
				answer(stage, i < 4 ? right : (right + 1) % 4);
			}
		}
		// Four answers are right (the first tap on question one, then questions two to four) and
		// the last is wrong, which the stars below expect as two full and one grey.
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(R.drawable.manxing1, shown(stage, R.id.star1));
		assertEquals(R.drawable.manxing2, shown(stage, R.id.star2));
		assertEquals(R.drawable.huixing1, shown(stage, R.id.star3));
		click(stage, R.id.btn_next);
		assertTrue(stage.isFinishing());
	}

	@Test
	@Config(qualifiers = "w330dp")
	public void mapKeepsThePicturesProportionsOnAnyWidth() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.main_rb_test);
		Bitmap picture = BitmapFactory.decodeResource(main.getResources(), R.drawable.breakthrough_1);
		View road = ((ViewGroup) main.findViewById(R.id.layout)).getChildAt(0);
		// The road's height must equal 330 times the picture's height over its width, multiplied
		// first so integer division only drops the final fraction; 330 is the width the qualifier
		// sets.
		assertEquals(330 * picture.getHeight() / picture.getWidth(), road.getLayoutParams().height);
	}

	@Test
	public void starTogglesAndTheArrowAndBackAskFirst() {
		BreakThoughtAcitivity stage = openStage(10);
		assertEquals("48", stage.getIntent().getStringExtra("featureId"));
		assertEquals("闯关十  ", text(stage, R.id.title_subject));
		// One tap selects the star and a second tap deselects it.
		click(stage, R.id.public_iv_right);
		assertEquals(R.drawable.xing_xuanzhong, shown(stage, R.id.public_iv_right));
		click(stage, R.id.public_iv_right);
		assertEquals(R.drawable.xing, shown(stage, R.id.public_iv_right));

		click(stage, R.id.public_iv_back);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.bn_exit_cancel).performClick();
		assertFalse(exit.isShowing());
		// The hardware back key must raise the same dialog again rather than leave the screen.
		stage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(exit.isShowing());
		assertFalse(stage.isFinishing());
		exit.findViewById(R.id.bn_exit_confirm).performClick();
		assertTrue(stage.isFinishing());
	}
}
