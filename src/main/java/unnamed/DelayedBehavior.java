/*
 * Tracks a block through its own node stack: step decides per request whether the block continues,
 * and on blank requests records whether the active child is a reference or a stack, a flag that
 * handle later uses to disable a flagged parent.
 */
package unnamed;

public class DelayedBehavior extends EmptyCallback {

	public int offset;
	public final NodeStack stack = new NodeStack();
	public boolean pendingReference;


	public DelayedBehavior(int offset) {
		this.offset = offset;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean handle(BlockNode node) {
		if (pendingReference) {
			final BlockNode parent = stack.getParent();
			if (parent instanceof FlaggedBase)
				((FlaggedBase) parent).setEnabled(false);
		}
		return true;
	}

	@Override
	public BlockNode getChild() {
		return stack;
	}

	/**
	 * Decides whether this block continues for the given request.
	 */
	@Override
	public CountLimit step(Request2 generationContext) {
		if (generationContext.isBlank()) {
			if (stack.getFirstChild() == null)
				return CountLimit.none();
			final BlockNode n = generationContext.getActive().getChild();
			pendingReference = n instanceof ReferenceNode || n instanceof NodeStack;
			return CountLimit.atLeast(generationContext.getNextIndex());
		} else {
			// Non-blank requests need indentation of at least offset; e.g. offset 4 and indent 2
			// stops, while indent 6 at column 10 allows at most 14.
			if (generationContext.getIndent() < offset)
				return CountLimit.none();
			else
				return CountLimit.atMost(generationContext.getColumn() + offset);
		}
	}

}
