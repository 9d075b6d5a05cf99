/*
 * Fills in and edits the profile on PerfectInfoActivity and checks what MainActivity, UserInfo and
 * the server then hold. The area comes from two linked wheels, the school from a pinyin-sorted
 * list with a letter side bar, plus grade and nickname. open logs in and starts the screen with
 * login=success, as after a first login. The helpers drive the dialogs by touches and clicks,
 * idling the looper after each click inside a dialog so its result is applied.
 */
package com.obdario.jinglunstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obdario.jinglunstudent.activity.MainActivity;
import com.obdario.jinglunstudent.activity.PerfectInfoActivity;
import com.obdario.jinglunstudent.bean.UserBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.view.sortlistview.GroupMemberBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {
	private PerfectInfoActivity info;

	@Before
	public void open() throws Exception {
		login();
		info = Robolectric.buildActivity(PerfectInfoActivity.class,
				new Intent().putExtra("login", "success")).setup().get();
		idle();
	}

	/** Touches the side bar at a letter (A..Z, #). */
	private static void letter(Dialog schools, int index) {
		View bar = schools.findViewById(R.id.sidrbar);
		// The bar is split into 27 equal slots, A to Z and then #, and y is the middle of the
		// indexed slot; for X, index 23, y is 23.5/27 of the bar's height. Starting and ending at
		// the same y makes a touch without a drag.
		float y = (index + 0.5f) * bar.getHeight() / 27;
		touch(bar, y, y);
	}

	private static void clickIn(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/** Opens the area dialog, turns the province wheel and then the city wheel by some items. */
	private void chooseArea(int provinceSteps, int citySteps) {
		click(info, R.id.layout_area);
		Dialog region = ShadowDialog.getLatestDialog();
		// Each wheel is dragged up from y 200, 41 pixels per item, to move forward that many
		// items.
		touch(region.findViewById(R.id.wheelview_left), 200, 200 - 41 * provinceSteps);
		// The city wheel is turned after the province, so it works on that province's cities.
		touch(region.findViewById(R.id.wheelview_right), 200, 200 - 41 * citySteps);
		clickIn(region, R.id.confirmBtn);
	}

	@Test
	public void wholeProfileIsSentAndShown() throws Exception {
		chooseArea(1, 1);
		// One step on each wheel from the first items.
		assertEquals("江苏省-苏州市", text(info, R.id.area));

		click(info, R.id.layout_school);
		Dialog schools = ShadowDialog.getLatestDialog();
		ListView list = (ListView) schools.findViewById(R.id.country_lvcountry);
		// The chosen city has two schools.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0); // sorted by pinyin: 平江 before 苏州
		clickIn(schools, R.id.btn_confirm);
		assertEquals("平江实验学校", text(info, R.id.school));

		click(info, R.id.layout_grade);
		// Picks the grade that is asserted below.
		clickIn(ShadowDialog.getLatestDialog(), R.id.dg_three);
		((EditText) info.findViewById(R.id.tv_nickname)).setText("小明");
		click(info, R.id.log_bn_startanswer);

		MainActivity main = next(info, MainActivity.class);
		assertEquals("success", main.getIntent().getStringExtra("info"));
		assertEquals("小明", UserInfo.getInstance().getUsername());
		assertEquals("三年级", UserInfo.getInstance().getGrade());
		// What the server stored, parsed again, must hold all four fields just entered.
		UserBean stored = new UserBean().parseUser(HttpData.getUserInfo());
		assertEquals("小明 江苏省-苏州市 平江实验学校 三年级", stored.getUsername() + " " + stored.getArea() + " "
				+ stored.getSchool() + " " + stored.getGrade());

		// editing: a cancelled area dialog keeps the stored area
		info = Robolectric.setupActivity(PerfectInfoActivity.class);
		idle();
		// The screen is opened again without the login extra, for editing; cancelling the area
		// dialog must keep the stored area, so submitting still reaches MainActivity.
		click(info, R.id.layout_area);
		clickIn(ShadowDialog.getLatestDialog(), R.id.cancelBtn);
		click(info, R.id.log_bn_startanswer);
		next(info, MainActivity.class);
	}

	@Test
	public void missingFieldOrAreaFirstIsRefused() {
		click(info, R.id.layout_school);
		// The school list depends on the area, so opening it is refused until an area is chosen.
		assertEquals("请先选择地区！", hud(info));
		((EditText) info.findViewById(R.id.tv_nickname)).setText("小明");
		click(info, R.id.log_bn_startanswer);
		// A nickname alone is not enough, because the other fields are still empty.
		assertEquals("请输入！", hud(info));
	}

	@Test
	public void cityWheelFollowsTheProvince() {
		// 江苏省 has two cities: the third slot no longer holds one of 浙江省's
		chooseArea(1, 2);
		// Two steps on a two-city wheel cannot land on a third city left over from the province
		// shown before.
		assertFalse(text(info, R.id.area).endsWith("温州市"));
		// Five steps overshoot both lists, so each wheel rests on its last item.
		chooseArea(5, 5); // both wheels stop at their last item
		assertEquals("广东省-深圳市", text(info, R.id.area));
	}

	@Test
	public void anotherCityAsksForTheSchoolAgain() {
		chooseArea(0, 0);
		click(info, R.id.layout_school);
		Dialog schools = ShadowDialog.getLatestDialog();
		((ListView) schools.findViewById(R.id.country_lvcountry)).performItemClick(null, 0, 0);
		clickIn(schools, R.id.btn_confirm);
		chooseArea(0, 1);
		// Choosing another city resets the school to its placeholder text.
		assertEquals("学校", text(info, R.id.school));
		click(info, R.id.layout_school);
		clickIn(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
		// Confirming the new list with no school selected is refused with a toast.
		assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.tv_nickname)).setText("小明");
		click(info, R.id.log_bn_startanswer);
		assertEquals("请输入！", hud(info));
	}

	@Test
	public void sideBarFiltersSchools() {
		chooseArea(0, 0);
		click(info, R.id.layout_school);
		Dialog schools = ShadowDialog.getLatestDialog();
		ListView list = (ListView) schools.findViewById(R.id.country_lvcountry);
		View none = schools.findViewById(R.id.title_layout_no_friends);
		// The first city's eight schools; the "#" group, for names that start with no letter,
		// sorts after the letters, so its school comes last.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("1号路小学", ((GroupMemberBean) list.getAdapter().getItem(7)).getName()); // "#" after the letters
		letter(schools, 23); // X
		// Touching a letter filters the list to the schools under that letter.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("学军小学", ((GroupMemberBean) list.getAdapter().getItem(0)).getName());
		letter(schools, 25); // Z: no school
		assertEquals(0, list.getAdapter().getCount());
		// A filter with no matches shows the empty view.
		assertEquals(View.VISIBLE, none.getVisibility());
		letter(schools, 1); // B
		assertEquals("保俶塔实验学校", ((GroupMemberBean) list.getAdapter().getItem(0)).getName());
		// A letter that has schools hides the empty view again.
		assertEquals(View.GONE, none.getVisibility());
	}
}
