package unnamed;

/** Style callback of the note editor; the editor takes it but reports nothing through it. */
public interface EditorStyleListener {
}
