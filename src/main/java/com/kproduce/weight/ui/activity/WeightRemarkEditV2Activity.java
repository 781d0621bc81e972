/*
 * Lets the user edit the remark attached to a weight entry: a rich-text note in a Quill-based
 * editor, plus uploaded images. onCreate wires keyboard, editor and toolbar listeners first, then
 * builds the tag chips, then loads the existing remark from the Intent's Weight or, when there is
 * none, from the static WeightInputDialog.REMARK draft. Editor callbacks drive the toolbar's
 * selected states, the character counter, the undo/redo alpha and saving. saveContent serialises
 * the note ops and image URLs into a WeightRemark JSON string. It then either inserts the Weight
 * into the database off the main thread and posts InputWeightSuccess, or writes the draft back to
 * WeightInputDialog.REMARK.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityWeightRemarkV2EditBinding;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.NoteImageUpload;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.dialog.WeightInputDialog;
import com.kproduce.weight.widget.editor.quill.HistoryState;
import com.kproduce.weight.widget.editor.quill.NoteEditorFontColorView;
import com.kproduce.weight.widget.editor.quill.QuillContent;
import com.kproduce.weight.widget.editor.quill.QuillFormat;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillCallbackListener;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillEventListener;
import com.kproduce.weight.widget.editor.quill.pop.EditorColorPop;
import com.kproduce.weight.widget.editor.quill.pop.EditorSizePop;

import java.util.ArrayList;
import java.util.List;

import net.torrilor.roundview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.a72;
import unnamed.ToastUtil;
import unnamed.m62;
import unnamed.AppUtil;
import unnamed.KeyboardStateHelper;
import unnamed.q62;
import unnamed.vn0;
import unnamed.StatusBarUtil;
import unnamed.yg0;
import unnamed.DensityUtils;

public class WeightRemarkEditV2Activity
        extends BaseActivity<ActivityWeightRemarkV2EditBinding> {

    /**
     * Limit used both to colour the counter and to reject a save; at save time the text is
     * measured by getTextLength, so whitespace does not count.
     */
    private static final int MAX_TEXT_COUNT = 500;
    /**
     * Starting value for fontSize until a style callback reports a non-empty size.
     */
    private static final int DEFAULT_FONT_SIZE = 16;
    /**
     * onActivityResult only accepts results carrying this request code and a non-null Intent.
     */
    private static final int REQUEST_CODE_SELECT_IMAGES = 1020;
    /**
     * Last format reported by onStyleCallback; null until the first callback and overwritten even
     * by a null format. The colour popup reads it to preselect the current colour.
     */
    public QuillFormat currentFormat;
    public KeyboardStateHelper keyboardHelper;
    public String[] tagTexts;
    public Weight weight;
    public EditorColorPop colorPop;
    public EditorSizePop sizePop;
    public int fontSize = DEFAULT_FONT_SIZE;
    /**
     * True while the image upload panel is shown; onKeyboardHidden reads it through
     * isUploadPanelHidden to decide whether the dock may disappear.
     */
    public boolean uploadVisible = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_weight_remark_v2_edit;
    }

    @Override
    public void onCreate(@Nullable Bundle inBundle) {
        super.onCreate(inBundle);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.edit_page_color), true);
        setupListeners();
        initView();
        init();
    }

    /**
     * 获取文本长度
     * 去除所有空格和空格符后计算字符数
     *
     * @param content 文本内容
     * @return 文本长度
     */
    public static int getTextLength(@Nullable String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // 使用正则表达式去除所有空格（包括普通空格、Tab、换行符等）
        String noSpaceContent = content.replaceAll("\\s+", "").trim();
        return noSpaceContent.length();
    }

    private void initView() {
        // Each tag becomes a bordered chip that inserts "#tag " into the editor, passing the same
        // -1 index as the diet and exercise inserts.
        tagTexts = new String[]{
                getString(R.string.remark_tag_deceptive_meal),
                getString(R.string.remark_tag_dine_together),
                getString(R.string.remark_tag_diet_control),
                getString(R.string.remark_tag_exercise),
                getString(R.string.remark_tag_drink),
                getString(R.string.remark_tag_stay_up_late),
        };
        for (String tag : tagTexts) {
            int color = getResources().getColor(R.color.text_black_color_trans_40);
            RoundTextView textView = new RoundTextView(WeightRemarkEditV2Activity.this);
            textView.setText("#" + tag);
            textView.setTextSize(11f);
            textView.setRadius(4f);
            textView.setStrokeWidth(0.6f);
            textView.setGravity(Gravity.CENTER);
            textView.setStrokeColor(getResources().getColor(R.color.text_black_color_trans_40));
            textView.setTextColor(color);

            // The enhanced-for variable is effectively final, so each listener captures its own
            // tag text.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.editor.insertPlainText("#" + tag + " ", -1);
                }
            });
            // Sizes are given in dp and converted to pixels: 6 on each side, 25 tall, with a 10
            // right margin between chips.
            textView.setPadding(DensityUtils.dp2px(WeightRemarkEditV2Activity.this, 6f), 0, DensityUtils.dp2px(WeightRemarkEditV2Activity.this, 6f), 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(WeightRemarkEditV2Activity.this, 25f));
            layoutParams.rightMargin = DensityUtils.dp2px(WeightRemarkEditV2Activity.this, 10f);
            layoutParams.gravity = Gravity.CENTER;
            binding.tagContainer.addView(textView, layoutParams);
        }
    }

    private void init() {
        // Only a Serializable extra that is a Weight is taken; any other type leaves weight null,
        // so the draft path below is used.
        if (getIntent() != null && getIntent().hasExtra("weight_remark")) {
            if (getIntent().getSerializableExtra("weight_remark") instanceof Weight) {
                weight = (Weight) getIntent().getSerializableExtra("weight_remark");
            }
        }

        // 设置图片数量变化监听器
        binding.imageUploadView.setOnImageChangeListener(count -> updateImageCount(count));

        String opsJson = "";
        String imageUrls = "";
        // A stored remark is Gson JSON of WeightRemark, whose note holds ops JSON and whose image
        // holds a JSON list of URLs. An empty remark leaves both strings empty.
        if (weight != null) {
            WeightRemark remarkModel;
            if (!TextUtils.isEmpty(weight.remark)) {
                remarkModel = new Gson().fromJson(weight.remark, WeightRemark.class);
                opsJson = remarkModel.note;
                imageUrls = remarkModel.image;
            }
        } else {
            // Without a Weight, the remark is a draft kept in the static WeightInputDialog.REMARK;
            // saveContent writes it back there.
            WeightRemark remarkDto = WeightInputDialog.REMARK;
            if (remarkDto != null) {
                opsJson = remarkDto.note;
                imageUrls = remarkDto.image;
            }
        }

        if (!TextUtils.isEmpty(imageUrls)) {
            ArrayList<String> imageList = AppUtil.parseList(imageUrls);
            binding.imageUploadView.setNoteImage(imageList);
        }

        // With no note, the keyboard opens and the counter starts at 0. With a note, only the
        // content is set, and the counter is left to onTextCountChangeCallback.
        if (TextUtils.isEmpty(opsJson)) {
            // 如果笔记内容为空，则默认显示键盘，获取焦点，更新计数
            binding.editor.showKeyboard(this);
            updateTextCountDisplay(0);
        } else {
            // 如果笔记内容不空，则转为标准的delta格式
            String opsJson1 = DeltaOps.formatOpsJson(opsJson);
            // 设置编辑器内容
            binding.editor.setContent(opsJson1);
        }

    }

    /**
     * onCreate runs this before init, so these callbacks are registered before the editor receives
     * any content.
     */
    private void setupListeners() {
        // 关键监听逻辑：控制 Dock 和 图片面板 的联动显隐
        keyboardHelper = new KeyboardStateHelper(this);
        keyboardHelper.setOnKeyboardStateListener(new KeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onKeyboardHidden() {
                // 键盘收起
                if (isUploadPanelHidden()) {
                    // --- 动作3: 键盘收起且图片面板消失时，Dock 也自动消失 ---
                    binding.dockLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardShown(int i) {
                // 键盘弹出
                resetUploadState();  // 隐藏图片上传面板
                // The dock's height is set to the reported keyboard height before it is made
                // visible, so it lays out at that height.
                ViewGroup.LayoutParams imageParams = binding.dockLayout.getLayoutParams();
                imageParams.height = i;
                binding.dockLayout.setVisibility(View.VISIBLE);
                binding.uploadPanelBar.setVisibility(View.GONE);
            }
        });

        binding.editor.setOnQuillEventListener(new OnQuillEventListener() {
            @Override
            public void onEditReady() {
                // 编辑器就绪，设置为可编辑状态
                binding.editor.setReadOnlyMode(false);
                // 获取焦点并打开键盘
                binding.editor.showKeyboard(WeightRemarkEditV2Activity.this);
            }
        });

        // 设置编辑器状态回调监听
        binding.editor.setOnQuillStyleCallbackListener(new OnQuillCallbackListener() {

            @Override
            public void onStyleCallback(QuillFormat format) {
                currentFormat = format;
                if (format != null) {
                    updateFontColorIcon(format.color);
                    if (!TextUtils.isEmpty(format.size)) {
                        // The current fontSize is passed as the fallback, and only formats that
                        // carry a size replace it.
                        fontSize = format.getSizeOrDefault(fontSize);
                    }

                    binding.btnBold.setSelected(format.bold);
                    binding.btnItalic.setSelected(format.italic);
                    binding.btnUnderline.setSelected(format.underline);
                    binding.btnStrike.setSelected(format.strike);
                    binding.btnOrderedList.setSelected("ordered".equals(format.list));
                    // 当前的状态属于选中状态（checked）或者 未选中状态（unChecked）
                    binding.btnCheckedList.setSelected("checked".equals(format.list) || "unchecked".equals(format.list));
                }
            }

            @Override
            public void onTextCountChangeCallback(int count) {
                // 内容变化时更新计数
                updateTextCountDisplay(count);
            }

            @Override
            public void onHistoryStateCallback(HistoryState historyState) {
                // 撤销、还原状态变化时，更新UI
                binding.btnRedo.setAlpha(historyState.canRedo ? 1f : 0.5f);
                binding.btnUndo.setAlpha(historyState.canUndo ? 1f : 0.5f);
            }

            @Override
            public void onSaveEditorContentCallback(QuillContent quillContent) {
                // 这是在 "保存" 按钮点击后或退出前回调
                saveContent(quillContent);
            }
        });

        binding.btnBack.setOnClickListener(v -> onBackPressed());

        binding.btnSave.setOnClickListener(this::onCorrectClick);

        binding.btnDiet.setOnClickListener(this::onDietClick);

        binding.btnExercise.setOnClickListener(this::onExerciseClick);

        binding.btnFontSize.setOnClickListener(this::onEditSizeClick);

        binding.btnBold.setOnClickListener(this::toggleBold);

        binding.btnItalic.setOnClickListener(this::toggleItalic);

        binding.btnUnderline.setOnClickListener(this::toggleUnderline);

        binding.btnStrike.setOnClickListener(this::toggleStrike);

        binding.btnOrderedList.setOnClickListener(this::addOrderList);

        binding.btnCheckedList.setOnClickListener(this::addCheckedList);

        binding.btnFontColor.setOnClickListener(this::onEditFontColorClick);

        binding.btnUndo.setOnClickListener(v -> binding.editor.undo());

        binding.btnRedo.setOnClickListener(v -> binding.editor.redo());

        binding.btnUploadImage.setOnClickListener(this::onOpenUploadImage);
    }

    /**
     * 切换加粗样式的按钮点击事件
     */
    private void toggleBold(View view) {
        // The button flips at once for feedback; the next onStyleCallback overwrites it with the
        // editor's real state.
        binding.btnBold.setSelected(!binding.btnBold.isSelected());
        binding.editor.toggleBold();
    }

    /**
     * 切换斜体样式的按钮点击事件
     */
    private void toggleItalic(View view) {
        binding.btnItalic.setSelected(!binding.btnItalic.isSelected());
        binding.editor.toggleItalic();
    }

    /**
     * 切换下划线样式的按钮点击事件
     */
    private void toggleUnderline(View view) {
        binding.btnUnderline.setSelected(!binding.btnUnderline.isSelected());
        binding.editor.toggleUnderline();
    }

    /**
     * 切换删除线样式的按钮点击事件
     */
    private void toggleStrike(View view) {
        binding.btnStrike.setSelected(!binding.btnStrike.isSelected());
        binding.editor.toggleStrike();
    }

    /**
     * 给原有文字添加有序列表（1.2.3）
     */
    private void addOrderList(View view) {
        // Applies the list when the button is off and removes it when on; the button state itself
        // is left for the style callback to update.
        binding.editor.applyOrderedList(!binding.btnOrderedList.isSelected());
    }

    /**
     * 添加选中列表带选中框(□)
     */
    private void addCheckedList(View view) {
        binding.editor.applyCheckedList(!binding.btnCheckedList.isSelected());
    }

    /**
     * 重置图片上传状态
     */
    private void resetUploadState() {
        uploadVisible = false;
        binding.imageUploadView.setVisibility(View.GONE);
    }

    /**
     * 判断软键盘是否弹出
     */
    private boolean isKeyboardVisible() {
        // Compares the window's visible bottom edge with the root height. With a root of 2000 px
        // and r.bottom at 1200, the 800 px gap is more than 300 (15%), so this returns true. A 100
        // px gap from a navigation bar returns false.
        Rect r = new Rect();
        View rootView = findViewById(android.R.id.content); // 获取窗口根视图
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        return keypadHeight > screenHeight * 0.15;
    }

    /**
     * 图片上传面板是否未显示
     */
    private boolean isUploadPanelHidden() {
        return !uploadVisible;
    }

    /**
     * 唤起图片选择面板
     */
    private void onOpenUploadImage(View view) {
        // A second tap closes the panel and brings back the keyboard; onKeyboardShown then sizes
        // the dock and hides the upload bar.
        if (uploadVisible) {
            // --- 操作2: 当 Upload Panel 显示时，再次点击切换回键盘，图片面板消失 ---
            uploadVisible = false;
            binding.imageUploadView.setVisibility(View.GONE);
            // 切换到键盘
            binding.editor.showKeyboard(this);
        } else {
            // --- 动作1: 键盘收起，同时显示 Upload Panel 和 Dock ---
            // 打开Upload Panel
            uploadVisible = true;
            binding.imageUploadView.setVisibility(View.VISIBLE);
            binding.dockLayout.setVisibility(View.VISIBLE);
            binding.uploadPanelBar.setVisibility(View.VISIBLE);
            binding.editor.hideKeyboard(this);
        }
    }

    /**
     * 更新图片数量显示
     */
    private void updateImageCount(int count) {
        binding.tvImageCount.setText(String.valueOf(count));
        // A count of 0 hides the badge entirely.
        binding.tvImageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int i, int i1, @Nullable Intent intent) {
        super.onActivityResult(i, i1, intent);
        // The result code i1 is not checked, so any result with this request code and an Intent is
        // read.
        if (i == REQUEST_CODE_SELECT_IMAGES && intent != null) {
            // 获取选择的图片列表
            List selectedPhotos = intent.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                // 将选择的图片添加到上传视图中
                binding.imageUploadView.onPhotosSelected(selectedPhotos);
            }
        }
    }

    /**
     * 更新字数统计显示
     * 当字数超过500时，显示红色警告
     */
    private void updateTextCountDisplay(int currentCount) {
        // The format string receives the count as a String and the limit as an int. A count of 500
        // stays the base colour; 501 turns red.
        binding.tvTextCount.setText(getString(R.string.remark_font_count_format, String.valueOf(currentCount), MAX_TEXT_COUNT));
        boolean overLimit = currentCount > MAX_TEXT_COUNT;
        binding.tvTextCount.setTextColor(ContextCompat.getColor(this,
                overLimit ? R.color.theme_red_color : R.color.theme_base_color));
    }

    /**
     * 设置字体大小
     */
    public void onEditSizeClick(View view) {
        // Opens the size popup preselected with the last size the editor reported.
        showSizePop(fontSize);
    }

    /**
     * 插入饮食标签
     */
    public void onDietClick(View view) {
        // Inserts a fixed leading character, the localised label and a full-width colon, as plain
        // text.
        binding.editor.insertPlainText("\uD83E\uDD57" + getResources().getString(R.string.diet) + "：", -1);
    }

    /**
     * 插入运动标签
     */
    public void onExerciseClick(View view) {
        binding.editor.insertPlainText("\uD83C\uDFCB" + getResources().getString(R.string.exercise) + "：", -1);
    }

    /**
     * 保存内容
     */
    public void onCorrectClick(View view) {
        // Only asks the editor for its content; the actual save happens in saveContent when
        // onSaveEditorContentCallback fires.
        binding.editor.saveAndGetContent();
    }

    /**
     * 更新字体颜色图标
     */
    public void updateFontColorIcon(String colorHex) {
        int color;
        // An empty value or "#222226" maps to the theme's text_black_color resource. Any other
        // string goes to Color.parseColor, which throws IllegalArgumentException if it cannot
        // parse it.
        if (TextUtils.isEmpty(colorHex) || "#222226".equalsIgnoreCase(colorHex)) {
            // 默认黑色
            color = getResources().getColor(R.color.text_black_color);
        } else {
            color = Color.parseColor(colorHex);
        }

        // 设置字体颜色图标
        ImageViewCompat.setImageTintList(
                binding.ivFontColor,
                ColorStateList.valueOf(color)
        );
    }

    /**
     * 设置字体颜色
     */
    public void onEditFontColorClick(View view) {
        QuillFormat format = currentFormat;
        // Type 0 marks the font-colour popup; onColorPicked ignores every other type.
        showColorPop(0, format != null ? format.color : null);
    }

    private void showColorPop(int type, String currentColor) {
        // Both popups are created on first use and reused afterwards, so their callbacks are bound
        // once.
        if (colorPop == null) {
            colorPop = new EditorColorPop(this, this::onColorPicked);
        }
        colorPop.showAsDropUp(binding.toolbarLayout, type, currentColor);
    }

    // 颜色选择回调函数
    public final void onColorPicked(NoteEditorFontColorView.NoteColor noteColor, int type) {
        if (type == 0) {
            binding.editor.setFontColor(noteColor.color);
            updateFontColorIcon(noteColor.color);
        }
    }

    private void showSizePop(int currentSize) {
        if (sizePop == null) {
            sizePop = new EditorSizePop(this, this::onFontSizePicked);
        }
        sizePop.showAsDropUp(binding.toolbarLayout, currentSize);
    }

    public final void onFontSizePicked(int sizePx) {
        // The picked value is passed to the editor unchanged; fontSize is only refreshed when the
        // next style callback reports it.
        binding.editor.setFontSize(sizePx);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any dialog appears.
        if (isKeyboardVisible()) {
            binding.editor.hideKeyboard(this);
        }

        // 检查是否有未保存的修改
        // 逻辑：只要工具栏的 undo 按钮可用（alpha=1），就说明内容被修改过
        boolean hasChange = binding.btnUndo.getAlpha() == 1f;

        // Confirm triggers a save, and the activity only finishes if saveContent gets past its
        // checks. If images are still uploading or the text is over the limit, the user stays on
        // the page. Cancel finishes without saving.
        if (hasChange) {
            CustomDialog dialog = new CustomDialog(WeightRemarkEditV2Activity.this);
            dialog.setDesc(getResources().getString(R.string.note_edit_not_save));
            dialog.setConfirmText(getResources().getString(R.string.note_edit_not_save_confirm));
            dialog.setCancelText(getResources().getString(R.string.note_edit_not_save_cancel));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // 触发保存
                    binding.editor.saveAndGetContent();
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
            return;
        }
        super.onBackPressed();
    }

    public void saveContent(QuillContent quillContent) {
        // 检查图片是否正在上传中，如果是则提示用户等待
        if (binding.imageUploadView.isUploading()) {
            ToastUtil.show(getString(R.string.weight_input_image_uploading_please_wait));
            return;
        }
        // If not every image has uploaded, imageUrls stays empty, so the remark is saved with no
        // images.
        boolean uploadSuccess = binding.imageUploadView.isAllUploaded();
        String imageUrls = "";
        if (uploadSuccess) {
            List<NoteImageUpload> imageList = binding.imageUploadView.getSelectImageList();
            if (!imageList.isEmpty()) {
                List<String> urlList = new ArrayList<>();
                for (NoteImageUpload imageUrl : imageList) {
                    urlList.add(imageUrl.url);
                }
                // Two uploaded images become a JSON array of their two URL strings; an empty list
                // leaves imageUrls as "".
                imageUrls = new Gson().toJson(urlList);
            }
        }
        String deltaText = "";
        if (quillContent != null) {
            String opsJson = DeltaOps.formatDeltaToOpsJson(quillContent.delta);

            // The note is kept only when the plain text is non-empty; otherwise note is saved as
            // "" whatever the delta holds.
            if (!TextUtils.isEmpty(quillContent.text)) {
                // 检查字数是否超过限制
                if (getTextLength(quillContent.text) > MAX_TEXT_COUNT) {
                    ToastUtil.show(getResources().getString(R.string.note_edit_over_max_count));
                    return;
                }
                deltaText = opsJson;
            }
        }
        if (weight != null) {
            WeightRemark remarkModel = new WeightRemark();
            remarkModel.note = deltaText;
            remarkModel.image = imageUrls;
            // uploadStatus is set to 1 and the remark re-serialised before insertWeight stores the
            // same Weight instance.
            weight.uploadStatus = 1;
            weight.remark = new Gson().toJson(remarkModel);
            // insertWeight runs through this chain with Schedulers.io() and
            // AndroidSchedulers.mainThread() supplied. Only onComplete acts: it posts the event
            // carrying the updated weight, hides the keyboard and finishes.
            m62.b(emitter -> insertWeight(emitter))
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Bust>() {

                        @Override
                        public void onSubscribe(@NonNull yg0 d) {

                        }

                        @Override
                        public void onNext(@NonNull Bust bust) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            InputWeightSuccess inputWeightSuccess = new InputWeightSuccess();
                            inputWeightSuccess.weight = weight;
                            vn0.c().l(inputWeightSuccess);
                            if (isKeyboardVisible()){
                                binding.editor.hideKeyboard(WeightRemarkEditV2Activity.this);
                            }
                            finish();
                        }
                    });
        } else {
            // The draft object is created if missing, then both fields are overwritten; the
            // activity finishes without touching the database.
            if (WeightInputDialog.REMARK == null) {
                WeightInputDialog.REMARK = new WeightRemark();
            }
            WeightInputDialog.REMARK.note = deltaText;
            WeightInputDialog.REMARK.image = imageUrls;
            if (isKeyboardVisible()){
                binding.editor.hideKeyboard(WeightRemarkEditV2Activity.this);
            }
            finish();
        }
    }

    /**
     * Inserts the current weight through the user database's weight DAO and then completes the
     * emitter; an exception from the insert is thrown out of this method before onComplete is
     * reached.
     */
    private void insertWeight(q62 emitter) throws Exception {
        WeightDatabase.getUserInstance().getWeightDao().insert(weight);
        emitter.onComplete();
    }

}
