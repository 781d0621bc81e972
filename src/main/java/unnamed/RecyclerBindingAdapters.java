/*
 * The data binding attribute davinci_bind_column gives a RecyclerView a grid layout with that many
 * columns.
 */
package unnamed;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBindingAdapters {
  @BindingAdapter("davinci_bind_column")
  public static void setColumnCount(RecyclerView view, int column) {
    // Each binding update installs a new layout manager, replacing the old one.
    view.setLayoutManager(new GridLayoutManager(view.getContext(), column));
  }
}
