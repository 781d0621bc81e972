/*
 * Multipart data source that wraps each message data element in a body part, in array order, and
 * serves those parts by index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.MultipartDataSource;
import javax.mail.internet.MimePart;
import javax.mail.internet.MimePartDataSource;

public class PartListDataSource extends MimePartDataSource implements MultipartDataSource {

    public List<MessageBodyPart> parts;

    public PartListDataSource(MimePart parentPart, MessageData[] messagesData, String subTypeOverride, AbstractMessage message) {
        super(parentPart);
        this.parts = new ArrayList<MessageBodyPart>(messagesData.length);
        for (int i = 0; i < messagesData.length; i++) {
            // Part names are 1-based: with no override they are 1, 2, 3; with the override 2 they
            // become 2.1, 2.2 and so on.
            this.parts.add(new MessageBodyPart(messagesData[i], subTypeOverride == null ? Integer.toString(i + 1) : subTypeOverride + "." + Integer.toString(i + 1), message));
        }
    }

    @Override
    public BodyPart getBodyPart(int index) throws MessagingException {
        // An index outside 0 to count-1 throws from the list, not as a MessagingException.
        return this.parts.get(index);
    }

    @Override
    public int getCount() {
        return parts.size();
    }

}
