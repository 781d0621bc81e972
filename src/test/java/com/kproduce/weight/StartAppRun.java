/*
 * Drives the app as a user would under Robolectric. launch resolves the manifest's launcher
 * activity, follow builds each activity started since then, and act turns a word into a tap on a
 * view found in the shown dialog or the activity window. Before any tap, click asks unseen whether
 * the view is visible, sized, on a 1080x2340 screen and showing something, so a control a user
 * could not reach fails the run. run reads newline-separated words from the start.words system
 * property and prints the screen after each word; tests call the same static helpers directly.
 */
package com.kproduce.weight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The run behind {@link StartApp}; also used by tests to drive the app as a user. */
@RunWith(RobolectricTestRunner.class)
public class StartAppRun {

    @Test
    public void run() {
        Activity activity = launch();
        print(activity);
        // StartApp joins the words with newlines. Without the property, split gives one empty
        // word, which is skipped below.
        for (String word : System.getProperty("start.words", "").split("\n")) {
            if (word.isEmpty()) {
                continue;
            }
            System.out.println("> " + word);
            activity = act(activity, word);
            print(activity);
        }
    }

    /** Starts the manifest's launcher activity and follows the screens it opens. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Asks the package manager for activities answering MAIN with category LAUNCHER, limited
        // to this app's package.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        try {
            Class<? extends Activity> launcher =
                    Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // exist before follow looks for activities it started.
            return follow(Robolectric.buildActivity(launcher, main).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds each activity the current one started, until none is left. */
    public static Activity follow(Activity current) {
        Application app = RuntimeEnvironment.getApplication();
        // Runs what is due on the main looper, so activities started from posted work are queued
        // before the loop reads them.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // getNextStartedActivity consumes each intent, so every started activity is built once.
        // The last one built is returned as the top screen.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Idles again so starts made by the new activity's own setup are seen; the loop ends
            // when a screen starts nothing more.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return current;
    }

    public static Activity act(Activity activity, String word) {
        // A shown dialog covers the window, so taps are looked for in it first; only the most
        // recent dialog is searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (word.equals("back")) {
            // back is sent to the activity even when a dialog is showing, and root is not used.
            activity.onBackPressed();
        } else if (word.equals("accept")) {
            click(find(root, v -> idName(v).equals("iknow")), word);
        } else if (word.equals("decline")) {
            click(find(root, v -> idName(v).equals("cancel")), word);
        } else if (word.startsWith("tab:")) {
            String key = word.substring(4);
            // Tabs are matched by view tag, not by id or text: tab:mine needs a view whose
            // getTag() equals "mine".
            click(find(root, v -> key.equals(v.getTag())), word);
        } else if (word.startsWith("id:")) {
            String name = word.substring(3);
            click(find(root, v -> idName(v).equals(name)), word);
        } else if (word.startsWith("click:")) {
            String text = word.substring(6);
            // Matches a view's text, or its content description when it has no text; substring(6)
            // drops the "click:" prefix.
            click(find(root, v -> text.equals(shownText(v))), word);
        } else {
            throw new IllegalArgumentException("Unknown word: " + word);
        }
        // follow picks up any activity the tap started. If none was started, the same instance
        // comes back, and callers compare it by identity.
        return follow(activity);
    }

    /** Taps the view as a user would: only one laid out with a size on the screen that shows a word or a picture. */
    public static void click(View view, String word) {
        if (view == null) {
            throw new IllegalArgumentException("Nothing on screen for: " + word);
        }
        // unseen returns its reason as text, so the failure names the view or ancestor that hid
        // this one.
        String why = unseen(view);
        if (why != null) {
            throw new IllegalArgumentException("A user cannot tap " + idName(view) + " for " + word + ": " + why);
        }
        // performClick calls the click listener directly and sends no touch events; views that
        // react only to touch need touch().
        view.performClick();
    }

    /** Touches the view as a finger does, at a fraction of its width, for controls that react to touch, not click. */
    public static void touch(View view, float atWidth, String word) {
        String why = view == null ? "nothing on screen" : unseen(view);
        if (why != null) {
            throw new IllegalArgumentException("A user cannot touch " + word + ": " + why);
        }
        // For example, atWidth 0.75 on a 400 px wide view touches at x 300, halfway down its
        // height.
        float x = view.getWidth() * atWidth;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down then up with one timestamp and no move in between reads as a single tap.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            // Each event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    /** Why a user could not see the view on a 1080x2340 screen, or null when they can. */
    public static String unseen(View view) {
        View root = view.getRootView();
        // A window never laid out, or one waiting for layout, is measured exactly 1080 wide and at
        // most 2340 high, so the sizes and offsets read below are real.
        if (root.getWidth() == 0 || root.getHeight() == 0 || root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        boolean scrolls = false;
        int x = 0;
        int y = 0;
        // Walks from the view up to the root; a parent that is not a View ends the walk.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Any hidden ancestor hides the view, even when the view itself is VISIBLE.
            if (v.getVisibility() != View.VISIBLE) {
                return idName(v) + " is not shown";
            }
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                return idName(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px";
            }
            // A scrolling ancestor means the user could scroll the view into reach, so the
            // off-screen check is skipped. The view's own scrolling is not counted.
            if (v != view && (v.canScrollVertically(1) || v.canScrollVertically(-1)
                    || v.canScrollHorizontally(1) || v.canScrollHorizontally(-1))) {
                scrolls = true;
            }
            // Adds up each left and top, minus each ancestor's scroll; the view's own scroll moves
            // its content, not the view. Example: a button at left 40 inside a list at left 20
            // scrolled by 10 gives x 40 + (20 - 10) = 50.
            x += v.getLeft() - (v == view ? 0 : v.getScrollX());
            y += v.getTop() - (v == view ? 0 : v.getScrollY());
        }
        // Off screen when the left edge is at or past 1080 or the right edge is at or before 0,
        // and likewise for the top, bottom and 2340.
        if (!scrolls && (x >= 1080 || y >= 2340 || x + view.getWidth() <= 0 || y + view.getHeight() <= 0)) {
            return "it lies off the screen at " + x + "," + y;
        }
        // Even a reachable view is refused when it draws nothing, such as an empty container.
        return shows(view) ? null : "it shows neither a word nor a picture";
    }

    /** Whether the view or one of its children shows text or a picture. */
    public static boolean shows(View v) {
        // A hidden or zero-sized view shows nothing, and its children are not looked at.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text counts only when it is not blank after trimming. A non-empty hint counts, and
            // any CompoundButton counts even without text.
            if (t.getText().toString().trim().length() > 0 || t.getHint() != null && t.getHint().length() > 0
                    || t instanceof android.widget.CompoundButton) {
                return true;
            }
        } else if (v instanceof android.widget.ImageView) {
            if (((android.widget.ImageView) v).getDrawable() != null) {
                return true;
            }
        } else if (!(v instanceof ViewGroup) && v.getClass() != View.class) {
            return true;
        }
        // A TextView or ImageView that showed nothing, or a plain View, counts only through its
        // background.
        if (!(v instanceof ViewGroup)) {
            return v.getBackground() != null;
        }
        // A group shows something when any child does; the group's own background is not checked.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the resource entry name of the view's id, such as btn_login. It gives an empty string
     * instead of null, so every equals match on it is safe to call.
     */
    public static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the TextView's text when it is not empty, otherwise the content description,
     * otherwise null. Callers call equals on the wanted text, so null never matches.
     */
    public static String shownText(View v) {
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        return v.getContentDescription() == null ? null : v.getContentDescription().toString();
    }

    /**
     * A one-method predicate on a view, written as a lambda by find's callers.
     */
    public interface Match {
        boolean test(View v);
    }

    /**
     * Searches depth-first, parent before children, and the first match wins. A hidden view hides
     * its whole subtree, but a zero-sized match is still returned, leaving that check to unseen.
     */
    public static View find(View v, Match match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the screen's class and the text of every shown view, dialogs on top. */
    public static void print(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(activity.getClass().getSimpleName())
                .append(activity.isFinishing() ? " (finished)" : "").append('\n');
        View decor = activity.getWindow().getDecorView();
        // Lays the activity window out at exactly 1080x2340, the screen unseen assumes, before its
        // text is collected.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2340);
        collect(decor, out);
        // getShownDialogs keeps every dialog shown so far, so isShowing drops the ones already
        // closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        System.out.print(out);
    }

    /**
     * Appends the trimmed shown text of each visible view, depth-first, one per line, with inner
     * newlines turned into spaces. Hidden subtrees are skipped.
     */
    public static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = shownText(v);
        if (text != null && !text.trim().isEmpty()) {
            out.append("  ").append(text.trim().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
