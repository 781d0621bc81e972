/*
 * Binds one note into a timeline row and wires up its tap and long-press actions. The adapter
 * calls bind with the row's index and the whole list, and bind stores the note and position that
 * every click handler later reads, so the handlers depend on bind having run first. A year header
 * shows when a note's year differs from the one before it, and updateLayoutHeight then sizes the
 * content column after layout. A long press opens a three-item menu that leads to an editor, a pin
 * toggle through NoteTopHelper, or a confirm dialog that marks the note deleted and posts it on
 * EventBus.
 */
package com.kproduce.weight.adapter.note.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.ui.activity.NoteDetailActivity;
import com.kproduce.weight.ui.activity.NoteEditActivity;
import com.kproduce.weight.ui.activity.NoteEditorQuillActivity;
import com.kproduce.weight.widget.FlexibleImageGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torrilor.roundview.RoundLinearLayout;

import unnamed.CalendarUtils;
import unnamed.NoteTopHelper;
import unnamed.AppPreferences;
import unnamed.LoginStore;
import unnamed.AppUtil;
import unnamed.EventBus;
import unnamed.DensityUtils;
import unnamed.ThemeColors2;

public class NoteListHolder extends RecyclerView.ViewHolder {
    public View lastDivider;
    public RoundLinearLayout backgroundLayout;
    public LinearLayout yearHeader;
    public TextView yearText;
    public TextView timeText;
    public TextView contentText;
    public FrameLayout imageLayout;
    public FlexibleImageGridView imageGrid;
    public LinearLayout noUploadView;
    public TextView topBadge;
    public RelativeLayout contentContainer;
    public LinearLayout timeContainer;

    /**
     * Adapter index from the last bind; it is copied into note.oldPosition before the note leaves
     * this holder by intent or by event.
     */
    public int position;
    public Note note;

    /**
     * Created once when the holder is built, so row 0's year is compared with the current year at
     * that moment rather than at bind time.
     */
    public Calendar defaultCalendar = Calendar.getInstance();

    public NoteListHolder(@NonNull View itemView) {
        super(itemView);
        backgroundLayout = itemView.findViewById(R.id.ll_note_background);
        lastDivider = itemView.findViewById(R.id.view_note_last);
        yearHeader = itemView.findViewById(R.id.ll_note_head_year);
        yearText = itemView.findViewById(R.id.tv_note_head_year);
        timeText = itemView.findViewById(R.id.tv_note_time);
        contentText = itemView.findViewById(R.id.tv_note_content);
        imageLayout = itemView.findViewById(R.id.fl_note_image);
        imageGrid = itemView.findViewById(R.id.view_note_image);
        noUploadView = itemView.findViewById(R.id.ll_note_no_upload);
        topBadge = itemView.findViewById(R.id.tv_note_top_badge);
        contentContainer = itemView.findViewById(R.id.ll_note_content_container);
        timeContainer = itemView.findViewById(R.id.ll_note_time_container);

        // 设置背景色（浅主题色，约 8% 透明度）
        int themeColor = ThemeColors2.resolveColor(itemView.getContext(), R.attr.themeColorLight);
        // Keeps the theme colour's RGB bits and replaces its alpha byte with 0x14 (20 of 255); for
        // example, themeColor 0xFF4CAF50 becomes 0x144CAF50.
        int alpha = 0x14000000; // 8%
        int outAlpha = themeColor & 0xFFFFFF;
        int expectedColor = outAlpha | alpha;
        
        backgroundLayout.setBackgroundColor(expectedColor);
        styleTopBadge();

        // 设置点击事件
        itemView.setOnClickListener(v -> {
            // 记录位置
            note.oldPosition = position;

            // The note travels as the "note" extra, so Note must be one of the Parcelable or
            // Serializable types that Intent.putExtra accepts.
            Intent intent = new Intent(v.getContext(), NoteDetailActivity.class);
            intent.putExtra("note", note);
            v.getContext().startActivity(intent);
        });

        // Returning true consumes the long press, so the tap listener does not also fire after the
        // menu opens.
        itemView.setOnLongClickListener(v -> {
            showActionDialog();
            return true;
        });
    }

    /**
     * Builds the pinned badge as a 4dp rounded rectangle filled with the accent colour at alpha
     * 0x26 (about 15%), with the badge text in the full accent colour.
     */
    private void styleTopBadge() {
        Context context = this.itemView.getContext();
        int accentColor = ThemeColors2.resolveColor(context, R.attr.themeColor);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        int cornerRadius = DensityUtils.dp2px(context, 4.0F);
        background.setCornerRadius(cornerRadius);
        background.setColor(accentColor & 0xFFFFFF | 0x26000000);
        topBadge.setBackground(background);
        topBadge.setTextColor(accentColor);
    }

    public static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * Wired to the confirm button of the delete dialog. It sets deleteFlag to 1, records the
     * position and posts the note on the default EventBus; this holder does not remove the row
     * from any list itself.
     */
    private void deleteNote(DialogInterface dialog, int i) {
        dialog.dismiss();

        note.deleteFlag = 1;
        note.oldPosition = position;

        EventBus.getDefault().post(note);
    }

    /**
     * Returns silently before any bind has set a note. The menu order is fixed as edit, pin or
     * unpin, and delete, and onActionSelected relies on those indices being 0, 1 and 2. A nonzero
     * note.top counts as pinned, so the middle item then offers unpinning.
     */
    private void showActionDialog() {
        if (note == null) {
            return;
        }

        Context context = itemView.getContext();
        boolean isTop = note.top != 0;
        final String[] options = new String[]{
                context.getString(R.string.edit),
                isTop ? context.getString(R.string.note_top_cancel) : context.getString(R.string.note_top),
                context.getString(R.string.delete)
        };
        new AlertDialog.Builder(context)
                .setItems(options, (dialog, which) -> onActionSelected(context, dialog, which))
                .show();
    }

    /**
     * Dismisses first, guarding for a null dialog when this is called directly, then maps the
     * index to an action; any index outside 0 to 2 does nothing.
     */
    public final void onActionSelected(Context context, DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (which) {
            case 0:
                openEditor(context);
                break;
            case 1:
                NoteTopHelper.toggleTop(note);
                break;
            case 2:
                confirmDelete(context);
                break;
            default:
                break;
        }
    }

    /**
     * editorType 1 opens NoteEditorQuillActivity and any other value opens NoteEditActivity; bind
     * uses the same test to decide how to render the content.
     */
    public final void openEditor(Context context) {
        Intent editIntent;
        if (note.editorType == 1) {
            editIntent = new Intent(context, NoteEditorQuillActivity.class);
        } else {
            editIntent = new Intent(context, NoteEditActivity.class);
        }
        note.oldPosition = position;
        editIntent.putExtra("note", note);
        context.startActivity(editIntent);
    }

    /**
     * True only when upload notices are on, the user is logged in, auto-upload is off and
     * uploadStatus is not 2; bind uses it to show the not-uploaded hint.
     */
    public final boolean isUploadAllowed(Note note) {
        return AppPreferences.isOpenUploadNotice()
                && LoginStore.isLoggedIn()
                && !AppPreferences.isAutoUpload()
                && note.uploadStatus != 2;
    }

    /**
     * position is stored before the guards, so the handlers see the newest index even when the
     * list is empty or too short; in those cases the views keep whatever an earlier bind left.
     */
    public void bind(int position, List<Note> noteList) {
        this.position = position;

        if (noteList == null || noteList.isEmpty()) {
            return;
        }
        if (position >= noteList.size()) {
            return;
        }
        note = noteList.get(position);

        Note beforeNote = null;
        if (position > 0) {
            beforeNote = noteList.get(position - 1);
        }

        // For example, with a current year of 2024 and notes dated 2024, 2024 and 2023, rows 0 and
        // 1 hide the header and row 2 shows it with 2023. The year text is set even when the
        // header is hidden.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(note.createTime);
        int year = calendar.get(Calendar.YEAR);
        int beforeYear;
        if (beforeNote != null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(beforeNote.createTime);
            beforeYear = calendar.get(Calendar.YEAR);
        } else {
            beforeYear = defaultCalendar.get(Calendar.YEAR);
        }

        yearText.setText(String.valueOf(year));
        yearHeader.setVisibility(year != beforeYear ? View.VISIBLE : View.GONE);

        // 设置内容
        if (note.editorType == 1) {
            // Content of editorType 1 is passed through DeltaOps.getPreviewText, and one trailing
            // newline is cut so the text view does not end with an empty line.
            String previewText = DeltaOps.getPreviewText(note.content);
            if (previewText.endsWith("\n")) {
                previewText = previewText.substring(0, previewText.length() - 1);
            }
            contentText.setText(previewText);
        } else {
            contentText.setText(note.content);
        }

        // The cast requires itemView's context to be an Activity, or it throws ClassCastException.
        String formattedTime = CalendarUtils.formatNoteTime((Activity) itemView.getContext(), note.createTime);

        // When the formatted time contains 年, only the part after the first 年 is shown, because
        // the year header already shows the year.
        if (formattedTime.contains("年")) {
            String[] split = formattedTime.split("年");
            timeText.setText(split[1]);
        } else {
            timeText.setText(formattedTime);
        }

        // 处理图片
        ArrayList<String> imageList = AppUtil.parseList(note.image);
        // A null list and an empty list both hide the image block, and updateLayoutHeight then
        // counts no image height.
        if (imageList != null && !imageList.isEmpty()) {
            imageLayout.setVisibility(View.VISIBLE);
            imageGrid.setImages(imageList);
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        lastDivider.setVisibility(position == noteList.size() - 1 ? View.VISIBLE : View.GONE);
        noUploadView.setVisibility(isUploadAllowed(note) ? View.VISIBLE : View.GONE);
        topBadge.setVisibility(note.top == 0 ? View.GONE : View.VISIBLE);
        // Must run after the image visibility is set, because the deferred height pass reads
        // imageLayout's visibility.
        updateLayoutHeight();
    }

    public final void confirmDelete(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.note_delete_confirm);
        builder.setPositiveButton(R.string.cancel, NoteListHolder::dismissDialog);
        builder.setNegativeButton(R.string.confirm, this::deleteNote);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Defers sizing until the next global layout, then fixes contentContainer's height to the
     * largest of text plus time plus 10dp, 84dp when images are shown, and a 60dp minimum. Each
     * call adds a fresh one-shot listener that removes itself on its first run.
     */
    public final void updateLayoutHeight() {
        if (contentContainer != null && contentText != null) {
            // 使用ViewTreeObserver确保在布局完成后再获取尺寸
            contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听器避免重复调用
                    contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int minHeight = DensityUtils.dp2px(itemView.getContext(), 60.0F);
                    int imageHeight = 0;

                    if (imageLayout != null && imageLayout.getVisibility() == View.VISIBLE) {
                        imageHeight = DensityUtils.dp2px(itemView.getContext(), 84.0F);
                    }

                    // A width of zero means the container has not been laid out yet, so the
                    // fallback takes the background width minus 16dp on each side.
                    int containerWidth = contentContainer.getWidth();
                    if (containerWidth <= 0) {
                        // 如果容器宽度为0，使用父View的宽度减去padding
                        containerWidth = backgroundLayout.getWidth() - DensityUtils.dp2px(itemView.getContext(), 16.0F) * 2;
                    }

                    int textHeight = 0;
                    if (contentText != null) {
                        // 4dp is taken off the width for the text; if the remaining width is not
                        // positive, the text counts as zero height.
                        int textPadding = DensityUtils.dp2px(itemView.getContext(), 4.0F);
                        int contentWidth = containerWidth - textPadding;
                        if (contentWidth > 0) {
                            contentText.measure(
                                    View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            );
                            textHeight = contentText.getMeasuredHeight();
                        }
                    }

                    int timeHeight = 0;
                    if (timeContainer != null) {
                        // Measuring at full width with an unspecified height gives the time row
                        // its natural height, and 10dp of spacing is added to it.
                        timeContainer.measure(
                                View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        );
                        timeHeight = timeContainer.getMeasuredHeight();
                        timeHeight = timeHeight + DensityUtils.dp2px(itemView.getContext(), 10.0F);
                    }

                    int calculateHeight = textHeight + timeHeight;
                    // For example, at density 2 with text 40px and time 20px, the sum is 40 + 20 +
                    // 20 = 80; with images the result is max(80, 168, 120) = 168, and without
                    // images it is max(80, 0, 120) = 120.
                    int heightPx = Math.max(Math.max(calculateHeight, imageHeight), minHeight);

                    ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
                    // Assigning only on change avoids the layout request that setLayoutParams
                    // makes, which would otherwise fire another global layout every time.
                    if (params.height != heightPx) {
                        params.height = heightPx;
                        contentContainer.setLayoutParams(params);
                    }
                }
            });
        }
    }
}
