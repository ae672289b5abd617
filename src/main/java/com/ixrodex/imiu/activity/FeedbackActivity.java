/*
 * Collects free-text feedback, caps it at 200 characters with a live remaining-count label, and
 * sends it to the server's opinion servlet as an HTTP GET. onCreate creates the FinalHttp client
 * and loads the stored user before initView wires the submit button, the checkbox and the text
 * watcher. A click on the submit button checks that the text is non-empty, then passes a username
 * to sendFeedback. The request callback reads the JSON "message" field and closes the screen on
 * "yes".
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.utils.StringUtils;
import com.ixrodex.imiu.vo.UserInfo1;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements
		OnClickListener {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, which is why it comes first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		http=new FinalHttp();

		// Loaded once and used in onClick, which reads user1.username whenever the checkbox is
		// unchecked.
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		initView();
	}

	private UserInfo1 user1;
	private Button submitButton;
	private CheckBox xieyi;
	private String message;
	private EditText edit;
	private TextView textView1;
	private TextView tv_num;
	public void initView() {
		xieyi=(CheckBox) findViewById(R.id.xieyi);
		submitButton = (Button) findViewById(R.id.but);
		submitButton.setOnClickListener(this);
		edit=(EditText) findViewById(R.id.edit);
		edit.addTextChangedListener(mTextWatcher);
		textView1=(TextView) findViewById(R.id.textView1);
		tv_num=(TextView) findViewById(R.id.tv_num);
		
		try {
		    PackageManager manager = this.getPackageManager();
		    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		    // Labels the screen with the installed package's versionName; if the lookup throws,
		    // the label keeps its layout text.
		    tv_num.setText(info.versionName);
		} catch (NameNotFoundException e) {
		    e.printStackTrace();
		}
	}

	/**
	 * temp holds the latest text from onTextChanged so that afterTextChanged can measure it
	 * against the 200-character limit.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
	    private CharSequence temp;//当前的文本  
	    private int editStart;//光标开始位置  
	    private int editEnd;//光标结束位置  
	    
	    final int DEFAULT_TEXT_LENGTH = 200;//默认长度  
	    @Override  
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }  
	    @Override    
	    public void onTextChanged(CharSequence s, int start, int before, int count) {  
	        temp = s;  
	    }    
	    @Override    
	    public void afterTextChanged(Editable s) {    
	    	editStart = edit.getSelectionStart();  
	        editEnd = edit.getSelectionEnd();  
	        // Example: 205 characters gives number = -5, so the label reads "还能输入-5个字" and the
	        // trimming branch runs.
	        int number = DEFAULT_TEXT_LENGTH-temp.length();
	        textView1.setText("还能输入"+number+"个字");  
	        if (number < 0) {  
                Toast.makeText(FeedbackActivity.this, "你输入的字数已经超过了限制！",  
                        Toast.LENGTH_SHORT).show();  
                // Removes from one before the selection start up to the selection end, which is
                // the character just typed when the cursor is collapsed. setText then pushes the
                // shorter text back into the field and fires this watcher again.
                s.delete(editStart - 1, editEnd);  
                int tempSelection = editStart;  
                edit.setText(s);  
                // setText resets the cursor, so it is moved back to the position saved before the
                // deletion.
                edit.setSelection(tempSelection);  
            } 
	    }    
	}; 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but:
			String content=edit.getText().toString();		
			// Nothing is sent unless StringUtils.checkNotNull returns true for the typed content.
			if (StringUtils.checkNotNull(FeedbackActivity.this, content, "反馈内容不能为空")) {
				if (xieyi.isChecked()) {
					//是否匿名反馈意见
					sendFeedback("noname");//匿名时传入一个不存在的用户名
				}else {
					sendFeedback(user1.username);
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void back(View v) {
		this.finish();
		
	}
	FinalHttp http;
	// 意见反馈
	public void sendFeedback(String iu) {
		final String wait = "正在提交...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(wait);
		pd.show();
		
		// The feedback text is URL-encoded with the platform default charset, but the username is
		// appended as is. Encoded spaces become '+', so the later space replacement only affects
		// the username part.
		String http = getResources().getString(R.string.url) + "Opinion_Insert_Servlet?username="+iu+"&text="+URLEncoder.encode(edit.getText().toString());

		http = http.replaceAll(" ", "%20");
		this.http.get(http, new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					// A reply of "no" or a JSON parse error both show a toast and dismiss the
					// dialog. Only "yes" closes the activity.
					if (message.equals("no")) {
						Toast.makeText(FeedbackActivity.this, "查看失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						Toast.makeText(FeedbackActivity.this, "反馈成功", Toast.LENGTH_LONG).show();
						finish();
						pd.dismiss();
					} 
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(FeedbackActivity.this, "查看失败", Toast.LENGTH_LONG).show();
					pd.dismiss();
				}
			}
		});

	}
	
}
