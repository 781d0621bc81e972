/*
 * Holds a float array whose capacity is fixed at construction, along with x and y scale factors
 * and from, to and index cursors; resetIndex sets index back to zero.
 */
package unnamed;

public abstract class AnimatedBuffer<T> {
    public final float [] values;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int from = 0;
    public int to = 0;
    public int index = 0;
    public AnimatedBuffer(int max){
       values = new float[max];
    }
    public void resetIndex() {
        index = 0;
    }
    /**
     * Returns the capacity given to the constructor, not how many slots have been filled.
     */
    public int size(){
        return values.length;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
