/*
 * Tests the post detail screen against StubServer with the user signed in as 10007. open inserts a
 * post by the given author and builds a matching Model with one comment. It then starts
 * WorldDetailActivity with the extras model, zan, pinglun and reprint. The tests like, comment on
 * and delete that post, then check both the screen and the turn, comment and post tables, using
 * the id saved in postId. Answers arrive asynchronously, so each check first waits on the screen.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.Reprint;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorldDetailActivityTest {

	/**
	 * Id of the post from the latest open call; it is set by open, so a test reads it only after
	 * opening.
	 */
	private int postId;

	@Before
	public void setUp() {
		Server.start();
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("7", "10007", "小明", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
	}

	/** Opens the detail of a post by author, with one comment, as adapter/WorldBaseAdapter sends it. */
	private WorldDetailActivity open(String author) {
		Map<String, String> post = StubServer.insert("post", "f_username", author, "f_say", "第一条", "f_image", " ",
				"f_type", "w", "f_link", " ");
		// The Model takes the stored row's id so that rows the screen creates can be matched back
		// to this post through postId.
		postId = Integer.parseInt(post.get("id"));
		Model m = new Model("no", " ", author, "男", author + "/" + author, "作者", "2026-01-01", "北京市", null, "no", "no",
				"北京市", "第一条", "zh", "0", "guoqi1", author + "/" + author, " ", "no", 0, 0);
		m.setId(postId);
		// The counts match what is passed in: one comment in pinglun and empty like and repost
		// lists.
		m.setC_count("1");
		m.setT_count("0");
		m.setR_count("0");
		Comment c = new Comment();
		c.setId(String.valueOf(postId));
		c.setName("小红");
		c.setText("不错");
		c.setImage("20002/20002");
		c.setTime("2026-01-01");
		c.setC_country("guoqi2");
		ArrayList<Comment> pinglun = new ArrayList<>();
		pinglun.add(c);
		Intent intent = new Intent().putExtra("model", m).putExtra("zan", new ArrayList<Praise>())
				.putExtra("pinglun", pinglun).putExtra("reprint", new ArrayList<Reprint>());
		return Robolectric.buildActivity(WorldDetailActivity.class, intent).setup().get();
	}

	private static String text(WorldDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void likeIsStoredAndCounted() {
		WorldDetailActivity a = open("20001");
		a.findViewById(R.id.imagezan).performClick();
		// The first tap adds a turn row for 10007 and the count goes from 0 to 1; the second tap
		// removes the row and the count returns to 0.
		Server.waitUntil(() -> text(a, R.id.tv_dz).equals("1"));
		assertEquals(1, StubServer.select("turn",
				r -> r.get("t_fid").equals(String.valueOf(postId)) && r.get("t_username").equals("10007")).size());
		a.findViewById(R.id.imagezan).performClick();
		Server.waitUntil(() -> text(a, R.id.tv_dz).equals("0"));
		assertEquals(0, StubServer.select("turn", r -> r.get("t_fid").equals(String.valueOf(postId))).size());
	}

	@Test
	public void commentIsStoredAndListed() {
		WorldDetailActivity a = open("20001");
		ListView list = (ListView) a.findViewById(R.id.lv_pinglun);
		assertEquals(1, list.getAdapter().getCount());
		// The text contains &, # and spaces, so the check shows it is stored and displayed
		// unchanged.
		String say = "说得好 & 对 #2";
		((EditText) a.findViewById(R.id.etComment)).setText(say);
		a.findViewById(R.id.btnSendComment).performClick();
		// The new comment is appended after the one passed in, becoming position 1.
		Server.waitUntil(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(say, ((TextView) row.findViewById(R.id.content)).getText().toString());
		assertEquals(1, StubServer.select("comment",
				r -> r.get("c_fid").equals(String.valueOf(postId)) && r.get("c_username").equals("10007")
						&& r.get("c_text").equals(say)).size());
	}

	@Test
	public void ownPostIsDeletedFromTheServer() {
		// The delete icon is hidden on another user's post and shown when the author is the
		// signed-in 10007.
		assertEquals(View.GONE, open("20001").findViewById(R.id.iv_shanchu).getVisibility());
		WorldDetailActivity a = open("10007");
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_shanchu).getVisibility());
		a.findViewById(R.id.iv_shanchu).performClick();
		Server.waitUntil(a::isFinishing);
		assertTrue(StubServer.select("post", r -> r.get("id").equals(String.valueOf(postId))).isEmpty());
	}

	@Test
	public void emptyCommentIsRefusedAndNothingSent() throws Exception {
		WorldDetailActivity a = open("20001");
		int before = StubServer.table("comment").size();
		a.findViewById(R.id.btnSendComment).performClick();
		// There is no success signal to wait for, so the sleep gives any request time to reach the
		// server before the comment table is counted again.
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, StubServer.table("comment").size());
		// The refusal leaves the screen open.
		assertFalse(a.isFinishing());
	}
}
