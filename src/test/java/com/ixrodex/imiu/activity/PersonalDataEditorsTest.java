/*
 * Tests Personal_dataActivity and the editors its rows start, against a user row seeded in the
 * stub server. An editor is opened by clicking its row and building the intent that click started,
 * then it is changed and saved. Each save test then waits for the editor to finish, rebuilds the
 * personal data screen from the intent the editor started, and checks with assertRowChanged that
 * the server row changed only in the expected columns. The row map returned by StubServer.insert
 * is the server's live row, so assertions read server state directly. Several tests seed a user
 * with an empty language to check that the other fields survive a save.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Zy;
import com.ixrodex.imiu.widget.FlowLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The personal data screen and its editors, each opened from its row as the screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataEditorsTest {

	/**
	 * The stub server's live row for the seeded user: writes by the app show up here, and puts
	 * here change what the server returns.
	 */
	private Map<String, String> user;
	/**
	 * A copy taken at seeding time; assertRowChanged compares against it, so a test that puts into
	 * user before opening a screen must put the same value here.
	 */
	private Map<String, String> before;

	@Before
	public void setUp() {
		Server.start();
		seed("zh");
		// The work table is seeded once per server, with three zh occupations and one en.
		if (StubServer.select("work", r -> true).isEmpty()) {
			StubServer.insert("work", "w_name", "教师", "language", "zh");
			StubServer.insert("work", "w_name", "医生", "language", "zh");
			StubServer.insert("work", "w_name", "工程师", "language", "zh");
			StubServer.insert("work", "w_name", "Doctor", "language", "en");
		}
	}

	private void seed(String language) {
		// A fresh username from 600000 to 999998 on every call; calling seed again inside a test
		// replaces both user and before.
		String iu = String.valueOf(600000 + new Random().nextInt(399999));
		user = StubServer.insert("user", "user_username", iu, "password", "pw", "user_name", "小红",
				"user_openname", "小红", "user_date", "19950312", "user_label", "旅行,美食,", "user_sign", "你好世界",
				"user_language", language, "area", "上海", "work", "教师", "user_sex", "女", "user_country", "guoqi2",
				"user_emotion", "单身", "user_learn", "学日语", "user_islable", "1", "user_image", "",
				"user_phone", "13911112222", "user_city", "上海");
		// The local login mirrors the row's id, username, nickname, signature, phone and language.
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user.get("id"), iu, "小红", "中文",
				"guoqi2", "你好世界", language, "", "13911112222", "上海", language);
		before = new HashMap<>(user);
	}

	/** The server row differs from the seeded one exactly in the given columns, which now hold the given values. */
	private void assertRowChanged(String... keyValues) {
		// The expected row is the baseline with each key/value pair applied in order; comparing
		// whole maps also fails on any change to a column not named.
		Map<String, String> expected = new HashMap<>(before);
		for (int i = 0; i < keyValues.length; i += 2) {
			expected.put(keyValues[i], keyValues[i + 1]);
		}
		assertEquals(expected, new HashMap<>(user));
	}

	/** Personal_dataActivity as MySelf1Activity starts it (no extras), once the server's profile is shown. */
	private Personal_dataActivity personalData(Intent it) {
		Personal_dataActivity a = Robolectric.buildActivity(Personal_dataActivity.class, it).setup().get();
		// The profile loads asynchronously; the work text matching the row shows that the server's
		// data is on screen.
		Server.waitUntil(() -> text(a, R.id.tv_zy).equals(user.get("work")));
		return a;
	}

	/** Clicks a row of the personal data screen; returns the editor it opens, started with that intent. */
	private <T extends Activity> T open(int row, Class<T> editor) {
		Personal_dataActivity data = personalData(null);
		data.findViewById(row).performClick();
		Intent it = shadowOf(data).getNextStartedActivity();
		assertEquals(editor.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(editor, it).setup().get();
	}

	/** After a save: the editor reopens the personal data screen, which shows what the server now holds. */
	private Personal_dataActivity reopened(Activity editor) {
		// Saving is asynchronous and the editor finishes only afterwards; it must then have
		// started the personal data screen, which is rebuilt from that intent.
		Server.waitUntil(editor::isFinishing);
		Intent it = shadowOf(editor).getNextStartedActivity();
		assertEquals(Personal_dataActivity.class.getName(), it.getComponent().getClassName());
		return personalData(it);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int flag(Activity a) {
		// The flag is identified by the resource id its drawable was created from, e.g.
		// R.drawable.guoqi2 for user_country guoqi2.
		return shadowOf(((ImageView) a.findViewById(R.id.iv_guoqi)).getDrawable()).getCreatedFromResId();
	}

	private static void clickRow(ListView list, int position) {
		Server.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		// populateItems creates the child views, so getChildAt(position) returns the row passed
		// with the click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	private static void clickWork(ListView list, String name) {
		Server.waitUntil(() -> list.getAdapter() != null);
		// Finds the occupation by name, since the order of work rows is not fixed here; fails if
		// it is not listed.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Zy) list.getAdapter().getItem(i)).getName().equals(name)) {
				clickRow(list, i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void personalDataShowsTheStoredUser() {
		Personal_dataActivity a = personalData(null);
		assertEquals("小红", text(a, R.id.tv_nc));
		assertEquals("你好世界", text(a, R.id.tv_gxqm));
		assertEquals("上海", text(a, R.id.tv_adiqu));
		assertEquals("女", text(a, R.id.tv_sex));
		assertEquals("单身", text(a, R.id.tv_qg));
		assertEquals("学日语", text(a, R.id.tv_xxms));
		assertEquals("中文", text(a, R.id.tv_yz));
		assertEquals("19950312", text(a, R.id.tv_shijian));
		assertEquals("旅行,美食,", text(a, R.id.tv_bq));
		assertEquals("13911112222", text(a, R.id.tv_phone));
		assertEquals(R.drawable.guoqi2, flag(a));
	}

	@Test
	public void occupationIsChosenFromTheServerList() {
		AiyoZy_Activity a = open(R.id.rl_zy, AiyoZy_Activity.class);
		clickWork((ListView) a.findViewById(R.id.list), "工程师");
		Personal_dataActivity data = reopened(a);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertRowChanged("work", "工程师");
		assertEquals("工程师", text(data, R.id.tv_zy));
	}

	@Test
	public void occupationKeepsASignatureWithAnAmpersand() {
		// The signature containing & is set in both the row and the baseline, so saving the
		// occupation must leave it exactly as it was.
		user.put("user_sign", "吃饭 & 睡觉");
		before.put("user_sign", "吃饭 & 睡觉");
		AiyoZy_Activity a = open(R.id.rl_zy, AiyoZy_Activity.class);
		clickWork((ListView) a.findViewById(R.id.list), "工程师");
		reopened(a);
		assertRowChanged("work", "工程师");
	}

	@Test
	public void occupationOfAUserWithoutLanguageKeepsTheOtherFields() {
		// Reseeds with an empty user_language, and the listed columns must still survive the
		// occupation save.
		seed("");
		AiyoZy_Activity a = open(R.id.rl_zy, AiyoZy_Activity.class);
		clickWork((ListView) a.findViewById(R.id.list), "医生");
		Server.waitUntil(a::isFinishing);
		assertEquals("医生", user.get("work"));
		for (String k : new String[] { "area", "user_sex", "user_country", "user_emotion", "user_learn", "user_date" }) {
			// The column name is the assertion message, so a failure names the lost field.
			assertEquals(k, before.get(k), user.get(k));
		}
	}

	@Test
	public void tagsAreAddedRemovedAndSavedWithTheSwitch() {
		BiaoQianActivity a = open(R.id.rl_bq, BiaoQianActivity.class);
		FlowLayout tags = (FlowLayout) a.findViewById(R.id.tag_vessel);
		EditText edit = (EditText) a.findViewById(R.id.edittext);
		for (String tag : new String[] { "篮球", "音乐" }) {
			edit.setText(tag);
			a.findViewById(R.id.add_tag).performClick();
		}
		assertEquals(2, tags.getChildCount());
		// Input of only spaces is refused with the 标签不能为空 toast and adds no tag.
		edit.setText("   ");
		a.findViewById(R.id.add_tag).performClick();
		assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(2, tags.getChildCount());

		// Clicking a tag asks for confirmation, and the positive button removes it; the remaining
		// tag shows its text padded with two spaces on each side.
		tags.getChildAt(0).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Server.waitUntil(() -> tags.getChildCount() == 1);
		assertEquals("  音乐  ", ((TextView) tags.getChildAt(0)).getText().toString());

		// The switch flips user_islable from 1 to 0, and wancheng saves the tags as a
		// comma-terminated list, here "音乐,".
		a.findViewById(R.id.iv_switch_open_bq).performClick();
		a.findViewById(R.id.wancheng).performClick();
		Personal_dataActivity data = reopened(a);
		assertRowChanged("user_label", "音乐,", "user_islable", "0");
		assertEquals("音乐,", text(data, R.id.tv_bq));
	}

	@Test
	public void flagIsSavedAndReturnedForResult333() {
		Personal_dataActivity data = personalData(null);
		data.findViewById(R.id.rl_guoqi).performClick();
		ShadowActivity.IntentForResult started = shadowOf(data).getNextStartedActivityForResult();
		// The flag row starts Guoqi_Activity with request code 333, and its result code is also
		// 333.
		assertEquals(333, started.requestCode);
		Guoqi_Activity a = Robolectric.buildActivity(Guoqi_Activity.class, started.intent).setup().get();
		clickRow((ListView) a.findViewById(R.id.listview), 4);
		assertEquals(333, shadowOf(a).getResultCode());
		assertEquals("guoqi4", shadowOf(a).getResultIntent().getStringExtra("guoqi"));
		// Hands Guoqi_Activity's result to the data screen, which shows the new flag at once.
		shadowOf(data).receiveResult(started.intent, 333, shadowOf(a).getResultIntent());
		assertEquals(R.drawable.guoqi4, flag(data));

		// Guoqi_Activity itself also saves the flag on the server and locally, then starts the
		// personal data screen.
		Server.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertRowChanged("user_country", "guoqi4");
		assertEquals("guoqi4", ShareDataLocal.getInstance(a).getUserInfo().user_country);
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(R.drawable.guoqi4, flag(personalData(it)));
	}

	@Test
	public void flagOfAUserWithoutLanguageKeepsTheLanguage() {
		seed("");
		Personal_dataActivity data = personalData(null);
		data.findViewById(R.id.rl_guoqi).performClick();
		Guoqi_Activity a = Robolectric.buildActivity(Guoqi_Activity.class,
				shadowOf(data).getNextStartedActivityForResult().intent).setup().get();
		clickRow((ListView) a.findViewById(R.id.listview), 4);
		Server.waitUntil(() -> "guoqi4".equals(user.get("user_country")));
		assertRowChanged("user_country", "guoqi4");
	}

	@Test
	public void flagChoiceAtRegistrationOnlyAnswersTheFlag() throws Exception {
		// started as UserRegistActivity starts it: no extras, for result 333
		GuoqiChoice_Activity a = Robolectric.buildActivity(GuoqiChoice_Activity.class).setup().get();
		// Row 3 returns guoqi3; at registration this screen only answers with the flag.
		clickRow((ListView) a.findViewById(R.id.listview), 3);
		assertTrue(a.isFinishing());
		assertEquals(333, shadowOf(a).getResultCode());
		assertEquals("guoqi3", shadowOf(a).getResultIntent().getStringExtra("guoqi"));
		// The sleep and the empty wait give any asynchronous save time to land, so
		// assertRowChanged with no pairs proves the row is untouched.
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertRowChanged();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void signatureIsSavedOnTheServerAndLocally() {
		Introduction_Activity a = open(R.id.rl_gxqm, Introduction_Activity.class);
		EditText edit = (EditText) a.findViewById(R.id.editNumber1);
		assertEquals("你好世界", edit.getText().toString());
		// A value with & and % checks that the text reaches the server and local storage
		// unaltered.
		edit.setText("天天向上 & 100%");
		a.findViewById(R.id.tv_queren).performClick();
		Personal_dataActivity data = reopened(a);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertRowChanged("user_sign", "天天向上 & 100%");
		assertEquals("天天向上 & 100%", text(data, R.id.tv_gxqm));
		assertEquals("天天向上 & 100%", ShareDataLocal.getInstance(a).getUserInfo().user_sign);
	}

	@Test
	public void languageIsSavedFromThePersonalDataScreen() {
		LanguageActivity a = open(R.id.rl_yz, LanguageActivity.class);
		clickRow((ListView) a.findViewById(R.id.list), 8); // 한국어
		Personal_dataActivity data = reopened(a);
		// Korean is stored as kor on the server and in user_languagef, but as ko in user_language.
		assertRowChanged("user_language", "kor");
		assertEquals("한국어", text(data, R.id.tv_yz));
		assertEquals("ko", ShareDataLocal.getInstance(a).getUserInfo().user_language);
		assertEquals("kor", ShareDataLocal.getInstance(a).getUserInfo().user_languagef);
	}

	@Test
	public void japaneseIsSavedAsJpAndAppliedAsTheJaLocale() {
		LanguageActivity a = open(R.id.rl_yz, LanguageActivity.class);
		clickRow((ListView) a.findViewById(R.id.list), 1); // 日本語
		reopened(a);
		// Japanese is saved as jp, while the default Locale and the local user_language become ja.
		assertRowChanged("user_language", "jp");
		assertEquals("ja", Locale.getDefault().getLanguage());
		assertEquals("ja", ShareDataLocal.getInstance(a).getUserInfo().user_language);
		assertEquals("jp", ShareDataLocal.getInstance(a).getUserInfo().user_languagef);
	}

	@Test
	public void languageFromTheToolboxWithoutExtrasKeepsTheOtherFields() {
		// started as ToolboxActivity and MySelfActivity start it: no extras
		LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class).setup().get();
		clickRow((ListView) a.findViewById(R.id.list), 7); // English
		Personal_dataActivity data = reopened(a);
		assertRowChanged("user_language", "en");
		assertEquals("English", text(data, R.id.tv_yz));
	}

	@Test
	public void studyDescriptionIsSavedAndTheTagsKept() {
		Study_Description_Activity a = open(R.id.rl_xxms, Study_Description_Activity.class);
		EditText edit = (EditText) a.findViewById(R.id.et_learn);
		assertEquals("学日语", edit.getText().toString());
		edit.setText("学法语");
		a.findViewById(R.id.tv_queren).performClick();
		Personal_dataActivity data = reopened(a);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertRowChanged("user_learn", "学法语");
		assertEquals("学法语", text(data, R.id.tv_xxms));
	}

	@Test
	public void studyDescriptionOfAUserWithoutLanguageKeepsTheLanguage() {
		seed("");
		Study_Description_Activity a = open(R.id.rl_xxms, Study_Description_Activity.class);
		((EditText) a.findViewById(R.id.et_learn)).setText("学法语");
		a.findViewById(R.id.tv_queren).performClick();
		reopened(a);
		assertRowChanged("user_learn", "学法语");
	}

	@Test
	public void phoneRowOpensBinding() {
		Personal_dataActivity data = personalData(null);
		// The phone row only starts BindingActivity; nothing is saved here.
		data.findViewById(R.id.rl_phone).performClick();
		Intent it = shadowOf(data).getNextStartedActivity();
		assertNotNull(it);
		assertEquals(BindingActivity.class.getName(), it.getComponent().getClassName());
	}
}
