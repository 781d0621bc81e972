package unnamed;

import com.sun.mail.iap.ParsingException;
import com.sun.mail.imap.protocol.b;

/**
 * Represents a MODSEQ fetch item.
 *
 */
public class ModSeqResponse implements ResponseItem {
    public static final char[] KEYWORD_CHARS = new char[]{'M', 'O', 'D', 'S', 'E', 'Q'};

    public int uid;
    public long modSeq;	// the Mod-Sequence value

	/*
     * Parse and create this item
	 */

    public ModSeqResponse(b r)
            throws ParsingException {
        // The UID is read first, before the parenthesised value.
        uid = r.G();	// UID

        r.D();

        // read the next byte, should be LPAREN
        if (r.s() != '(')
            throw new ParsingException("MODSEQ parse error");

        // The mod-sequence is read between the parentheses; a missing parenthesis on either side
        // throws ParsingException.
        modSeq = r.v();

        // read the final RPAREN
        if (!r.h(')'))
            throw new ParsingException("MODSEQ parse error");
    }
}
