// Stand-in for the CJ ad SDK native template ad listener.
package cj.mobile.listener;

import android.view.View;

public interface CJNativeExpressListener {

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
