/*
 * Checks the login screen against the server StubServer answers for: asking for a code, the checks
 * made on pressing login and their order, and where a right or a wrong code leads. Each test gets
 * a new LoginActivity from open, and type fills both fields at once, so a test passes "" for any
 * field it means to leave empty.
 */
package com.obdario.jinglunstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.obdario.jinglunstudent.activity.LoginActivity;
import com.obdario.jinglunstudent.activity.PerfectInfoActivity;
import com.obdario.jinglunstudent.model.UserInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stub.StubServer;

public class LoginTest extends AppTestBase {
	private LoginActivity login;

	@Before
	public void open() {
		login = Robolectric.setupActivity(LoginActivity.class);
	}

	private void type(String phone, String code) {
		((EditText) login.findViewById(R.id.log_et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.log_et_validatecode)).setText(code);
	}

	@Test
	public void codeRequestNeedsPhoneThenCountsDown() {
		click(login, R.id.log_ib_getcode);
		assertEquals("请输入！", hud(login));
		// The message is expected to vanish on its own within two seconds of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(login.findViewById(R.id.tvMsg)); // the message goes away by itself

		String phone = newPhone();
		type(phone, "");
		click(login, R.id.log_ib_getcode);
		assertEquals("验证码已发送！", hud(login));
		// StubServer exposes the code it sent, four characters long here, so a test can log in
		// without reading it from the screen.
		assertEquals(4, StubServer.codeFor(phone).length());
		Button getCode = (Button) login.findViewById(R.id.log_ib_getcode);
		assertFalse(getCode.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// After three seconds the button shows a countdown whose number starts with 5, that is
		// somewhere from 50 to 59.
		assertTrue(getCode.getText().toString().matches("5\\d秒后可重发"));
	}

	@Test
	public void loginChecksPhoneFormatAndCodeInOrder() {
		click(login, R.id.log_bn_login);
		assertEquals("请输入手机号！", hud(login));
		// A code is present, so only the seven-digit phone can cause this message: the phone
		// format is checked before the code.
		type("1234567", "1234");
		click(login, R.id.log_bn_login);
		assertEquals("请输入正确手机号！", hud(login));
		type("13912345678", "");
		click(login, R.id.log_bn_login);
		assertEquals("请输入验证码！", hud(login));
	}

	@Test
	public void newUserGoesToProfile() {
		// The number from newPhone is expected to be unknown to the server, which is why a
		// successful login here opens the profile screen.
		String phone = newPhone();
		type(phone, "");
		click(login, R.id.log_ib_getcode);
		type(phone, StubServer.codeFor(phone));
		click(login, R.id.log_bn_login);
		PerfectInfoActivity info = next(login, PerfectInfoActivity.class);
		assertEquals("success", info.getIntent().getStringExtra("login"));
		assertFalse(UserInfo.getInstance().getUserToken().isEmpty());
	}

	@Test
	public void wrongCodeFails() {
		String phone = newPhone();
		type(phone, "");
		click(login, R.id.log_ib_getcode);
		// Prefixing "x" keeps the code non-empty but makes it differ from the one sent.
		type(phone, "x" + StubServer.codeFor(phone));
		click(login, R.id.log_bn_login);
		assertEquals(login.getString(R.string.fail), hud(login));
		// A failed login must not start any screen.
		assertTrue(shadowOf(login).getNextStartedActivity() == null);
	}
}
