/*
 * Single-method interface that is handed a non-null Android View and a non-null string.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface Decoder {

    void decode(@NonNull View view, @NonNull String text);
}
