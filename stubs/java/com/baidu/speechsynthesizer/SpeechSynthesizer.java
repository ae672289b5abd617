// Stand-in for the Baidu TTS SDK's SpeechSynthesizer: only the type is used (no synthesizer is created).
package com.baidu.speechsynthesizer;

public class SpeechSynthesizer {
}
