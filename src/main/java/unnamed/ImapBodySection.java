package unnamed;

import com.sun.mail.iap.ParsingException;
import com.sun.mail.imap.protocol.b;

import java.io.ByteArrayInputStream;

/**
 * A representation of an IMAP BODY item.
 */
public class ImapBodySection implements ResponseItem
{
    public static final char[] BODY_CHARS = { 'B', 'O', 'D', 'Y' };

    public final int sectionOrigin;
    public final String sectionSpecifier;
    public final boolean headerOnly;
    public final int partialOffset;
    public final ByteChunk content;

    /**
     * Parses a BODY[section]&lt;offset&gt; item from the supplied response.
     *
     * @param lexer
     *            The response being parsed.
     * @throws ParsingException
     *             If a section bracket is missing.
     */
    public ImapBodySection(b lexer)
        throws ParsingException {
        sectionOrigin = lexer.G();
        lexer.D();
        int c = lexer.s();
        // The item must have the form BODY[section]<offset>. A missing '[' or ']' throws
        // ParsingException, and the checks run in that order.
        if (c != '[')
            throw new ParsingException("BODY parse error: missing ``['' at section start");
        this.sectionSpecifier = lexer.y(']');
        
        c = lexer.s();
        if (c != ']')
            throw new ParsingException("BODY parse error: missing ``]'' at section end");
        
        // This is a case-insensitive test of the first six characters. "HEADER" and
        // "header.fields" both count. A specifier shorter than six characters gives false.
        this.headerOnly = sectionSpecifier.regionMatches(true, 0, "HEADER", 0, 6);
        c = lexer.s();
        // Without a '<' the item has no partial part, and the offset is 0.
        if (c == '<') {
            partialOffset = lexer.w();
            lexer.C(1);
        } else {
            partialOffset = 0;
        }
        this.content = lexer.t();
    }
    
    public ByteChunk getContent() {
        return this.content;
    }
    
    /**
     * Gets content as a stream.
     * 
     * @return The stream, or <code>null</code> if none.
     */
    public ByteArrayInputStream getContentStream() {
        // Null content gives a null stream instead of throwing.
        return this.content != null ? this.content.toInputStream() : null;
    }

    public String getSectionSpecifier() {
        return this.sectionSpecifier;
    }
    
    /**
     * Indicates whether the section specified by this object's section-specifier is a header.
     * 
     * @return true if the section is a header, or false if the section is not a header.
     */
    public boolean isHeaderOnly() {
        return this.headerOnly;
    }
}
