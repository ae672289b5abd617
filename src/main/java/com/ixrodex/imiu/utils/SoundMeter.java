/*
 * Manages one MediaRecorder at a time. start creates and starts a recorder unless one is already
 * running, stop ends and releases it, and getAmplitude reads its level while it records.
 */
package com.ixrodex.imiu.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 录音：AMR 文件写到 SD卡/hq_100/<name>
 */
public class SoundMeter {
	private MediaRecorder mRecorder;

	public void start(String name) {
		if (mRecorder != null) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "hq_100");
		dir.mkdirs();
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(new File(dir, name).getAbsolutePath());
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			// When prepare fails, the recorder is released and cleared so that a later start can
			// try again.
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				// stop() throws if nothing was recorded, and the recorder is released either way.
				mRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	public double getAmplitude() {
		// Returns the peak level since the last call divided by 2700, for example 13500 gives 5.0,
		// and 0 when not recording.
		return mRecorder != null ? mRecorder.getMaxAmplitude() / 2700.0 : 0;
	}
}
