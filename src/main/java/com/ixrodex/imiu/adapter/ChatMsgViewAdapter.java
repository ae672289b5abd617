/*
 * Shows a list of ChatMsgEntity messages as chat bubbles and puts a translation of each message
 * beside its original text. getItemViewType and getViewTypeCount split rows into two kinds by
 * getMsgType(), and getView inflates the left or right bubble to match. Because ListView only
 * hands back a recycled view of the same type, a reused view always has the right layout. Each
 * bound row passes the tv_chatcontents view to TranslateUtils, zh to en for one message type and
 * en to zh for the other. The speech synthesizer callbacks turn events into coloured log lines and
 * pass them to logMessage, which sends them through uiHandler.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.activity.TranslationActivity;
import com.ixrodex.imiu.vo.ChatMsgEntity;

import java.util.List;

/**
 * 消息数据适配器
 */
public class ChatMsgViewAdapter extends BaseAdapter implements SpeechSynthesizerListener {

	private static final String TAG = ChatMsgViewAdapter.class.getSimpleName();
    // TTS对象
    private SpeechSynthesizer speechSynthesizer;
	private Context context;
	// 消息记录
	private List<ChatMsgEntity> data;
	private LayoutInflater mInflater;

	TranslationActivity tactivity;
	private Toast mToast;
	private EditText inputTextView;
	private Button startButton;
	String s;

	/**
	 * Message code that logMessage attaches to every log line it sends to uiHandler.
	 */
	protected static final int UI_LOG_TO_VIEW = 0;
	protected static final int UI_TOAST = 1;
	// 更新UI的handler
	private Handler uiHandler;


	/**
	 * The list is kept by reference, not copied, so a caller that changes it must call
	 * notifyDataSetChanged for the list to refresh.
	 */
	public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> data, TranslationActivity tactivity) {
		this.context = context;
		this.data = data;
		this.tactivity = tactivity;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns 0 when getMsgType() is true and 1 otherwise, which keeps the value inside the range
	 * 0 to getViewTypeCount()-1 that ListView requires.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMsgEntity entity = data.get(position);

		if (entity.getMsgType()) {
			return IMsgViewType.IMVT_COM_MSG;
		} else {
			return IMsgViewType.IMVT_TO_MSG;
		}

	}

	/**
	 * Must match the number of distinct values getItemViewType can return; ListView uses this to
	 * keep separate recycle pools for left and right bubbles.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		ChatMsgEntity entity = data.get(position);
		boolean isComMsg = entity.getMsgType();



		// Layouts are inflated without a parent, so their root layout params are not applied from
		// the list.
		if (convertView == null) {
			if (isComMsg) {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
			}else {
				convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}

			viewHolder = new ViewHolder();
			viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_chatcontents);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			viewHolder.isComMsg = isComMsg;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both branches show the original text in tvContent; only the source and target language
		// codes passed to TranslateUtils differ.
		if (isComMsg){
			TranslateUtils.translateByHttpMasterPost(viewHolder.tvUserName,"zh","en",entity.getText());
			viewHolder.tvContent.setText(entity.getText());
		}else{
			TranslateUtils.translateByHttpMasterPost(viewHolder.tvUserName,"en","zh",entity.getText());
			viewHolder.tvContent.setText(entity.getText());
		}

		return convertView;
	}

	/**
	 * View type codes returned by getItemViewType; their values must stay 0 and 1 to fit within
	 * getViewTypeCount.
	 */
	public interface IMsgViewType
	{
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}


	static class ViewHolder {
		public TextView tvSendTime;
		public TextView tvUserName;
		public TextView tvContent;
		public boolean isComMsg = true;
	}


	// ================================================== TTS语音合成开始 ================================================== //

	@Override
	public void onBufferProgressChanged(SpeechSynthesizer synthesizer, int progress) {
	}

	@Override
	public void onCancel(SpeechSynthesizer synthesizer) {
		logDebug("已取消");
	}

	@Override
	public void onError(SpeechSynthesizer synthesizer, SpeechError error) {
		logError("发生错误：" + error);
	}

	/**
	 * Logs the chunk size and adds "end" on the last chunk; a final 512-byte chunk logs as
	 * "新的音频数据：512end".
	 */
	@Override
	public void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] audioData, boolean isLastData) {
		logDebug("新的音频数据：" + audioData.length + (isLastData ? "end" : ""));

	}

	@Override
	public void onSpeechFinish(SpeechSynthesizer synthesizer) {
		logDebug("朗读已停止");
	}

	@Override
	public void onSpeechPause(SpeechSynthesizer synthesizer) {
		logDebug("朗读已暂停");
	}

	@Override
	public void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress) {
	}

	@Override
	public void onSpeechResume(SpeechSynthesizer synthesizer) {
		logDebug("朗读继续");
	}

	@Override
	public void onSpeechStart(SpeechSynthesizer synthesizer) {
		logDebug("朗读开始");
	}

	@Override
	public void onStartWorking(SpeechSynthesizer synthesizer) {
		logDebug("开始工作，请等待数据...");
	}

	@Override
	public void onSynthesizeFinish(SpeechSynthesizer synthesizer) {
		logDebug("合成已完成");

	}

	/**
	 * Debug lines are drawn in blue and error lines in red, both through logMessage.
	 */
	private void logDebug(String message) {
		logMessage(message, Color.BLUE);
	}

	private void logError(String message) {
		logMessage(message, Color.RED);
	}

	/**
	 * The span covers only the message and not the added newline; for a 4-character message the
	 * colour runs over indices 0 to 4, and the newline at index 4 stays uncoloured.
	 */
	private void logMessage(String message, int color) {
		Spannable colorfulLog = new SpannableString(message + "\n");
		colorfulLog.setSpan(new ForegroundColorSpan(color), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		uiHandler.sendMessage(uiHandler.obtainMessage(UI_LOG_TO_VIEW, colorfulLog));
	}


	/**
	 * Resolved once when the class loads, as tts/baidu_tts_licence.dat under the external storage
	 * root.
	 */
	private static final String LICENCE_FILE_NAME = Environment.getExternalStorageDirectory() + "/tts/baidu_tts_licence.dat";

	/**
	 * Appends the code in brackets to a fixed prefix; code 3 gives "错误码：(3)".
	 */
	private String errorCodeAndDescription(int errorCode) {
		String errorDescription = "错误码：";
		return errorDescription + "(" + errorCode + ")";
	}

	// ================================================== TTS语音合成结束 ================================================== //
}
