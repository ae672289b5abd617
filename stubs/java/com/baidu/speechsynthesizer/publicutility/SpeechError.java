// Stand-in for the Baidu TTS SDK's SpeechError.
package com.baidu.speechsynthesizer.publicutility;

public class SpeechError {
}
