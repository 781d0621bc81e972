/*
 * A Node holding a destination and a title; accept hands this object to visitor.visit, and
 * describe formats both fields, e.g. destination=a, title=b.
 */
package unnamed;

public class Destination extends Node {
   public String destination;
   public String title;

   @Override
   public void accept(Visitor visitor) {
      visitor.visit(this);
   }

   @Override
   public String describe() {
      return "destination=" + this.destination + ", title=" + this.title;
   }

   public String getDestination() {
      return this.destination;
   }

   public Destination() {
   }

   public Destination(String destination, String title) {
      this.destination = destination;
      this.title = title;
   }
}
