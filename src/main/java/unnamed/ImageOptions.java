/*
 * Declares three typed attribute keys, named by strings, for an image's destination, link flag and
 * size.
 */
package unnamed;

public abstract class ImageOptions {
    public static final AttributeKey<String> destination = AttributeKey.create("image-destination");
    public static final AttributeKey<Boolean> replacementTextIsLink = AttributeKey.create("image-replacement-text-is-link");
    public static final AttributeKey<ImageSize> size = AttributeKey.create("image-size");
}
