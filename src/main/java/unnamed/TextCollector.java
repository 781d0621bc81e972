/*
 * Collects an indented text block. Starter opens a block on a non-blank line indented at least
 * BLOCK_INDENT, unless the active sink is a ReferenceNode. decide keeps indented and blank lines,
 * and onReset joins the gathered lines into the TextBlockNode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TextCollector extends EmptyCallback {

	@Override
	public BlockNode getSink() {
		return sink;
	}

	public static class Starter extends BlockStart {

		@Override
		public BlockStartResult start(Request2 request, ParserContext state) {
			if (request.getIndent() >= FormulaUtils.BLOCK_INDENT
					// Indented enough
					&& !request.isBlank() &&
					// Not blank, and the active block is no ReferenceNode
					!(request.getActiveParser().getSink() instanceof ReferenceNode)) {
				// Content starts BLOCK_INDENT columns past the current column, so the leading
				// indent is skipped.
				return BlockStartResult.of(new TextCollector()).atColumn(request.getColumn() + FormulaUtils.BLOCK_INDENT);
			} else {
				return BlockStartResult.none();
			}
		}
	}

	public final TextBlockNode sink;
	public final List<CharSequence> lines;

	public TextCollector() {
		this.sink = new TextBlockNode();
		this.lines = new ArrayList<>();
	}

	@Override
	public void onText(CharSequence line) {
		lines.add(line);
	}

	@Override
	public CountLimit decide(Request2 request) {
		if (request.getIndent() >= FormulaUtils.BLOCK_INDENT) {
			 return CountLimit.atMost(request.getColumn() + FormulaUtils.BLOCK_INDENT);
		}
		if (request.isBlank()) {
			// Blank lines stay in the block, consumed up to their first non-space position.
			return CountLimit.atLeast(request.getNextNonSpaceIndex());
		}
		return CountLimit.none();
	}

	@Override
	public void onReset() {
		// remove trailing blank lines
		int last;
		for (last = lines.size() - 1; last >= 0 && FormulaUtils.isBlank(lines.get(last)); last--) {
		}
		// collect lines
		StringBuilder code = new StringBuilder();
		// Example: lines "a", "b", "", "" leave last at 1 and give "a\nb\n", while input with only
		// blank lines gives an empty string.
		for (int i = 0; i < last + 1; i++) {
			code.append(lines.get(i)).append('\n');
		}
		sink.setText(code.toString());
	}
}
