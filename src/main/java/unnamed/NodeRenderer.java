/*
 * Renders a node tree into a TextBuffer by visiting nodes. Every visit overload goes through
 * dispatch, which looks up a NodeHandler by the node's exact runtime class and, when none is
 * registered, walks the children instead. enterNode and exitNode forward to the Renderer events.
 * applySpans asks the config's request listener for a SpanFactory and sets its span from a start
 * index to the buffer's end. Builder gathers handlers and events and creates a renderer with a
 * fresh buffer on each create call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Render nodes to output. */
public class NodeRenderer implements JsonWriter {
    public final PipelineConfig context;
    public final RenderProps writer;
    public final TextBuffer buffer;
    /**
     * Keyed by exact class, so a handler registered for a superclass is not used for its
     * subclasses, since lookups use getClass().
     */
    public final Map<Class<? extends Node>, NodeHandler<? extends Node>> renderers;
    public final Renderer events;

    public NodeRenderer(@NonNull PipelineConfig context, @NonNull RenderProps writer, @NonNull TextBuffer buffer, @NonNull Map<Class<? extends Node>, NodeHandler<? extends Node>> renderers, @NonNull Renderer events) {
        this.context = context;
        this.writer = writer;
        this.buffer = buffer;
        this.renderers = renderers;
        this.events = events;
    }

    @Override
    public void exitNode(@NonNull Node node) {
        events.afterNode(this, node);
    }

    @Override
    public void insert(int index, @Nullable Object object) {
        // The span runs from index to the current end, so the node's text must already be
        // appended; e.g. index 5 with 12 characters covers 5 to 12.
        TextBuffer.setSpans(buffer, object, index, buffer.length());
    }

    @Override
    public <N extends Node> void render(@NonNull N node, int index) {
        applySpans(node.getClass(), index);
    }

    /** Applies the spans registered for the given node type from {@code start} to the end of the buffer. */
    public <N extends Node> void applySpans(@NonNull Class<N> type, int start) {
        SpanFactory factory = context.getRequestListener().lookup(type);
        // When no factory exists for the type, no span is set.
        if (factory != null) {
            insert(start, factory.create(context, writer));
        }
    }

    @Override
    public void ensureNewline() {
        // Adds a line break only after text that does not already end in one: "abc" becomes
        // "abc\n", while "abc\n" and an empty buffer stay as they are.
        if (buffer.length() > 0 && '\n' != buffer.lastChar()) {
            buffer.append('\n');
        }
    }

    @Override
    public void appendNewline() {
        buffer.append('\n');
    }

    @Override
    public int length() {
        return buffer.length();
    }

    @Override
    public void visit(@NonNull LabeledItem node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Paragraph node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull LabelNode node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Html node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull BulletMarkerNode node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Heading node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Image node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull ReferenceNode node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull TextNode node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull StringValueNode node) {
        dispatch(node);
    }

    @SuppressWarnings({"rawtypes", "SuspiciousMethodCalls"})
    public final void dispatch(@NonNull Node node) {
        // Raw handler type because the map values are typed by wildcard; the key lookup matches
        // the handler to this node's class.
        NodeHandler handler = this.renderers.get(node.getClass());
        if (handler != null) {
            //noinspection unchecked
            handler.handle(this, node);
        } else {
            // Unhandled node types still render their descendants.
            visitChildren(node);
        }
    }

    @Override
    public void visit(@NonNull Code node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull NodeStack node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Emphasis node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Strong node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Destination node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull LiteralExpression node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Link node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull Table node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull VisitableNode node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull LetterNumberRecord node) {
        dispatch(node);
    }

    @Override
    public void visit(@NonNull AbstractVisitableNode node) {
        dispatch(node);
    }

    @Override
    public void enterNode(@NonNull Node node) {
        events.beforeNode(this, node);
    }

    @Override
    public void visit(@NonNull HeadingState node) {
        dispatch(node);
    }

    @Override
    public void visitChildren(@NonNull Node node) {
        Node child = node.firstChild();
        while (child != null) {
            // The next sibling is read before accept, so a child that unlinks or moves itself
            // while being visited does not end the walk early.
            Node next = child.next();
            child.accept(this);
            child = next;
        }
    }

    @Override
    public boolean hasNext(@NonNull Node node) {
        // True when a sibling follows; the node's own children are not considered.
        return node.next() != null;
    }

    @Override
    public void visit(@NonNull VisitorNode2 node) {
        dispatch(node);
    }

    @Override
    @NonNull
    public RenderProps getWriter() {
        return this.writer;
    }

    @Override
    @NonNull
    public PipelineConfig getContext() {
        return this.context;
    }

    @NonNull
    @Override
    public TextBuffer getBuffer() {
        return this.buffer;
    }

    /** Builds {@link NodeRenderer} instances. */
    public static class Builder implements RendererFactory {
        public final Map<Class<? extends Node>, NodeHandler<? extends Node>> renderers = new HashMap<>();
        public Renderer events;

        @NonNull
        @Override
        public JsonWriter create(@NonNull PipelineConfig context, @NonNull RenderProps writer) {
            // Without setEvents, a TaskListener supplies the before and after node callbacks.
            Renderer renderer = this.events == null ? new TaskListener() : this.events;

            // The map is a read-only view of the builder's map, not a copy, so later
            // addNodeHandler calls are seen by renderers already created.
            return new NodeRenderer(context, writer, new TextBuffer(), Collections.unmodifiableMap(this.renderers), renderer);
        }

        @NonNull
        @Override
        public RendererFactory setEvents(@NonNull Renderer events) {
            this.events = events;
            return this;
        }

        @NonNull
        @Override
        public <N extends Node> RendererFactory addNodeHandler(@NonNull Class<N> type, @Nullable NodeHandler<? super N> handler) {
            // A null handler removes the registration, so that type falls back to visiting its
            // children; a second handler for the same type replaces the first.
            if (handler == null) {
                this.renderers.remove(type);
            } else {
                this.renderers.put(type, handler);
            }
            return this;
        }
    }
}
