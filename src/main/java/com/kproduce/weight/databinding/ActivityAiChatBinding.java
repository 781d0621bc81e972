/*
 * Holds the views of the AI chat screen: a header with back, title, body-report, more and clear
 * controls, and a message list. It also holds an input row with image, add, voice and send
 * controls plus a text field, and a voice-recording overlay. A subclass passes each view once
 * through the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAiChatBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvBodyReport;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMessages;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.FrameLayout flAiChatAdd;

  @NonNull
  public final android.widget.ImageView ivVoice;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.ImageView ivSend;

  /**
   * A custom overlay view belonging to this app, kept alongside the input controls so screen code
   * can show it during voice input.
   */
  @NonNull
  public final com.kproduce.weight.widget.VoiceRecordOverlay voiceOverlay;

  /**
   * Twelve views are assigned by position, and several share a type (six ImageViews). Swapping two
   * ImageView arguments compiles but wires the wrong control.
   */
  protected ActivityAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.TextView tvBodyReport, android.widget.ImageView ivMore, android.widget.ImageView ivClear, androidx.recyclerview.widget.RecyclerView rvMessages, android.widget.ImageView ivImage, android.widget.FrameLayout flAiChatAdd, android.widget.ImageView ivVoice, android.widget.EditText etInput, android.widget.ImageView ivSend, com.kproduce.weight.widget.VoiceRecordOverlay voiceOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvBodyReport = tvBodyReport;
    this.ivMore = ivMore;
    this.ivClear = ivClear;
    this.rvMessages = rvMessages;
    this.ivImage = ivImage;
    this.flAiChatAdd = flAiChatAdd;
    this.ivVoice = ivVoice;
    this.etInput = etInput;
    this.ivSend = ivSend;
    this.voiceOverlay = voiceOverlay;
  }
}
