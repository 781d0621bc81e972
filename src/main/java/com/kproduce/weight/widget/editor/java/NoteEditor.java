/*
 * Rich-text note editor built on an EditText: the style values passed to the setters become spans
 * on the current selection, and the text watcher applies the same values to each newly typed run.
 * Text is split into paragraphs at newlines on demand, and paragraph spans (alignment, numbered
 * items, check boxes) are set again over whole paragraphs after edits, because every span here is
 * exclusive at both ends and would not grow. A numbered or check list is active while numberSpan
 * or checkSpan is non-null; Enter continues it, and Enter on an empty item ends it. Internal edits
 * raise isProgrammaticChange first so the watcher skips them; other edits push the previous
 * snapshot for undo.
 */
package com.kproduce.weight.widget.editor.java;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.EditorStyleListener;
import unnamed.CheckableLeadingMarginSpan;
import unnamed.NumberedLeadingMarginSpan;
import unnamed.Paragraph;
import unnamed.TextSnapshot;

public class NoteEditor extends AppCompatEditText {
  /**
   * Current style values. The setters apply them to the selection, and applyTypingStyle applies
   * them to each typed run; a size or colour span is added only when the value differs from its
   * default.
   */
  public float fontSize;
  /**
   * init replaces this with the view's own text size in pixels, so the 15 holds only until a
   * constructor runs init.
   */
  public float defaultTextSize = 15;
  public TextWatcher textWatcher;
  public boolean bold;
  public boolean italic;
  public boolean underline;
  public boolean strikethrough;
  public Layout.Alignment alignment;
  public int fontColor;
  public int bgColor;
  public int defaultFontColor = Color.parseColor("#222226");
  public int defaultBgColor = Color.TRANSPARENT;
  /**
   * undoStack holds earlier snapshots with the newest on top; pushUndo pushes currentState, the
   * snapshot taken after the previous edit, and empties redoStack.
   */
  public Stack<TextSnapshot> undoStack = new Stack<>();
  public Stack<TextSnapshot> redoStack = new Stack<>();
  public TextSnapshot blankState = new TextSnapshot();
  /**
   * Starts as the blank snapshot, so the first edit pushes an empty state.
   */
  public TextSnapshot currentState = blankState;
  /**
   * Skips snapshot-taking and caret handling for one text change; afterTextChanged clears it
   * whenever it gets past the programmatic check.
   */
  public boolean isUndoRedoSuspended = false;
  public boolean isProgrammaticChange = false;
  /**
   * Set by applyTypingStyle so the caret move caused by typing does not reach handleCaretMove; the
   * next selection change clears it.
   */
  public boolean skipNextSelectionChange = false;
  public Context context;
  /**
   * Non-null means check-list mode: Enter adds an unchecked item, and this field then points at
   * the newest item's box.
   */
  public CheckableLeadingMarginSpan checkSpan;
  /**
   * Non-null means numbered-list mode; holds the span of the most recently numbered item, so Enter
   * can give the next item that number plus one.
   */
  public NumberedLeadingMarginSpan numberSpan;
  /**
   * Start and inserted length of the last change, copied in onTextChanged and read in
   * afterTextChanged; changeLen is 0 for a pure deletion.
   */
  public int cursorPosition;
  public int changeLen;
  // Zero-width placeholder inserted into empty list paragraphs
  public String text = "\u200B";

  public NoteEditor(Context context) {
    super(context);
    init(context);
    addTextChangedListener(textWatcher);
  }

  public NoteEditor(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public NoteEditor(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Called by every constructor. It takes the defaults from the view's own size, colour and paint
   * so unstyled text needs no spans, and builds the watcher without registering it.
   */
  public final void init(Context context) {
    this.context = context;
    alignment = Layout.Alignment.ALIGN_NORMAL;
    fontSize = defaultTextSize = getTextSize();
    fontColor = defaultFontColor = getCurrentTextColor();
    bgColor = defaultBgColor;
    bold = getPaint().isFakeBoldText();
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(
          CharSequence s,
          int start,
          int count,
          int after
      ) {
        Log.i("NoteEditorTag", "beforeTextChanged:" + s);
      }

      @Override
      public void onTextChanged(
          CharSequence s,
          int start,
          int before,
          int count
      ) {
        Log.i("NoteEditorTag", "onTextChanged:" + s);
        cursorPosition = start;
        changeLen = count;
      }

      @Override
      public void afterTextChanged(Editable s) {
        Log.i("NoteEditorTag", "afterTextChanged:" + s);

        // Set by applyContent, the paragraph delete helpers and the list placeholder inserts just
        // before they change the text,
        // so the edit they cause is not styled again. The flag covers only one afterTextChanged
        // call.
        if (isProgrammaticChange) {
          isProgrammaticChange = false;
          return;
        }

        // Insertions get the typing style; pure deletions only matter inside a numbered list.
        if (changeLen > 0) {
          applyTypingStyle(s, cursorPosition, changeLen);
        } else {
          if (numberSpan != null) {
            // Backspacing away an item's text leaves an empty paragraph. The replace removes the
            // character before the caret, which for an empty paragraph is its newline, so the
            // empty item joins the previous one; the numbers are then recomputed.
            Paragraph current = findParagraphAt(cursorPosition);
            if (s != null && (current == null || current.length == 0) && cursorPosition > 0)
              s.replace(
                  cursorPosition - 1,
                  cursorPosition,
                  ""
              );
            renumberOrderedSpans();
          }
        }
        // Pushes the snapshot from the previous edit, then records the text after this one, copied
        // into a new builder so later edits do not alter it.
        if (!isUndoRedoSuspended) {
          pushUndo();
          currentState = new TextSnapshot(
              new SpannableStringBuilder(s),
              getSelectionStart(),
              getSelectionEnd()
          );
        }
        isUndoRedoSuspended = false;

      }
    };
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    Log.i("NoteEditorTag", "onFinishInflate");
    // The watcher is registered here rather than in init for a view inflated from a layout; the
    // code-only constructor registers it itself.
    addTextChangedListener(textWatcher);
  }

  @Override
  public void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    // While snapshots are suspended, or right after typed input, a selection change is not treated
    // as a caret move.
    if (isUndoRedoSuspended) return;
    if (skipNextSelectionChange) {
      skipNextSelectionChange = false;
      return;
    }
    handleCaretMove(selStart, selEnd);
  }

  /**
   * Unlike the other setters, this one applies at once to the paragraph holding the selection
   * start, even with a collapsed caret.
   */
  public void setAlignment(Layout.Alignment alignment) {
    this.alignment = alignment;
    applyAlignment(getText());
  }

  /**
   * Each of these setters stores the value and applies it to a non-empty selection through
   * applyRichType; with a collapsed caret the value only affects text typed later.
   */
  public void setBgColor(int bgColor) {
    this.bgColor = bgColor;
    applyRichType(RichType.BG_COLOR);
  }

  public void setBold(boolean bold) {
    this.bold = bold;
    applyRichType(RichType.BOLD);
  }

  public void setFontColor(int color) {
    fontColor = color;
    applyRichType(RichType.FONT_COLOR);
  }

  public void setFontSize(float size) {
    fontSize = size;
    applyRichType(RichType.SIZE);
  }

  public void setItalic(boolean italic) {
    this.italic = italic;
    applyRichType(RichType.ITALIC);
  }

  /**
   * Passes lineHeight as a multiplier of the font's normal spacing with no extra pixels, so 1.5
   * gives one and a half times the spacing.
   */
  public void setLineHeight(float lineHeight) {
    setLineSpacing(0f, lineHeight);
  }

  public void setOnEditorStyleCallbackListener(EditorStyleListener callback) {
  }

  public void setStrikethrough(boolean strikethrough) {
    this.strikethrough = strikethrough;
    applyRichType(RichType.STRIKETHROUGH);
  }

  public void setUnderLine(boolean underline) {
    this.underline = underline;
    applyRichType(RichType.UNDERLINE);
  }

  /**
   * Returns null for empty text. The -1 limit keeps trailing empty lines, lengths exclude the
   * newline, and each start skips it: "ab\n\ncd" gives starts 0, 3 and 4 with lengths 2, 0 and 2.
   */
  private List<Paragraph> getParagraphList() {
    CharSequence t = getText();
    if (t == null || t.length() <= 0) return null;

    String[] lines = t.toString().split("\n", -1);
    List<Paragraph> out = new ArrayList<>();
    int p = 0;

    if (lines.length > 1) {
      for (int i = 0; i < lines.length; i++) {
        String l = lines[i];
        out.add(new Paragraph(p, l.length(), l, i));
        p += l.length() + 1;
      }
    } else {
      out.add(new Paragraph(0, lines[0].length(), lines[0], 0));
    }
    return out;
  }

  /**
   * Removes any alignment span touching the paragraph at the selection start, then covers the
   * whole paragraph with the current alignment. applyTypingStyle calls this after each insertion,
   * which also covers text typed at the paragraph's edges that the exclusive span would miss.
   */
  public final void applyAlignment(Editable editable) {
    if (editable == null) return;

    Paragraph p = findParagraphAt(getSelectionStart());
    if (p == null) return;

    int s = p.start, e = s + p.length;

    AlignmentSpan[] align = editable.getSpans(s, e, AlignmentSpan.class);
    for (AlignmentSpan span : align) editable.removeSpan(span);

    editable.setSpan(
        new AlignmentSpan.Standard(alignment),
        s,
        e,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    );
  }

  /**
   * Adds nothing when the size equals the default. The float is truncated to int and read as dp,
   * because the second AbsoluteSizeSpan argument is true.
   */
  public final void applySizeSpan(Editable editable, int s, int e) {
    if (fontSize != defaultTextSize) {
      editable.setSpan(
          new AbsoluteSizeSpan((int) fontSize, true),
          s,
          e,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );
    }
  }

  public final void applyStyleSpan(Editable editable, int s, int e, int style) {
    editable.setSpan(
        new StyleSpan(style),
        s,
        e,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    );
  }

  /**
   * Both flags combine into one BOLD_ITALIC span. The bold and italic branches add a span over the
   * selection without removing older style spans.
   */
  public final void applyBoldItalic(Editable editable, int s, int e) {
    if (bold && italic) {
      applyStyleSpan(editable, s, e, Typeface.BOLD_ITALIC);
    } else if (bold) {
      applyStyleSpan(editable, s, e, Typeface.BOLD);
    } else if (italic) {
      applyStyleSpan(editable, s, e, Typeface.ITALIC);
    } else {
      // Unlike applyTypingStyle, clearing both flags here adds an explicit NORMAL span over the
      // selection, after the style spans over the selection are removed. Their parts outside the
      // selection keep their style.
      StyleSpan[] old = editable.getSpans(s, e, StyleSpan.class);
      for (StyleSpan span : old) {
        int spanStart = editable.getSpanStart(span);
        int spanEnd = editable.getSpanEnd(span);
        editable.removeSpan(span);
        // Splits each removed span: a span over 2..10 with a selection of 4..6 becomes spans over
        // 2..4 and 6..10.
        if (spanStart < s) applyStyleSpan(editable, spanStart, s, span.getStyle());
        if (spanEnd > e) applyStyleSpan(editable, e, spanEnd, span.getStyle());
      }
      applyStyleSpan(editable, s, e, Typeface.NORMAL);
    }
  }

  /**
   * Called from afterTextChanged with the inserted range st..st+len. It adds the active styles as
   * exclusive spans over just that range; in list mode it then keeps the list spans over whole
   * paragraphs and handles Enter.
   */
  public final void applyTypingStyle(Editable s, int st, int len) {
    int e = st + len;
    skipNextSelectionChange = true;

    if (bold && italic)
      applyStyleSpan(s, st, e, Typeface.BOLD_ITALIC);
    else if (bold)
      applyStyleSpan(s, st, e, Typeface.BOLD);
    else if (italic)
      applyStyleSpan(s, st, e, Typeface.ITALIC);

    applySizeSpan(s, st, e);
    applyAlignment(s);


    if (underline)
      s.setSpan(
          new UnderlineSpan(),
          st,
          e,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );

    if (strikethrough)
      s.setSpan(
          new StrikethroughSpan(),
          st,
          e,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );

    if (fontColor != defaultFontColor)
      s.setSpan(
          new ForegroundColorSpan(fontColor),
          st,
          e,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );

    if (bgColor != defaultBgColor)
      s.setSpan(
          new BackgroundColorSpan(bgColor),
          st,
          e,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );

    // Typing without a newline: the paragraph's number span is removed and set again over the full
    // paragraph, so it covers the new characters and keeps its number. A paragraph without one
    // gets number 1.
    if (numberSpan != null) {
      String temp = s.toString().substring(st, e);
      if (!temp.contains("\n")) {
        Paragraph p = findParagraphAt(e);
        if (p != null) {
          NumberedLeadingMarginSpan[] spans = getNumberSpans(p);
          NumberedLeadingMarginSpan span = null;
          if (spans != null)
            for (NumberedLeadingMarginSpan s1 : spans) {
              span = s1;
              s.removeSpan(s1);
            }
          if (span == null)
            span = new NumberedLeadingMarginSpan(fontColor, 1);
          s.setSpan(span, p.start, p.start + p.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      } else {
        // A single newline is Enter: np is the new paragraph after the break, and lastp is the
        // paragraph it was split from.
        if (temp.length() == 1) {
          Paragraph np = findParagraphAt(e);
          if (np != null) {
            if (np.index > 0) {
              List<Paragraph> lst = getParagraphList();
              Paragraph lastp = lst.get(np.index - 1);
              // An empty item gets the zero-width placeholder so its span has a character to
              // cover; np.start moves by lastp's new length to match the shifted text.
              if (TextUtils.isEmpty(lastp.text)) {
                isProgrammaticChange = true;
                s.insert(lastp.start, text);
                lastp.prepend(text);
                np.start += lastp.length;
              }
              // Enter on an item holding only the placeholder leaves the new line empty. If that
              // line is last, or the paragraph after it is not numbered, both lines are deleted
              // and list mode ends; otherwise numbering continues below.
              if (text.equals(lastp.text) && TextUtils.isEmpty(np.text)) {
                if (np.index == lst.size() - 1) {
                  deleteNumberedParagraph(s, lastp.start, np.start + np.length);
                  return;
                }

                NumberedLeadingMarginSpan[] spans = getNumberSpans(lst.get(np.index + 1));
                if (spans == null || spans.length == 0) {
                  deleteNumberedParagraph(s, lastp.start, np.start + np.length);
                  return;
                }
              }

              // The previous item keeps numberSpan's number; the new item gets that number plus
              // one and becomes numberSpan.
              removeParagraphSpans(s, lastp);
              NumberedLeadingMarginSpan span =
                  new NumberedLeadingMarginSpan(fontColor, numberSpan.getNumber());
              s.setSpan(
                  span,
                  lastp.start,
                  lastp.start + lastp.length,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              );
            }

            NumberedLeadingMarginSpan span =
                new NumberedLeadingMarginSpan(fontColor, numberSpan.getNumber() + 1);
            if (TextUtils.isEmpty(np.text)) {
              isProgrammaticChange = true;
              s.insert(np.start, text);
              np.prepend(text);
            }
            removeParagraphSpans(s, np);
            s.setSpan(
                span,
                np.start,
                np.start + np.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            numberSpan = span;

            // Fetches a fresh list because the inserts above shifted the offsets. Following
            // numbered paragraphs are renumbered one higher each until the first unnumbered one,
            // so items 1, 2, 3 with Enter after item 1 become 1, 2, 3, 4.
            List<Paragraph> lst = getParagraphList();
            for (int i = np.index + 1; i < lst.size(); i++) {
              Paragraph p = lst.get(i);

              NumberedLeadingMarginSpan[] spans = getNumberSpans(p);
              if (spans != null && spans.length > 0) {
                for (NumberedLeadingMarginSpan ss : spans) s.removeSpan(ss);
                span =
                    new NumberedLeadingMarginSpan(fontColor, span.getNumber() + 1);
                s.setSpan(
                    span,
                    p.start,
                    p.start + p.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
              } else {
                break;
              }
            }
          }
        } else {
          // Pasted text with newlines: each line without a number span gets a default one, and st
          // moves past the line and its newline; renumberOrderedSpans then sets the real numbers.
          // Pasting "a\nbc" at 5 covers 5..6 and 7..9.
          for (String str : temp.split("\n")) {
            int ex = st + str.length();
            NumberedLeadingMarginSpan[] spans = s.getSpans(st, ex, NumberedLeadingMarginSpan.class);
            if (spans == null || spans.length == 0)
              s.setSpan(
                  new NumberedLeadingMarginSpan(),
                  st,
                  ex,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              );
            st = ex + 1;
          }
          renumberOrderedSpans();
        }
      }
    } else if (checkSpan != null) {
      // Check-list typing follows the numbered branch: the paragraph's existing box is reused and
      // stretched over the paragraph, or an unchecked box is made.
      String temp = s.toString().substring(st, e);
      if (!temp.contains("\n")) {
        Paragraph p = findParagraphAt(e);
        if (p != null) {
          CheckableLeadingMarginSpan[] spans = s.getSpans(p.start, p.start + p.length, CheckableLeadingMarginSpan.class);
          CheckableLeadingMarginSpan span = null;
          if (spans != null)
            for (CheckableLeadingMarginSpan span2 : spans) {
              span = span2;
              s.removeSpan(span2);
            }
          if (span == null)
            span = new CheckableLeadingMarginSpan(context, false);
          s.setSpan(span, p.start, p.start + p.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      } else {
        if (temp.length() == 1) {
          Paragraph np = findParagraphAt(e);
          if (np != null) {
            if (np.index > 0) {
              List<Paragraph> lst = getParagraphList();
              Paragraph lastp = lst.get(np.index - 1);
              if (TextUtils.isEmpty(lastp.text)) {
                isProgrammaticChange = true;
                s.insert(lastp.start, text);
                lastp.prepend(text);
                np.start += lastp.length;
              }
              // Same exit rule as the numbered list, using deleteCheckParagraph.
              if (text.equals(lastp.text) && TextUtils.isEmpty(np.text)) {
                if (np.index == lst.size() - 1) {
                  deleteCheckParagraph(s, lastp.start, np.start + np.length);
                  return;
                }
                Paragraph p = lst.get(np.index + 1);
                CheckableLeadingMarginSpan[] spans = s.getSpans(p.start, p.start + p.length, CheckableLeadingMarginSpan.class);
                if (spans == null || spans.length == 0) {
                  deleteCheckParagraph(s, lastp.start, np.start + np.length);
                  return;
                }
              }

              // The previous item's box is rebuilt with checkSpan's checked state. The new item
              // always starts unchecked and becomes checkSpan; no renumbering is needed.
              removeParagraphSpans(s, lastp);
              CheckableLeadingMarginSpan span =
                  applyCheckSpan(
                      s, lastp, checkSpan.isChecked()
                  );
              s.setSpan(
                  span,
                  lastp.start,
                  lastp.start + lastp.length,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              );
            }

            if (TextUtils.isEmpty(np.text)) {
              isProgrammaticChange = true;
              s.insert(np.start, text);
              np.prepend(text);
            }
            checkSpan = applyCheckSpan(s, np, false);
          }
        }
      }
    }
  }

  /**
   * Only a collapsed caret, or null text, is passed to validateOffset, which returns at once for
   * null text or a negative offset.
   */
  public final void handleCaretMove(int start, int end) {
    if (getText() == null || start == end) {
      validateOffset(start);
    }
  }

  /**
   * Offsets match inclusively at both ends, so a newline's position belongs to the paragraph
   * before it: in "ab\ncd" offset 2 gives the first paragraph and offset 3 the second. An offset
   * outside every paragraph falls back to the first; null or empty text gives null.
   */
  public final Paragraph findParagraphAt(int offset) {
    if (getText() == null) return null;
    List<Paragraph> lst = getParagraphList();
    if (lst == null || lst.isEmpty()) return null;

    if (offset == 0) return lst.get(0);
    if (offset == getText().length()) return lst.get(lst.size() - 1);

    for (Paragraph p : lst)
      if (offset >= p.start && offset <= p.start + p.length)
        return p;

    return lst.get(0);
  }

  public final void validateOffset(int offset) {
    CharSequence t = getText();
    if (t == null || offset < 0) return;
    t.length();
  }

  /**
   * Raises the flag before deleting so the watcher skips the deletion, then leaves check-list mode
   * so later typing is plain.
   */
  public final void deleteCheckParagraph(Editable s, int st, int en) {
    isProgrammaticChange = true;
    s.replace(st, en, "");
    checkSpan = null;
  }

  /**
   * Numbered-list counterpart of deleteCheckParagraph.
   */
  public final void deleteNumberedParagraph(Editable s, int st, int en) {
    isProgrammaticChange = true;
    s.replace(st, en, "");
    numberSpan = null;
  }

  /**
   * LinkMovementMethod lets the ClickableSpan receive taps. Old margin and clickable spans on the
   * paragraph are removed first; the box then covers the paragraph, and a ClickableSpan covers its
   * first character, which on an empty item is the placeholder. A tap toggles the box and sets the
   * text again under the programmatic flag, so it redraws without restyling or a snapshot.
   */
  public final CheckableLeadingMarginSpan applyCheckSpan(Editable text, Paragraph paragraph, boolean checked) {
    setMovementMethod(LinkMovementMethod.getInstance());

    removeParagraphSpans(text, paragraph);

    int start = paragraph.start;
    int end = start + paragraph.length;

    CheckableLeadingMarginSpan span = new CheckableLeadingMarginSpan(context, checked);
    text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    text.setSpan(
        new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            span.toggle();
            applyContent(getEditableText());
          }

          @Override
          public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(fontColor);
          }
        },
        start,
        start + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    );

    return span;
  }

  /**
   * Null for null text or a null paragraph; otherwise the numbered spans touching the paragraph's
   * range.
   */
  public final NumberedLeadingMarginSpan[] getNumberSpans(Paragraph p) {
    Spanned text = getText();
    if (text == null || p == null) return null;
    return text.getSpans(p.start, p.start + p.length, NumberedLeadingMarginSpan.class);
  }

  /**
   * Clears every leading-margin and clickable span touching the paragraph, so a new list marker
   * does not sit beside an old one.
   */
  public final void removeParagraphSpans(Editable text, Paragraph paragraph) {
    if (paragraph == null) return;
    int start = paragraph.start;
    int end = start + paragraph.length;

    LeadingMarginSpan[] rs = text.getSpans(start, end, LeadingMarginSpan.class);
    if (rs != null) for (LeadingMarginSpan span : rs) text.removeSpan(span);
    ClickableSpan[] cs = text.getSpans(start, end, ClickableSpan.class);
    if (cs != null) for (ClickableSpan span : cs) text.removeSpan(span);
  }

  /**
   * Numbers each run of consecutive numbered paragraphs starting from 1.
   */
  public final void renumberOrderedSpans() {
    // Each numbered paragraph's spans are replaced by one new span over the full paragraph in the
    // current font colour, and an unnumbered paragraph resets the count: numbered, numbered,
    // plain, numbered gives 1, 2, none, 1.
    List<Paragraph> lst = getParagraphList();
    Editable editable = getText();
    if (editable == null || lst == null || lst.isEmpty()) return;
    NumberedLeadingMarginSpan span = null;
    for (Paragraph p : lst) {
      NumberedLeadingMarginSpan[] rs =
          editable.getSpans(p.start, p.start + p.length, NumberedLeadingMarginSpan.class);
      if (rs.length <= 0) {
        span = null;
        continue;
      }
      for (NumberedLeadingMarginSpan span2 : rs) editable.removeSpan(span2);
      if (span == null) span = new NumberedLeadingMarginSpan(fontColor, 1);
      else span = new NumberedLeadingMarginSpan(fontColor, span.getNumber() + 1);
      editable.setSpan(
          span,
          p.start,
          p.start + p.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );
    }
  }

  public int getBgColor() {
    return bgColor;
  }

  public int getFontColor() {
    return fontColor;
  }

  /**
   * Sets the whole text again with the flag raised, so the watcher returns early for it.
   */
  private void applyContent(Editable content) {
    isProgrammaticChange = true;
    setText(content);
  }

  /**
   * Changes only a non-empty selection. Colour cases add a new span on top of older ones;
   * underline and strikethrough either add a span or remove those touching the selection; size
   * adds nothing when it equals the default. The last snapshot is then pushed for undo.
   */
  public final void applyRichType(RichType styleType) {
    if (getText() == null) return;
    Editable text = getText();
    int selStart = getSelectionStart();
    int selEnd = getSelectionEnd();
    if (selStart == selEnd) return;
    if (styleType != null) {
      switch (styleType) {
        case SIZE:
          applySizeSpan(text, selStart, selEnd);
          break;
        case BOLD:
        case ITALIC:
          applyBoldItalic(text, selStart, selEnd);
          break;
        case FONT_COLOR:
          text.setSpan(
              new ForegroundColorSpan(fontColor),
              selStart,
              selEnd,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          );
          break;
        case UNDERLINE:
          if (underline)
            text.setSpan(
                new UnderlineSpan(),
                selStart,
                selEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
          else {
            UnderlineSpan[] spans = text.getSpans(selStart, selEnd, UnderlineSpan.class);
            for (UnderlineSpan span : spans) text.removeSpan(span);
          }
          break;
        case STRIKETHROUGH:
          if (strikethrough) {
            text.setSpan(
                new StrikethroughSpan(),
                selStart,
                selEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
          } else {
            StrikethroughSpan[] spans = text.getSpans(selStart, selEnd, StrikethroughSpan.class);
            for (StrikethroughSpan span : spans) text.removeSpan(span);
          }
          break;
        case BG_COLOR:
          text.setSpan(
              new BackgroundColorSpan(bgColor),
              selStart,
              selEnd,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          );
          break;
      }
    }
    pushUndo();
  }

  /**
   * Pushes the snapshot taken after the previous edit and drops the redo history, since a new
   * change makes that history stale.
   */
  public final void pushUndo() {
    if (currentState == null) return;
    undoStack.push(currentState);
    if (!redoStack.isEmpty()) {
      redoStack.clear();
    }
    onUndoStateChanged();
  }

  public final void onUndoStateChanged() {
  }

  /**
   * Selects what applyRichType changes; BOLD and ITALIC share one case because both flags feed a
   * single StyleSpan.
   */
  public enum RichType {
    SIZE, BOLD, ITALIC, FONT_COLOR, BG_COLOR, UNDERLINE, STRIKETHROUGH
  }
}
