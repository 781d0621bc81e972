/*
 * A point of two floats that is recycled through one static pool. obtain takes an instance from
 * POOL and overwrites both coordinates, and recycle hands it back. Equality and hashing are based
 * on the coordinate values.
 */
package unnamed;

public final class PooledPointF extends Pool.Poolable {
   public static Pool<PooledPointF> POOL;
   public float x;
   public float y;

   static {
      // Pool created with capacity 256 and a zero point as template, with its growth factor set to
      // 0.5.
      POOL = Pool.create(256, new PooledPointF(0.0F, 0.0F));
      POOL.setGrowthFactor(0.5F);
   }

   public PooledPointF() {
   }

   public PooledPointF(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public static PooledPointF obtain(float x, float y) {
      // Both fields are overwritten because a pooled instance may still hold coordinates from its
      // previous use.
      PooledPointF point = POOL.get();
      point.x = x;
      point.y = y;
      return point;
   }

   public static void recycle(PooledPointF point) {
      POOL.release(point);
   }

   @Override
   public Pool.Poolable newInstance() {
      return new PooledPointF(0.0F, 0.0F);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      } else {
         if (this == obj) {
            return true;
         }

         if (obj instanceof PooledPointF) {
            PooledPointF other = (PooledPointF) obj;
            // Exact float comparison, with no tolerance.
            if (this.x == other.x && this.y == other.y) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // XOR of the raw bit patterns, so (a, b) and (b, a) hash the same.
      return Float.floatToIntBits(this.x) ^ Float.floatToIntBits(this.y);
   }

   @Override
   public String toString() {
      // For example, (1.5, 2.0) prints as "1.5x2.0".
      StringBuilder builder = new StringBuilder();
      builder.append(this.x);
      builder.append("x");
      builder.append(this.y);
      return builder.toString();
   }
}
