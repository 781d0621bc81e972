/*
 * Pairs a name and a FetchProfile item with an abstract parse that reads a value from a b,
 * throwing ParsingException on failure.
 */
package unnamed;

import com.sun.mail.iap.ParsingException;
import com.sun.mail.imap.protocol.b;

import javax.mail.FetchProfile;

public abstract class FetchItemHandler {
  public String name;
  public FetchProfile.Item item;

  public FetchProfile.Item getItem() {
    return item;
  }

  public String getName() {
    return name;
  }

  public abstract Object parse(b ir) throws ParsingException;
}
