/*
 * Shows a short toast centred on screen using a custom inflated layout. The constructor inflates
 * the view once through initView, and showMessage only swaps the text and shows the toast again,
 * so one instance can serve many messages.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.torrilor.davinci.R;

public class CenterToast extends Toast {
    public Context context;
    public TextView messageView;

    public CenterToast(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Must run before showMessage because it sets messageView. The layout is inflated with a null
     * parent because a toast view has no container.
     */
    public final void initView() {
        View toastRoot = LayoutInflater.from(this.context).inflate(
                R.layout.davinci_view_davinci_center_toast, null
        );
        this.messageView = toastRoot.findViewById(R.id.tv_content);
        setDuration(LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
        setView(toastRoot);
    }

    public void showMessage(String message) {
        try {
            this.messageView.setText(message);
            show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
