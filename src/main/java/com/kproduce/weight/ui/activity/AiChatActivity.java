/*
 * Runs the AI chat screen. loadHistory reads stored rows off the main thread, and showHistory puts
 * them, oldest first after a greeting, ahead of anything already in messages. send appends a user
 * turn and an empty streaming assistant turn, and AiService's callbacks fill, finish or fail that
 * turn. While that turn streams, replying blocks a second request. store inserts kept turns and
 * writes the returned row id into dbId, which buildHistory relies on to choose context. A picked
 * image is cached as pendingImagePath, and hold-to-talk drives AsrRecorder with a slide-up cancel.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.AiChatDatabase;
import com.kproduce.weight.databinding.ActivityAiChatBinding;
import com.kproduce.weight.model.ai.AiChatHistory;
import com.kproduce.weight.model.ai.AiMessage;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.TypingDotsView;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AiService;
import unnamed.AsrRecorder;
import unnamed.ChatImageCache;
import unnamed.DavinciPicker;
import unnamed.LoginStore;
import unnamed.TaskController;
import unnamed.ToastUtil;
import unnamed.UserNameProvider;

/**
 * AI 助手对话：历史按档案存于 AiChatDatabase，回复经 AiService 流式显示，
 * 可附一张图片（ChatImageCache 缓存）或按住说话（AsrRecorder）。
 */
public class AiChatActivity extends BaseActivity<ActivityAiChatBinding> {

    /** Stored messages shown on open; the newest ones also go to the AI as context. */
    private static final int HISTORY_LIMIT = 100;
    /**
     * At most this many stored turns, the newest, go out as context. With 35 eligible turns, only
     * the last 20 are sent.
     */
    private static final int CONTEXT_LIMIT = 20;
    /**
     * Request codes for the photo picker and the microphone permission. Only REQUEST_PICK_IMAGE is
     * checked in onActivityResult here.
     */
    private static final int REQUEST_PICK_IMAGE = 1021;
    private static final int REQUEST_RECORD_AUDIO = 1022;

    /**
     * One service for the screen, so that onDestroy and clearHistory can cancel the running chat.
     */
    public final AiService aiService = new AiService();
    /**
     * The adapter shares this same list object. Every change must be followed by a notify call on
     * adapter, from the main thread.
     */
    public final List<AiMessage> messages = new ArrayList<>();
    public MessageAdapter adapter;
    /** The assistant message whose reply is streaming; null when no request is running. */
    public AiMessage replying;
    /** Cached copy of the image chosen for the next message. */
    public String pendingImagePath;
    /**
     * Created on the first hold and reused after that; onDestroy cancels it if one exists.
     */
    public AsrRecorder asrRecorder;
    /**
     * Whether the finger has slid far enough up to cancel the recording. It is reset on each new
     * hold.
     */
    public boolean voiceCancelled;
    /**
     * Raw screen Y at touch-down, the base from which the slide-up distance is measured.
     */
    public float voiceDownY;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_ai_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter keeps messages itself, not a copy, so the positions used by addMessage and
        // refresh match what it draws.
        adapter = new MessageAdapter(messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation anchored to the bottom of the list.
        layoutManager.setStackFromEnd(true);
        binding.rvMessages.setLayoutManager(layoutManager);
        binding.rvMessages.setAdapter(adapter);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivSend.setOnClickListener(v -> send());
        binding.ivMore.setOnClickListener(v -> startActivity(new Intent(this, AiPersonaActivity.class)));
        binding.tvBodyReport.setOnClickListener(v -> startActivity(new Intent(this, BodyReportActivity.class)));
        binding.ivClear.setOnClickListener(v -> confirmClear());
        // A single image, with the camera allowed. The result returns through onActivityResult
        // under REQUEST_PICK_IMAGE.
        binding.flAiChatAdd.setOnClickListener(v -> DavinciPicker.createPhotoBuilder()
                .setMaxCount(1)
                .setShowCamera(true)
                .setSingleSelect(false)
                .start(this, REQUEST_PICK_IMAGE));
        // Tapping the preview drops the pending image.
        binding.ivImage.setOnClickListener(v -> setPendingImage(null));
        binding.voiceOverlay.setHints(getString(R.string.ai_voice_release_send), getString(R.string.ai_voice_release_cancel));
        binding.ivVoice.setOnTouchListener(this::onVoiceTouch);
        // History arrives asynchronously. Anything sent before it lands stays after it, because
        // showHistory inserts at the front.
        loadHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the chat request, and the recorder if one was created.
        aiService.cancelChat();
        if (asrRecorder != null) {
            asrRecorder.cancel();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadHistory() {
        // A failed load is treated as an empty history, so the greeting still appears.
        Single.fromCallable(() -> AiChatDatabase.getInstance().aiChatDao().getRecent(HISTORY_LIMIT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHistory, throwable -> showHistory(new ArrayList<>()));
    }

    /** getRecent gives the newest first; the list shows them oldest first, under a greeting. */
    public final void showHistory(List<AiChatHistory> rows) {
        List<AiMessage> loaded = new ArrayList<>();
        // The greeting never gets a dbId, so buildHistory never sends it as context.
        loaded.add(new AiMessage(AiMessage.ROLE_ASSISTANT, getString(R.string.ai_greeting)));
        List<AiChatHistory> ordered = new ArrayList<>(rows);
        Collections.reverse(ordered);
        for (AiChatHistory row : ordered) {
            AiMessage message = new AiMessage(row.role, row.content);
            message.dbId = row.id;
            message.imagePath = row.imagePath;
            message.imageWidth = row.imageWidth;
            message.imageHeight = row.imageHeight;
            // Stored as an int, where only 1 counts as true.
            message.isReceipt = row.isReceipt == 1;
            message.createTime = row.createTime;
            // A card that fails to parse as JSON is skipped and stays null on the message.
            if (!TextUtils.isEmpty(row.card)) {
                try {
                    message.card = new JSONObject(row.card);
                } catch (Exception ignored) {
                }
            }
            loaded.add(message);
        }
        // Messages sent while the history was loading stay after it.
        messages.addAll(0, loaded);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Takes the trimmed input and the pending image, adds the user turn and an empty assistant
     * turn, and starts the streaming request.
     */
    public final void send() {
        String text = binding.etInput.getText().toString().trim();
        // One request at a time. send returns while a reply streams, or when there is neither text
        // nor image.
        if (replying != null || (text.isEmpty() && pendingImagePath == null)) {
            return;
        }
        // Built before the new user turn exists. That turn has no dbId yet, so it is appended by
        // hand below.
        JSONArray history = buildHistory();
        final AiMessage user = new AiMessage(AiMessage.ROLE_USER, text);
        user.imagePath = pendingImagePath;
        String imageDataUrl = null;
        if (pendingImagePath != null) {
            imageDataUrl = CameraIdentifyActivity.toDataUrl(pendingImagePath);
            // If the image can't become a data URL, send returns before the input or the pending
            // image is cleared, so both stay for a retry.
            if (imageDataUrl == null) {
                ToastUtil.show(getString(R.string.ai_image_read_failed));
                return;
            }
            user.imageProcessing = true;
        }
        try {
            // A JSON error here is ignored and the request still goes out.
            history.put(new JSONObject().put("role", user.role).put("content", user.content));
        } catch (Exception ignored) {
        }
        binding.etInput.setText("");
        // The path was already copied into user.imagePath, so clearing the pending image only
        // hides the preview.
        setPendingImage(null);
        addMessage(user);
        // The user turn is stored at once; the reply is stored only on a non-empty completion.
        store(user);

        // Set before the request starts, so that a second tap on send returns early.
        replying = new AiMessage(AiMessage.ROLE_ASSISTANT, "");
        replying.streaming = true;
        addMessage(replying);
        // The callbacks capture reply and user rather than reading replying, which onComplete,
        // onError and clearHistory set to null.
        final AiMessage reply = replying;
        aiService.requestChat(LoginStore.getUserName(), history, null, "chat", UserNameProvider.toJson(),
                imageDataUrl, Locale.getDefault().toLanguageTag(), null, new AiService.ChatCallback() {
                    @Override
                    public void onText(String chunk) {
                        // Chunks are appended in arrival order, and the bubble is redrawn after
                        // each one.
                        reply.content += chunk;
                        refresh(reply);
                    }

                    @Override
                    public void onComplete() {
                        reply.streaming = false;
                        user.imageProcessing = false;
                        // A blank or whitespace-only reply becomes an error bubble and is not
                        // stored, so it never enters later context.
                        if (reply.content.trim().isEmpty()) {
                            reply.content = getString(R.string.ai_empty_reply);
                            reply.isError = true;
                        } else {
                            store(reply);
                        }
                        replying = null;
                        refresh(reply);
                        refresh(user);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        reply.streaming = false;
                        reply.isError = true;
                        user.imageProcessing = false;
                        // An empty error message falls back to the generic network-error string.
                        reply.content = TextUtils.isEmpty(msg) ? getString(R.string.ai_net_error) : msg;
                        replying = null;
                        refresh(reply);
                        refresh(user);
                    }

                    @Override
                    public void onUploadProgress(int percent) {
                        // This and the next two callbacks only set fields on the message objects;
                        // none of them triggers a redraw.
                        user.imageUploadProgress = percent;
                    }

                    @Override
                    public void onRecord(JSONObject record) {
                        reply.card = record;
                    }

                    @Override
                    public void onImageContext(String summary) {
                        user.imageContext = summary;
                    }
                });
    }

    /** The newest stored turns, oldest first, without errors or the greeting. */
    public final JSONArray buildHistory() {
        List<AiMessage> turns = new ArrayList<>();
        for (AiMessage message : messages) {
            // A turn counts only after store's insert has returned its id. A message whose insert
            // is still running, or failed, is skipped.
            if (message.dbId != null && !message.isError && !message.content.isEmpty()) {
                turns.add(message);
            }
        }
        JSONArray array = new JSONArray();
        // For example, 35 turns give subList(15, 35), the 20 newest in order. With 8 turns, max(0,
        // -12) is 0 and all 8 are taken.
        for (AiMessage message : turns.subList(Math.max(0, turns.size() - CONTEXT_LIMIT), turns.size())) {
            try {
                array.put(new JSONObject().put("role", message.role).put("content", message.content));
            } catch (Exception ignored) {
            }
        }
        return array;
    }

    @SuppressLint("CheckResult")
    public final void store(AiMessage message) {
        AiChatHistory row = new AiChatHistory();
        row.role = message.role;
        row.content = message.content;
        row.card = message.card == null ? null : message.card.toString();
        row.isReceipt = message.isReceipt ? 1 : 0;
        row.imagePath = message.imagePath;
        row.imageWidth = message.imageWidth;
        row.imageHeight = message.imageHeight;
        row.createTime = message.createTime;
        // The insert runs on io, and dbId is set on the main thread from the returned id. Errors
        // are swallowed, leaving dbId null so the turn is never sent as context.
        Single.fromCallable(() -> AiChatDatabase.getInstance().aiChatDao().insert(row))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> message.dbId = id, throwable -> { });
    }

    public final void confirmClear() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.ai_clear_confirm_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> clearHistory())
                .show();
    }

    @SuppressLint("CheckResult")
    public final void clearHistory() {
        // Cancels first and clears replying, so send works again right away.
        aiService.cancelChat();
        replying = null;
        // Paths are collected on the main thread before the background job, so messages is never
        // read off it.
        final List<String> images = new ArrayList<>();
        for (AiMessage message : messages) {
            if (message.imagePath != null) {
                images.add(message.imagePath);
            }
        }
        Completable.fromAction(() -> {
            AiChatDatabase.getInstance().aiChatDao().clear();
            for (String path : images) {
                ChatImageCache.deleteCachedFile(getApplicationContext(), path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The list is emptied only after the clear succeeds, and showHistory then
                    // leaves just the greeting. On failure the screen is unchanged.
                    messages.clear();
                    showHistory(new ArrayList<>());
                }, throwable -> { });
    }

    public final void addMessage(AiMessage message) {
        messages.add(message);
        // Notifies the last position, which is the one just appended.
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    public final void refresh(AiMessage message) {
        // A message no longer in the list, for example after clearHistory, gives -1, and then only
        // the scroll happens.
        int index = messages.indexOf(message);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
        scrollToBottom();
    }

    public final void scrollToBottom() {
        if (!messages.isEmpty()) {
            binding.rvMessages.scrollToPosition(messages.size() - 1);
        }
    }

    public final void setPendingImage(String path) {
        pendingImagePath = path;
        binding.ivImage.setVisibility(path == null ? View.GONE : View.VISIBLE);
        // null hides the preview and removes its bitmap. Otherwise the file is decoded for
        // display.
        binding.ivImage.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission request code and a cancelled pick with no data both end here.
        if (requestCode != REQUEST_PICK_IMAGE || data == null) {
            return;
        }
        // Only the first selected photo is used. Its uri goes to ChatImageCache.cacheImage, and a
        // null result means the image couldn't be cached.
        List<DavinciPhoto> photos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
        if (photos == null || photos.isEmpty() || photos.get(0).uri == null) {
            return;
        }
        String cached = ChatImageCache.cacheImage(this, photos.get(0).uri.toString());
        if (cached == null) {
            ToastUtil.show(getString(R.string.ai_image_read_failed));
            return;
        }
        setPendingImage(cached);
    }

    /** Hold to talk: release sends the recognised text, sliding up before release cancels. */
    public final boolean onVoiceTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Without microphone permission it asks for it and returns false. The gesture's
                // later events then don't reach this listener, so the user must press again after
                // granting.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(getString(R.string.ai_voice_no_record_permission));
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                    return false;
                }
                startVoice(event.getRawY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Cancels once the finger is more than twice the button's height above the
                // touch-down point; a 48 px button cancels past 96 px. Sliding back down undoes
                // the cancel.
                boolean cancel = voiceDownY - event.getRawY() > v.getHeight() * 2f;
                // The overlay is redrawn only when the state flips, not on every move.
                if (cancel != voiceCancelled) {
                    voiceCancelled = cancel;
                    binding.voiceOverlay.cancelled = cancel;
                    binding.voiceOverlay.invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL always cancels, whatever voiceCancelled says.
                stopVoice(voiceCancelled || event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                return true;
            default:
                return false;
        }
    }

    public final void startVoice(float downY) {
        voiceDownY = downY;
        voiceCancelled = false;
        if (asrRecorder == null) {
            asrRecorder = new AsrRecorder(this);
        }
        // A false result means recording did not start, and the overlay is then never shown.
        boolean started = asrRecorder.addListener(new TaskController.Listener() {
            @Override
            public void onStart() {
                // The final text is in the input; send it.
                if (binding.etInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(getString(R.string.ai_voice_no_text));
                } else {
                    send();
                }
            }

            @Override
            public void onProgress(float percent) {
                // Only the overlay's level field is set here; there is no redraw call.
                binding.voiceOverlay.level = percent;
            }

            @Override
            public void onError(String message) {
                // The string passed to onError is written into the input box.
                binding.etInput.setText(message);
            }

            @Override
            public void onStatus(int status) {
                // Every status value shows the same failure toast.
                ToastUtil.show(getString(R.string.ai_voice_failed));
            }

            @Override
            public void onReady() {
            }
        });
        if (!started) {
            ToastUtil.show(getString(R.string.ai_voice_unavailable));
            return;
        }
        binding.voiceOverlay.reset();
        binding.voiceOverlay.setVisibility(View.VISIBLE);
        binding.voiceOverlay.startAnimation();
    }

    public final void stopVoice(boolean cancel) {
        // The overlay is hidden first, even when no recorder was ever created.
        binding.voiceOverlay.stopAnimation();
        binding.voiceOverlay.setVisibility(View.GONE);
        if (asrRecorder == null) {
            return;
        }
        // cancel is true after a slide-up or an ACTION_CANCEL; otherwise stop is called.
        if (cancel) {
            asrRecorder.cancel();
        } else {
            asrRecorder.stop();
        }
    }

    /** Chat bubbles: user messages on the right, replies on the left with dots while waiting. */
    public static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        /**
         * The same list object as the activity's messages; the adapter only reads it.
         */
        public final List<AiMessage> items;

        public MessageAdapter(List<AiMessage> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AiMessage message = items.get(position);
            ((LinearLayout) holder.itemView).setGravity(message.isUser() ? Gravity.END : Gravity.START);
            // Dots show only while a reply streams with no text yet. Once the first chunk lands,
            // the text bubble takes their place.
            boolean waiting = message.streaming && message.content.isEmpty();
            holder.typingDots.setVisibility(waiting ? View.VISIBLE : View.GONE);
            // An empty message hides its bubble, so an image-only user turn shows just the image.
            holder.tvContent.setVisibility(message.content.isEmpty() ? View.GONE : View.VISIBLE);
            holder.tvContent.setText(message.content);
            // The error background wins over the role-based one.
            holder.tvContent.setBackgroundResource(message.isError ? R.drawable.bg_ai_bubble_error
                    : message.isUser() ? R.drawable.bg_ai_input : R.drawable.bg_ai_bubble_ai);
            // An image shows only if its file still exists, so a turn whose cached file was
            // deleted shows only its text.
            boolean hasImage = message.imagePath != null && new File(message.imagePath).exists();
            holder.ivImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            holder.ivImage.setImageBitmap(hasImage ? BitmapFactory.decodeFile(message.imagePath) : null);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView tvContent;
            public final ImageView ivImage;
            public final TypingDotsView typingDots;

            /**
             * Looks up the three child views once per holder, so binding doesn't search again.
             */
            public Holder(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content);
                ivImage = itemView.findViewById(R.id.iv_image);
                typingDots = itemView.findViewById(R.id.typing_dots);
            }
        }
    }
}
