/*
 * Tests of the topic grid and the question-answering screen for a user logged in before each test.
 * Answers given on the answer screen are uploaded when the screen is left through its exit dialog.
 * The grid then shows them as progress, and a wrong answer appears in the error list. Expected
 * questions come from parsing HttpData's own topic and error lists, so the checks follow that data
 * rather than fixed text. Other tests cover a question bank written to local cache with
 * SaveLocalUtil, the paged number grid, and the star button that collects a question.
 */
package com.obdario.jinglunstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.obdario.jinglunstudent.activity.SpecialExerciseActivity;
import com.obdario.jinglunstudent.activity.SpecialexerciseAnswerActivity;
import com.obdario.jinglunstudent.bean.SubjectBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.utils.SaveLocalUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TopicTest extends AppTestBase {

	@Before
	public void user() throws Exception {
		loginWithProfile("答题者");
	}

	/**
	 * A new cell is built from the adapter with no view to reuse, so the check does not depend on
	 * whether the grid has been laid out.
	 */
	private static View cell(View list, int position) {
		GridView grid = (GridView) list;
		return grid.getAdapter().getView(position, null, grid);
	}

	/**
	 * Opens the answer screen directly, passing the topic through the featureId and title extras.
	 * It then idles so the question bank has loaded before the caller reads any text.
	 */
	private static SpecialexerciseAnswerActivity openTopic(String featureId) {
		SpecialexerciseAnswerActivity activity = Robolectric.buildActivity(SpecialexerciseAnswerActivity.class,
				new Intent().putExtra("featureId", featureId).putExtra("title", "专题")).setup().get();
		idle();
		return activity;
	}

	@Test
	public void answersAreUploadedOnExitAndShownAsProgress() throws Exception {
		SpecialExerciseActivity topics = Robolectric.setupActivity(SpecialExerciseActivity.class);
		idle();
		GridView grid = (GridView) topics.findViewById(R.id.specialex_gridview);
		assertEquals(26, grid.getAdapter().getCount());
		// The cell shows finished/total, so a fresh user starts at 0 of the first topic's 60
		// questions.
		assertEquals("0/60", text(cell(grid, 0), R.id.schedule));
		grid.performItemClick(null, 0, 0);
		SpecialexerciseAnswerActivity answer = next(topics, SpecialexerciseAnswerActivity.class);
		assertEquals("专题一  拼音  ", text(answer, R.id.title_subject));
		idle();

		ArrayList<SubjectBean> bank = new SubjectBean().parseList(new JSONArray(HttpData.getTopicList("1")));
		assertEquals(bank.get(0).getTitle(), text(answer, R.id.questioncontent));
		int right = Integer.parseInt(bank.get(0).getCorrectAnswer());
		tap(answer, right);
		answer(answer, (right + 1) % 4); // another option within the second is not taken
		// The counter points at the second question here. The answer given next still lands on
		// that question and moves on to the third.
		assertEquals("2/60", text(answer, R.id.answernum));
		// For a correct index of 0 to 3, (correct + 1) % 4 is always a different option, so the
		// second question is answered wrongly. For example, 3 gives 0.
		answer(answer, (Integer.parseInt(bank.get(1).getCorrectAnswer()) + 1) % 4);
		assertEquals(bank.get(2).getTitle(), text(answer, R.id.questioncontent));

		answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Leaving by the back key only finishes after the exit dialog is confirmed, and that step
		// sends the answers.
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_exit_confirm).performClick();
		idle();
		assertTrue(answer.isFinishing());

		topics = Robolectric.setupActivity(SpecialExerciseActivity.class);
		idle();
		// Both answered questions count toward progress, the right one as well as the wrong one.
		assertEquals("2/60", text(cell(topics.findViewById(R.id.specialex_gridview), 0), R.id.schedule));
		// Only the wrongly answered second question is expected at the head of the error list.
		assertEquals(bank.get(1).getTitle(), new SubjectBean().parseList(new JSONArray(HttpData.getErrorList())).get(0).getTitle());

		UserInfo.getInstance().clear(); // a tourist leaves a topic the same way
		SpecialexerciseAnswerActivity tourist = openTopic("1");
		answer(tourist, 0);
		click(tourist, R.id.public_iv_back);
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_exit_confirm).performClick();
		idle();
		assertTrue(tourist.isFinishing());
	}

	@Test
	public void secondOpeningReadsTheCachedBank() {
		// The first opening of topic 2 comes before the cache for topic 2 is overwritten with a
		// one-question bank.
		openTopic("2").finish();
		new SaveLocalUtil(RuntimeEnvironment.getApplication(), 2).writeFile(
				"[{\"id\":\"1\",\"title\":\"缓存里的题\",\"answerList\":[\"a\",\"b\"],\"correctAnswer\":\"0\"}]");
		SpecialexerciseAnswerActivity answer = openTopic("2");
		assertEquals("缓存里的题", text(answer, R.id.questioncontent));
		// The total of 1 comes from the cached bank's size, which shows the second opening used
		// the cache.
		assertEquals("1/1", text(answer, R.id.answernum));
		answer(answer, 0);
		answer(answer, 1); // past the last question a tap does nothing
		assertEquals("1/1", text(answer, R.id.answernum));
	}

	/** The grid page whose first number is `first`. */
	private static GridView page(ViewPager pages, String first) {
		for (int i = 0; i < pages.getChildCount(); i++) {
			GridView grid = (GridView) pages.getChildAt(i);
			if (text(cell(grid, 0), R.id.statisticsnum).equals(first)) {
				return grid;
			}
		}
		throw new AssertionError("no page starting at " + first);
	}

	@Test
	public void numberGridOpensAndJumps() {
		SpecialexerciseAnswerActivity answer = openTopic("1");
		View indicator = answer.findViewById(R.id.indicator);
		assertEquals(View.GONE, indicator.getVisibility());
		click(answer, R.id.shangjiantou);
		assertEquals(View.VISIBLE, indicator.getVisibility());
		ViewPager pages = (ViewPager) answer.findViewById(R.id.myviewpager);
		assertTrue(pages.getAdapter().getCount() > 1);

		// The idle after moving to page 1 lets the pager build that page before its children are
		// searched.
		pages.setCurrentItem(1);
		idle();
		GridView first = page(pages, "1");
		int pageSize = first.getAdapter().getCount();
		// Position 2 on the page that starts at pageSize + 1 is question pageSize + 3. For
		// example, with 20 per page the page starts at 21 and the click jumps to 23, so the
		// counter reads 23/60.
		page(pages, String.valueOf(pageSize + 1)).performItemClick(null, 2, 2);
		assertEquals((pageSize + 3) + "/60", text(answer, R.id.answernum));

		click(answer, R.id.shangjiantou);
		assertEquals(View.GONE, indicator.getVisibility());

		// a bank of more than ten pages gets a dot for each page
		StringBuilder big = new StringBuilder("[");
		// Exactly 12 × pageSize questions fill 12 full pages, so 12 indicator dots are expected.
		// The bank goes into topic 4's cache, so openTopic reads it.
		for (int id = 1; id <= 12 * pageSize; id++) {
			big.append(id > 1 ? "," : "").append("{\"id\":\"" + id + "\",\"title\":\"题\",\"answerList\":[\"a\"],\"correctAnswer\":\"0\"}");
		}
		new SaveLocalUtil(RuntimeEnvironment.getApplication(), 4).writeFile(big.append("]").toString());
		assertEquals(12, ((ViewGroup) openTopic("4").findViewById(R.id.indicator)).getChildCount());
	}

	@Test
	public void starCollectsTheQuestion() throws Exception {
		click(openTopic("99"), R.id.public_iv_right); // no such topic: nothing to collect
		SpecialexerciseAnswerActivity answer = openTopic("3");
		click(answer, R.id.public_iv_right);
		assertEquals("成功！", hud(answer));
		JSONArray favourites = new JSONArray(HttpData.getCollect());
		// The newest favourite is expected to be topic 3's first question, with id 3001.
		assertEquals("3001", favourites.getJSONObject(0).getString("id"));
	}
}
