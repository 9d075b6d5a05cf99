/*
 * Hosts three pages in a ViewPager kept in step with a radio group, and changes the user's avatar.
 * MyFragment gets this activity as its click listener. A click opens the image picker, and the
 * returned uri is resolved to a file path. UploadAvatarTask then posts that file, stores the
 * returned URL in UserInfo and has the same myFragment instance redraw.
 */
package com.obdario.jinglunstudent.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.fragment.MyFragment;
import com.obdario.jinglunstudent.fragment.PractiseFragment;
import com.obdario.jinglunstudent.fragment.TestFragment;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.jinterface.OnAvatarClickListener;
import com.obdario.jinglunstudent.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页：练习、测试、我的 三个标签
 */
public class MainActivity extends FragmentActivity implements OnAvatarClickListener {
	/**
	 * Matched in onActivityResult to recognise the picker's reply.
	 */
	private static final int PICK_AVATAR = 1;

	private ViewPager pager;
	private RadioGroup radioGroup;
	/**
	 * Ids in page order; tabIds[i] must pair with fragments[i], since both listeners convert
	 * between the two by index.
	 */
	private int[] tabIds = { R.id.main_rb_practise, R.id.main_rb_test, R.id.main_rb_my };
	private Fragment[] fragments;
	private MyFragment myFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		myFragment = new MyFragment(this);
		// Built once; the adapter hands back these same instances, which is why myFragment can be
		// kept and called later.
		fragments = new Fragment[] { new PractiseFragment(), new TestFragment(), myFragment };

		pager = (ViewPager) findViewById(R.id.main_pager);
		radioGroup = (RadioGroup) findViewById(R.id.main_radiogroup);
		// A limit of 2 with three pages keeps every page's views alive while switching tabs.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		// 标签和页面互相跟随
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((RadioButton) findViewById(tabIds[position])).setChecked(true);
			}
		});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked id back to its page index; when a swipe checked the button,
				// this sets the page that is already shown.
				for (int i = 0; i < tabIds.length; i++) {
					if (tabIds[i] == checkedId) {
						pager.setCurrentItem(i);
					}
				}
			}
		});
	}

	/**
	 * 选择一张图片作为新头像
	 */
	@Override
	public void onAvatarClick() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_AVATAR);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a uri, does nothing.
		if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
			new UploadAvatarTask().execute(getPath(data.getData()));
		}
	}

	/**
	 * The file behind a picked picture: the media store's path for a content uri, else the uri's
	 * own path.
	 */
	private String getPath(Uri uri) {
		// This value is kept when the query gives no cursor or no row.
		String path = uri.getPath();
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 上传头像，成功后显示新头像
	 */
	public class UploadAvatarTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return HttpData.avatar(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Stays null for a null or non-JSON reply, and optString yields "" for a missing key;
			// both cases end in the failure toast.
			String url = null;
			try {
				url = result == null ? null : new JSONObject(result).optString("avatar");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(url)) {
				Toast.makeText(MainActivity.this, getString(R.string.fail), Toast.LENGTH_SHORT).show();
			} else {
				UserInfo.getInstance().setUserAvatar(url);
				myFragment.updateAvtar();
			}
		}
	}
}
