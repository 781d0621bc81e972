/*
 * A mutable character-and-integer pair built on FlaggedBase. accept passes the record to the
 * visitor's visit overload for this type.
 */
package unnamed;

public class LetterNumberRecord extends FlaggedBase {
    public char letter;
    public int number;

    public char getLetter() {
        return this.letter;
    }

    public int getNumber() {
        return this.number;
    }

    public void setLetter(char letter) {
        this.letter = letter;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
