/*
 * A WebView that hosts a Quill rich-text editor page from the app's assets and drives it by
 * running JavaScript strings through evaluateJavascript. Formatting, list, undo/redo, content and
 * keyboard methods each build a script, and page events come back through the QuillFunctionJs
 * bridge, registered as "quillAndroid". The bridge parses JSON with Gson and hands each result to
 * the main-looper mUIHandler, which calls the registered listeners. Content, read-only mode,
 * background color and safe-area padding set before the page reports readiness are kept in fields
 * and applied in the TYPE_READY branch; after that, their setters apply them at once.
 */
package com.kproduce.weight.widget.editor.quill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kproduce.weight.R;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillCallbackListener;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillEventListener;
import com.kproduce.weight.widget.editor.quill.listener.QuillContentListener;
import com.kproduce.weight.widget.editor.quill.listener.QuillFunctionJsCallback;

import org.json.JSONObject;

import java.util.Locale;

import unnamed.KeyboardHelper;

public class QuillEditor extends WebView {

    /**
     * Fed from two places: the native onScrollChanged and the page's onEditorScroll bridge call.
     */
    private OnEditorScrollChangeListener mOnEditorScrollChangeListener;

    /**
     * Values for Message.what in mUIHandler; TYPE_TEXT_COUNT carries its number in arg1,
     * TYPE_READY carries nothing, and the rest carry a parsed object in obj.
     */
    public static final int TYPE_STYLE = 0;
    public static final int TYPE_HISTORY_STATE = 1;
    public static final int TYPE_TEXT_COUNT = 2;
    public static final int TYPE_SAVE_CONTENT = 3;
    public static final int TYPE_READY = 4;

    /**
     * ARGB values; BACKGROUND_COLOR_GRAY is the starting value of mBackgroundColor.
     */
    public static final int BACKGROUND_COLOR_BLACK = 0xFF000000;
    public static final int BACKGROUND_COLOR_WHITE = 0xFFFFFFFF;
    public static final int BACKGROUND_COLOR_DARK_GRAY = 0xFF333333;
    public static final int BACKGROUND_COLOR_GRAY = 0xFFF6F6F6;
    public static final int BACKGROUND_COLOR_TRANSPARENT = 0x00000000; // 透明
    public static final int BACKGROUND_COLOR_LIGHT_GRAY = 0xFFF8F8F8;
    /**
     * With the 300 ms spacing in showKeyboard, calls with retryCount 0, 1 and 2 check readiness,
     * so a page that is not ready about 900 ms after the first call gets no keyboard.
     */
    private static final int KEYBOARD_RETRY_MAX = 3;

    /**
     * Full ARGB color for the view; the page copy drops alpha (see applyBackgroundColorToHtml).
     */
    private int mBackgroundColor = BACKGROUND_COLOR_GRAY;
    private Context mContext;
    private OnQuillEventListener mOnQuillEventListener;
    private OnQuillCallbackListener mOnQuillCallbackListener;
    /**
     * Set to true only in the TYPE_READY branch and never reset; initContent,
     * applyBackgroundColorToHtml, showKeyboard and several setters wait on it.
     */
    private boolean isReady;
    /**
     * Spliced verbatim into a script by initContent, so it must be a JavaScript expression that
     * quill.setContents accepts.
     */
    private String mContent;
    /**
     * Read-only state applied when the page becomes ready; showKeyboard also checks it so it does
     * not make a read-only editor editable.
     */
    private boolean mLaunchReadOnly;
    /**
     * Stays false until setContentSafeArea is called, so the ready handler sends no padding by
     * default.
     */
    private boolean mContentSafeAreaEnabled;
    private int mContentPaddingTop;
    private int mContentPaddingBottom;

    /**
     * Bridge methods run off the main thread, so every result is routed through this main-looper
     * handler before listeners or the view are touched; a listener that is still null simply
     * misses the message.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == TYPE_STYLE) {
                QuillInfo info = (QuillInfo) msg.obj;
                if (mOnQuillCallbackListener != null) {
                    mOnQuillCallbackListener.onStyleCallback(info.format);
                }
            } else if (msg.what == TYPE_HISTORY_STATE) {
                HistoryState info = (HistoryState) msg.obj;
                if (mOnQuillCallbackListener != null) {
                    mOnQuillCallbackListener.onHistoryStateCallback(info);
                }
            } else if (msg.what == TYPE_TEXT_COUNT) {
                int count = msg.arg1;
                if (mOnQuillCallbackListener != null) {
                    mOnQuillCallbackListener.onTextCountChangeCallback(count);
                }
            } else if (msg.what == TYPE_SAVE_CONTENT) {
                // May be null when the saved JSON was empty or failed to parse; the listener still
                // gets the call.
                QuillContent data = (QuillContent) msg.obj;
                if (mOnQuillCallbackListener != null) {
                    mOnQuillCallbackListener.onSaveEditorContentCallback(data);
                }
            } else if (msg.what == TYPE_READY) {
                // Must come first: applyBackgroundColorToHtml and initContent both return early
                // while isReady is false.
                isReady = true;
                setReadOnlyMode(mLaunchReadOnly);

                if (mOnQuillEventListener != null) {
                    // The event listener hears of readiness before background, padding and content
                    // are applied; if it calls setContent here, the content is set and then set
                    // again by initContent below.
                    mOnQuillEventListener.onEditReady();
                }
                applyBackgroundColorToHtml();

                if (mContentSafeAreaEnabled) {
                    applyContentSafeArea();
                }

                // Stored content goes in last, after mode, color and padding are in place.
                initContent();
            }
        }
    };

    /**
     * Without attributes the view background is not set here; it comes from mBackgroundColor
     * later, in onPageStarted, onPageFinished or onWindowVisibilityChanged.
     */
    public QuillEditor(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QuillEditor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so mBackgroundColor already holds the XML color when the
        // page-load callbacks use it.
        initFromAttributes(context, attrs);
        init(context);
    }

    public QuillEditor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
        init(context);
    }

    public QuillEditor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs);
        init(context);
    }

    /**
     * Settings and the bridge are installed before loadUrl so the loaded page can reach
     * quillAndroid, including its onEditorReady call.
     */
    @SuppressLint("JavascriptInterface")
    private void init(Context context) {
        mContext = context;
        initSetting();
        addJavascriptInterface(new QuillFunctionJs(), "quillAndroid");
        // The scripts this class runs call global functions such as insertText, undo and
        // getDeltaContent by name in this page.
        loadUrl("file:///android_asset/editor.html");
    }

    /**
     * Takes editorBackgroundColor from XML, falling back to the field's current value, and applies
     * it to the view straight away.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuillEditor);
            try {
                // 从 XML 获取颜色值（默认为你的代码中设置的灰色）
                mBackgroundColor = a.getColor(
                        R.styleable.QuillEditor_editorBackgroundColor,
                        mBackgroundColor);

                // 应用背景色到视图
                setBackgroundColor(mBackgroundColor);

            } finally {
                a.recycle(); // 必须回收TypedArray
            }
        } else {
            // 如果没有属性集，直接应用默认背景色
            setBackgroundColor(mBackgroundColor);
        }
    }

    private void initSetting() {
        WebSettings webSettings = getSettings();

        // 基础设置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);                 // 支持DOM存储
        webSettings.setSupportZoom(true);                       // 支持缩放
        webSettings.setAllowFileAccess(true);                   // 允许文件访问

        // 图片加载优化
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);               // 加载网络图片

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Focuses the view on touch down or up; returning false leaves the event to the WebView,
        // so caret placement and scrolling still work.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (!hasFocus()) {
                        requestFocus();
                    }
                }
                return false;
            }
        });

        // The color is reapplied at both page start and finish so the view keeps mBackgroundColor
        // while the page loads.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setBackgroundColor(mBackgroundColor);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                view.setBackgroundColor(mBackgroundColor);

            }
        });
    }

    /**
     * Does nothing until the page is ready and content is non-empty; after setContents it puts the
     * cursor at the end with setSelection(length, 0). Script errors are caught inside the page and
     * logged to its console, not reported to Java.
     */
    private void initContent() {
        if (!isReady || TextUtils.isEmpty(mContent)) {
            return;
        }
        String javascript =
                "javascript:try {" +
                        "quill.setContents(" + mContent + ");" +
                        "console.log('Delta content set successfully');" +
                        "const length = quill.getLength();" +
                        "quill.setSelection(length, 0);" +
                        "} catch (e) {" +
                        "console.error('Error setting delta content:', e);" +
                        "}";
        evaluateJavascript(javascript, null);
    }

    /**
     * Fallback for clear: resets each inline and block format one script at a time, using the same
     * color #222226 and size 15px that QuillFormat starts with, then a line height of 2.
     */
    private void resetInputStyle() {
        evaluateJavascript("quill.format('bold', false)", null);
        evaluateJavascript("quill.format('underline', false)", null);
        evaluateJavascript("quill.format('italic', false)", null);
        evaluateJavascript("quill.format('strike', false)", null);
        evaluateJavascript("quill.format('align', null)", null);
        evaluateJavascript("quill.format('color', '#222226')", null);
        evaluateJavascript("quill.format('background', null)", null);
        evaluateJavascript("quill.format('size', '15px')", null);
        evaluateJavascript("quill.format('indent', null)", null);
        setLineHeight(2f);
    }

    public int getEditorBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * evaluateJavascript delivers the result JSON-encoded, so a boolean false arrives as the
     * string "false"; only that value triggers resetInputStyle, and true, null or an error leaves
     * formats alone.
     */
    public void clear() {
        evaluateJavascript("clearCurrentFormat()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if ("false".equals(value)) {
                    resetInputStyle();
                }
            }
        });
    }

    /**
     * Reads the format at the cursor and inverts it; an unset bold is undefined, so !undefined
     * applies bold.
     */
    public void toggleBold() {
        evaluateJavascript("quill.format('bold', !quill.getFormat().bold)", null);
    }

    public void toggleUnderline() {
        evaluateJavascript("quill.format('underline', !quill.getFormat().underline)", null);
    }

    public void toggleItalic() {
        evaluateJavascript("quill.format('italic', !quill.getFormat().italic)", null);
    }

    public void toggleStrike() {
        evaluateJavascript("quill.format('strike', !quill.getFormat().strike)", null);
    }

    /**
     * LEFT and null both leave align null, which clears the align format instead of setting a
     * value, e.g. Alignment.LEFT runs quill.format('align', null).
     */
    public void setAlignment(Alignment alignment) {
        String align = null;
        if (alignment == Alignment.CENTER) {
            align = "center";
        } else if (alignment == Alignment.RIGHT) {
            align = "right";
        }

        if (TextUtils.isEmpty(align)) {
            evaluateJavascript("quill.format('align', null)", null);
        } else {
            evaluateJavascript(String.format("quill.format('align', '%s')", align), null);
        }
    }

    public void setFontColor(String color) {
        evaluateJavascript(String.format("quill.format('color', '%s')", color), null);
    }

    public void setFontBgColor(String bgColor) {
        // Only this exact fully transparent string removes the background; any other string is
        // passed to Quill as given.
        if ("#00000000".equals(bgColor)) {
            evaluateJavascript("quill.format('background',null)", null);
        } else {
            evaluateJavascript(String.format("quill.format('background', '%s')", bgColor), null);
        }
    }

    public void setLineHeight(float height) {
        // Locale.US keeps a decimal point, e.g. 2f becomes 2.000000 rather than 2,000000. Each
        // call appends another style element; with the same selector and !important, the later
        // rule wins.
        String js = String.format(Locale.US, "var style = document.createElement('style');" +
                "style.innerHTML = '.ql-editor { line-height: %f !important; }';" +
                "document.head.appendChild(style);", height);
        evaluateJavascript(js, null);
    }

    public void setFontSize(int fontSize) {
        // e.g. 18 becomes quill.format('size', '18px').
        evaluateJavascript(String.format("quill.format('size', '%dpx')", fontSize), null);
    }

    public void setIndent(boolean addIndent) {
        // Relative indent: "+1" deepens the current line one level and "-1" reduces it.
        String indent = addIndent ? "+1" : "-1";
        evaluateJavascript(String.format("quill.format('indent', '%s')", indent), null);
    }

    /**
     * 在当前段落插入缩进
     */
    public void setFirstIndent() {
        // The wrapper turns the page function's result or error into a status string, but the null
        // callback discards it.
        String js = "(function() {" +
                "try {" +
                "const success = insertIndentAtCurrentParagraph();" +
                "return success ? \"success\" : \"failed\";" +
                "} catch (e) {" +
                "return \"error: \" + e.message;" +
                "}" +
                "})();";
        evaluateJavascript(js, null);
    }

    /**
     * JSONObject.quote makes a quoted, escaped JavaScript string literal, e.g. ("hi", 3) runs
     * insertText("hi", 3, null); any negative index uses the one-argument form.
     */
    public void insertPlainText(String text, int index) {
        String javaJcs;
        if (index >= 0) {
            // 带 index 参数的情况
            javaJcs = String.format("insertText(%s, %d, null);", JSONObject.quote(text), index);
        } else {
            // 不带 index 参数的情况
            javaJcs = String.format("insertText(%s);", JSONObject.quote(text));
        }
        evaluateJavascript(javaJcs, null);
    }

    public void redo() {
        evaluateJavascript("redo()", null);
    }

    public void undo() {
        evaluateJavascript("undo()", null);
    }

    /**
     * The raw result is JSON-encoded; handleQuillContent decodes it once and calls the listener on
     * the main thread.
     */
    public void getDeltaContent(QuillContentListener listener) {
        evaluateJavascript("getDeltaContent()", result -> {
            handleQuillContent(result, listener);
        });
    }

    public void getTextContent(QuillContentListener listener) {
        evaluateJavascript("getPlainTextContent()", result -> {
            handleQuillContent(result, listener);
        });
    }

    /**
     * Negative values clamp to 0, e.g. (-5, 40) stores 0 and 40; before the page is ready the
     * values wait for the ready handler.
     */
    public void setContentSafeArea(int paddingTop, int paddingBottom) {
        mContentSafeAreaEnabled = true;
        mContentPaddingTop = Math.max(0, paddingTop);
        mContentPaddingBottom = Math.max(0, paddingBottom);

        if (isReady) {
            applyContentSafeArea();
        }
    }

    private void applyContentSafeArea() {
        String javascript = "setContentSafeArea(" + mContentPaddingTop + ", " + mContentPaddingBottom + ");";
        evaluateJavascript(javascript, null);
    }

    /**
     * true applies an ordered list, false removes any list format; applyBulletList has no removal
     * branch.
     */
    public void applyOrderedList(boolean isClick) {
        if (isClick) {
            evaluateJavascript("quill.format('list', 'ordered')", null);
        } else {
            evaluateJavascript("quill.format('list', null)", null);
        }
    }

    public void applyBulletList() {
        evaluateJavascript("quill.format('list', 'bullet')", null);
    }

    public void applyCheckedList(boolean isClick) {
        if (isClick) {
            evaluateJavascript("quill.format('list', 'unchecked')", null);
        } else {
            evaluateJavascript("quill.format('list', null)", null);
        }
    }

    public void saveAndGetContent() {
        // The result is decoded twice: handleQuillContent unwraps the JSON-encoded value on the
        // main thread, then that text is parsed into QuillContent. A parse failure is printed and
        // leaves json null, and a message is sent in every case, so the callback listener always
        // hears back.
        evaluateJavascript("saveAndGetContent()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                handleQuillContent(result, new QuillContentListener() {
                    @Override
                    public void onContent(String resultJson) {
                        QuillContent json = null;
                        if (!TextUtils.isEmpty(resultJson)) {
                            try {
                                json = new Gson().fromJson(resultJson, QuillContent.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Message msg = mUIHandler.obtainMessage();
                        msg.what = TYPE_SAVE_CONTENT;
                        msg.obj = json;
                        mUIHandler.sendMessage(msg);
                    }
                });
            }
        });
    }

    public void setOnQuillEventListener(OnQuillEventListener onQuillEventListener) {
        mOnQuillEventListener = onQuillEventListener;
    }

    public void setOnQuillStyleCallbackListener(OnQuillCallbackListener onQuillCallbackListener) {
        mOnQuillCallbackListener = onQuillCallbackListener;
    }

    public void setOnEditorScrollChangeListener(OnEditorScrollChangeListener listener) {
        this.mOnEditorScrollChangeListener = listener;
    }

    /**
     * Starts the retry count at 0.
     */
    public void showKeyboard(Activity activity) {
        showKeyboard(activity, 0);
    }

    private void showKeyboard(Activity activity, int retryCount) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (retryCount >= KEYBOARD_RETRY_MAX) {
            return;
        }

        // Retries every 300 ms while the page is not ready; activity finishing or
        // KEYBOARD_RETRY_MAX ends the chain.
        if (!isReady) {
            postDelayed(() -> showKeyboard(activity, retryCount + 1), 300);
            return;
        }

        // 确保编辑器可编辑
        if (!mLaunchReadOnly) {
            // A read-only launch keeps read-only mode; the editor still gets focus.
            setReadOnlyMode(false);
        }

        // 确保获取焦点
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        // 执行结果输入框聚焦
        evaluateJavascript("focus();", null);
        // 额外延迟确保WebView处理完成
        postDelayed(() -> {
            KeyboardHelper.showSoftInput(activity, QuillEditor.this);
        }, 100);
    }

    public void hideKeyboard(Activity activity) {
        // Blurs the page editor before KeyboardHelper.hideSoftInput.
        evaluateJavascript("blur();", null);
        KeyboardHelper.hideSoftInput(activity, QuillEditor.this);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only vertical changes are reported. maxScroll is the scroll range minus the visible
        // extent, clamped at 0, e.g. range 3000 and extent 1200 give 1800, and content shorter
        // than the view gives 0.
        if (mOnEditorScrollChangeListener != null && t != oldt) {
            float maxScroll = Math.max(0, computeVerticalScrollRange() - computeVerticalScrollExtent());
            mOnEditorScrollChangeListener.onEditorScrollChanged(
                t,
                maxScroll
            );
        }
    }

    public interface OnEditorScrollChangeListener {
        void onEditorScrollChanged(float scrollY, float maxScroll);
    }

    public void setContent(String content) {
        // Null or empty content is stored but does not clear the editor, since initContent returns
        // early for it.
        mContent = content;
        initContent();
    }

    /**
     * Before readiness only the field changes; the ready handler applies it.
     */
    public void setLaunchReadOnly(boolean readOnly) {
        mLaunchReadOnly = readOnly;
        if (isReady) {
            setReadOnlyMode(readOnly);
        }
    }

    /**
     * The view color changes at once; the page color follows now if ready, otherwise in the ready
     * handler.
     */
    public void setEditorBackgroundColor(int color) {
        this.mBackgroundColor = color;
        setBackgroundColor(color);

        if (isReady) {
            applyBackgroundColorToHtml();
        }
    }

    public void setEditorBackgroundColorRes(int resId) {
        int color = getResources().getColor(resId);
        setEditorBackgroundColor(color);
    }

    public void setEditorBackgroundColorHex(String hexColor) {
        try {
            // Removes every "#", not only a leading one.
            String clean = hexColor.replace("#", "");
            // 按 long 解析，使带透明度的 8 位值不会溢出
            int color = (int) Long.parseLong(clean, 16);

            // Six digits get an opaque alpha, e.g. "FF0000" becomes 0xFFFF0000, while eight digits
            // such as "80FF0000" keep their own alpha through the long parse and int cast; other
            // lengths are used as parsed, e.g. "FFF" gives 0x00000FFF.
            if (clean.length() == 6) {
                color = 0xFF000000 | color;
            }

            setEditorBackgroundColor(color);

        } catch (NumberFormatException e) {
            // 无效颜色值，忽略
        }
    }

    private void applyBackgroundColorToHtml() {
        if (isReady) {
            // Only the RGB part is sent, e.g. 0x80FF0000 gives #FF0000 and
            // BACKGROUND_COLOR_TRANSPARENT gives #000000, so page elements are always opaque.
            String hexColor = String.format("#%06X", (0xFFFFFF & mBackgroundColor));
            String js = String.format("document.documentElement.style.backgroundColor = '%s';" +
                    "document.body.style.backgroundColor = '%s';" +
                    "document.getElementById('editor').style.backgroundColor = '%s';" +
                    "var quillElements = document.querySelectorAll('.ql-container, .ql-editor, .ql-bubble');" +
                    "quillElements.forEach(function(element) {" +
                    "    element.style.backgroundColor = '%s';" +
                    "});", hexColor, hexColor, hexColor, hexColor);
            evaluateJavascript(js, null);
        }
    }

    public void setReadOnlyMode(boolean readOnly) {
        // The boolean joins the script as the literal true or false; it runs whether or not the
        // page is ready, and the ready handler calls it again with mLaunchReadOnly.
        evaluateJavascript("window.setReadOnlyMode(" + readOnly + ");", null);
    }

    /**
     * Gson turns the JSON-encoded result into a plain Java value: a JSON string becomes its
     * unquoted text, a number becomes a Double so 5 reads "5.0", and "null" yields null. Empty,
     * null or unparsable results give onContent(null), and every outcome is posted to the main
     * thread.
     */
    private void handleQuillContent(String result, QuillContentListener contentListener) {
        if (contentListener == null) {
            return;
        }

        if (TextUtils.isEmpty(result)) {
            mUIHandler.post(() -> contentListener.onContent(null));
        } else {
            try {
                Object object = new Gson().fromJson(result, Object.class);
                if (object != null) {
                    mUIHandler.post(() -> contentListener.onContent(object.toString()));
                } else {
                    mUIHandler.post(() -> contentListener.onContent(null));
                }
            } catch (Exception e) {
                mUIHandler.post(() -> contentListener.onContent(null));
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Restores the view color each time the window becomes visible.
        if (visibility == VISIBLE) {
            setBackgroundColor(mBackgroundColor);
        }
    }

    public enum Alignment {
        RIGHT, CENTER, LEFT
    }

    /**
     * The page calls these methods through the "quillAndroid" name on a thread other than the main
     * one; each one hands its data to mUIHandler rather than calling listeners directly.
     */
    public class QuillFunctionJs implements QuillFunctionJsCallback {
        @JavascriptInterface
        @Override
        public void onStyleUpdate(String json) {
            if (!TextUtils.isEmpty(json)) {
                // Only info.format reaches the listener; the rest of QuillInfo is not forwarded.
                QuillInfo info = new Gson().fromJson(json, QuillInfo.class);
                if (info != null) {
                    mUIHandler.sendMessage(mUIHandler.obtainMessage(TYPE_STYLE, info));
                }
            }
        }

        @JavascriptInterface
        @Override
        public void onHistoryChange(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    HistoryState info = new Gson().fromJson(json, HistoryState.class);
                    if (info != null) {
                        mUIHandler.sendMessage(mUIHandler.obtainMessage(TYPE_HISTORY_STATE, info));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        @Override
        public void onWordCountUpdated(int count) {
            // The count travels in arg1 with no obj.
            Message msg = mUIHandler.obtainMessage(TYPE_TEXT_COUNT);
            msg.arg1 = count;
            mUIHandler.sendMessage(msg);
        }

        @JavascriptInterface
        @Override
        public void onCommitEditorContent(String json) {
        }

        @JavascriptInterface
        @Override
        public void onEditorScroll(double currentScrollY, double maxScrollY) {
            // Posts a runnable rather than a message, narrowing the page's doubles to float for
            // the shared scroll listener.
            mUIHandler.post(() -> {
                if (mOnEditorScrollChangeListener != null) {
                    mOnEditorScrollChangeListener.onEditorScrollChanged(
                        (float) currentScrollY,
                        (float) maxScrollY
                    );
                }
            });
        }

        @JavascriptInterface
        @Override
        public void onEditorReady() {
            // Triggers the TYPE_READY branch, the only place isReady becomes true.
            Message msg = mUIHandler.obtainMessage();
            msg.what = TYPE_READY;
            mUIHandler.sendMessage(msg);
        }
    }
}
