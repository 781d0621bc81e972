/*
 * Renders a mail Message with CRLF line endings into a size-limited buffer, so its encoded size is
 * known before it is written. writeTo replays the buffered bytes, or renders the message again
 * when no buffer was kept.
 */
package unnamed;

import com.sun.mail.util.CRLFOutputStream;

import java.io.IOException;
import java.io.OutputStream;

import javax.mail.Message;
import javax.mail.MessagingException;

public class MessageDataSource implements SizedWritable {
    public MessageDataSource(Message message, int maxLength) throws MessagingException, IOException {
        this.message = message;
        SizeCountingStream baos = new SizeCountingStream(maxLength);
        OutputStream ws = new CRLFOutputStream(baos);
        message.writeTo(ws);
        // The flush pushes bytes still pending in the CRLF wrapper into the counter before the
        // size is read.
        ws.flush();
        encodedLength = baos.getSize();
        content = baos.getBytes();
    }

    /**
     * Field initializers run before the constructor body, so the -1 is always replaced by the
     * counted size.
     */
    public int encodedLength = -1;
    public Message message;
    public byte[] content;

    @Override
    public int size() {
        return encodedLength;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        try {
            // When content is null, the message is streamed again through a fresh CRLF wrapper
            // rather than replayed.
            if (content != null) {
                os.write(content, 0, encodedLength);
            } else {
                CRLFOutputStream ws = new CRLFOutputStream(os);
                message.writeTo(ws);
            }
        } catch (MessagingException me) {
            // Wrapped to fit the IOException signature. Only the message text is kept, not the
            // cause.
            throw new IOException("MessagingException while appending message: " + me);
        }
    }
}
