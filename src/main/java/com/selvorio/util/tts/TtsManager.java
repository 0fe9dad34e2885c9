/*
 * A process-wide speaker: getInstance keeps one instance on the application context, init creates
 * the engine, and onInit marks it ready. Navigation texts are queued only after that, and release
 * shuts the engine down so init can start it anew.
 */
package com.selvorio.util.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * Speaks the navigation texts the engine hands to its listeners, through Android's TextToSpeech.
 */
public class TtsManager implements AMapNaviListener, TextToSpeech.OnInitListener {
  private static TtsManager instance;
  private final Context context;
  private TextToSpeech tts;
  private boolean ready;

  private TtsManager(Context context) {
    this.context = context;
  }

  public static TtsManager getInstance(Context context) {
    if (instance == null) {
      instance = new TtsManager(context.getApplicationContext());
    }
    return instance;
  }

  public void init() {
    if (tts == null) {
      tts = new TextToSpeech(context, this);
    }
  }

  @Override
  public void onInit(int status) {
    // Texts arriving before a successful init are dropped, not held.
    ready = status == TextToSpeech.SUCCESS && tts != null;
    if (ready) {
      tts.setLanguage(Locale.CHINA);
    }
  }

  @Override
  public void onGetNavigationText(int type, String text) {
    if (ready) {
      // QUEUE_ADD plays texts one after another instead of cutting off the current one.
      tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }
  }

  public void pause() {
    if (tts != null) {
      tts.stop();
    }
  }

  public void release() {
    if (tts != null) {
      tts.shutdown();
      tts = null;
    }
    ready = false;
  }
}
