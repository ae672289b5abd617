// Stand-in for the Baidu TTS SDK's synthesizer listener (no sound is made).
package com.baidu.speechsynthesizer;

import com.baidu.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {

	void onStartWorking(SpeechSynthesizer s);

	void onSpeechStart(SpeechSynthesizer s);

	void onNewDataArrive(SpeechSynthesizer s, byte[] data, boolean isLast);

	void onBufferProgressChanged(SpeechSynthesizer s, int progress);

	void onSpeechProgressChanged(SpeechSynthesizer s, int progress);

	void onSpeechPause(SpeechSynthesizer s);

	void onSpeechResume(SpeechSynthesizer s);

	void onCancel(SpeechSynthesizer s);

	void onSynthesizeFinish(SpeechSynthesizer s);

	void onSpeechFinish(SpeechSynthesizer s);

	void onError(SpeechSynthesizer s, SpeechError e);
}
