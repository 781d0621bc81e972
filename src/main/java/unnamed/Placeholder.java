package unnamed;

/**
 * Final with no members: it carries no state or behaviour.
 */
public final class Placeholder {
}
