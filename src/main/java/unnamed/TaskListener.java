/*
 * Rendering hooks that start each block on a fresh line and force an extra break only when another
 * node follows.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TaskListener implements JsonWriter.Renderer {

	public TaskListener() {
	}

	@Override
	public void onBlockEnd(@NonNull JsonWriter w, @NonNull Node node) {
		if (w.hasNext(node)) {
			w.ensureNewLine();
			w.forceNewLine();
		}
	}

	@Override
	public void onBlockStart(@NonNull JsonWriter w, @NonNull Node node) {
		w.ensureNewLine();
	}
}
