/*
 * Covers the Practise tab of MainActivity and the screens its buttons open: the sliding panel,
 * sign-in, the latest papers and their answer sheet, and the wrong and collected question banks.
 * Screens are checked by what they show and by which activity a tap starts, read back with next.
 * The bank test also writes the user's answers and a collected question through HttpData and
 * expects the banks to reflect them.
 */
package com.obdario.jinglunstudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.obdario.jinglunstudent.activity.ErrorBankActivity;
import com.obdario.jinglunstudent.activity.ErrorquestionBankActivity;
import com.obdario.jinglunstudent.activity.LatestAnswerSheetActivity;
import com.obdario.jinglunstudent.activity.LatestPaperActivity;
import com.obdario.jinglunstudent.activity.MainActivity;
import com.obdario.jinglunstudent.activity.SignInActivity;
import com.obdario.jinglunstudent.activity.SpecialExerciseActivity;
import com.obdario.jinglunstudent.http.HttpData;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PractiseTest extends AppTestBase {

	@Test
	public void panelSlidesInAndItsButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View panel = main.findViewById(R.id.image_slide_panel);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		// The panel is hidden at start and must be visible after 600 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.VISIBLE, panel.getVisibility());

		click(main, R.id.special_topic);
		next(main, SpecialExerciseActivity.class);
		click(main, R.id.examination_bank);
		next(main, ErrorBankActivity.class);
		click(main, R.id.examination_paper);
		next(main, LatestPaperActivity.class);
		click(main, R.id.next);
		next(main, SignInActivity.class);
	}

	@Test
	public void signInShowsTodayAndTheTapChangesTheButton() {
		SignInActivity sign = Robolectric.setupActivity(SignInActivity.class);
		Date today = new Date();
		assertEquals(new SimpleDateFormat("yyyy年M月d日").format(today), text(sign, R.id.sign_date));
		// Pattern "u" gives the day of the week as 1 for Monday up to 7 for Sunday; % 7 turns
		// Sunday into 0, so Sunday picks the string's first character and Monday its second.
		assertEquals("日一二三四五六".charAt(Integer.parseInt(new SimpleDateFormat("u").format(today)) % 7) + "",
				text(sign, R.id.sign_week));
		View state = sign.findViewById(R.id.sign_state);
		click(sign, R.id.sign_state);
		// The tap must switch the button to the pressed background and grey text.
		assertEquals(R.drawable.sign_pressed_bg, shadowOf(state.getBackground()).getCreatedFromResId());
		assertEquals(sign.getResources().getColor(R.color.gray), ((android.widget.TextView) state).getCurrentTextColor());
	}

	@Test
	public void paperTapOpensTheAnswerSheetWhoseButtonOpensThePapers() {
		LatestPaperActivity papers = Robolectric.setupActivity(LatestPaperActivity.class);
		ListView list = (ListView) papers.findViewById(R.id.latestpaper_listview);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("1月试卷", text(list.getAdapter().getView(0, null, list), R.id.item_monthpaper));
		// Taps the third paper, at position 2 with id 2.
		list.performItemClick(null, 2, 2);
		LatestAnswerSheetActivity sheet = next(papers, LatestAnswerSheetActivity.class);
		click(sheet, R.id.bn_startexam);
		next(sheet, LatestPaperActivity.class);
	}

	private static ErrorquestionBankActivity openBank(int button) {
		ErrorBankActivity banks = Robolectric.setupActivity(ErrorBankActivity.class);
		click(banks, button);
		ErrorquestionBankActivity bank = next(banks, ErrorquestionBankActivity.class);
		// Lets the bank's load finish before its list is read.
		idle();
		return bank;
	}

	private static String firstTitle(ErrorquestionBankActivity bank) {
		ListView list = (ListView) bank.findViewById(R.id.cuotitiku_listview);
		// Each bank reached in the test holds exactly one question, so the first row is the only
		// one.
		assertEquals(1, list.getAdapter().getCount());
		return text(list.getAdapter().getView(0, null, list), R.id.ie_tv_content);
	}

	@Test
	public void banksListTheUsersWrongAndCollectedQuestions() throws Exception {
		loginWithProfile("错题者");
		ErrorquestionBankActivity empty = openBank(R.id.cuotiiku);
		// A new user has no wrong questions, so the empty view shows instead of the list.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.no_error).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.cuotitiku_listview).getVisibility());

		HttpData.updateProgress("5", new JSONObject(
				"{\"featureId\":\"5\",\"topics\":[{\"topicId\":5001,\"isCorrect\":0},{\"topicId\":5002,\"isCorrect\":1}]}"));
		ErrorquestionBankActivity wrong = openBank(R.id.cuotiiku);
		assertEquals("错题题库", text(wrong, R.id.public_tv_title));
		assertEquals(new JSONArray(HttpData.getTopicList("5")).getJSONObject(0).getString("title"), firstTitle(wrong));

		HttpData.collect("6001");
		ErrorquestionBankActivity collected = openBank(R.id.shoucangtiku);
		assertEquals("收藏题库", text(collected, R.id.public_tv_title));
		// Rows in the collected bank are numbered, starting from "1. ".
		assertEquals(true, firstTitle(collected).startsWith("1. "));
	}
}
