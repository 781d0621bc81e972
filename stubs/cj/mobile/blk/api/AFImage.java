// Stand-in for a CJ "blk" native ad image.
package cj.mobile.blk.api;

public interface AFImage {

    String getImageUrl();

    int getWidth();

    int getHeight();
}
