/*
 * Streams one section of a mail message's body from the server in blocks, refilling an internal
 * buffer on demand. The read methods consume the buffer and call fillBuffer when it is empty.
 * fillBuffer asks the protocol, under the message lock, for the block at the current position and
 * advances position by what came back. A short block or reaching the limit ends the stream. Unless
 * peeking, the first fill marks the message seen, and failed fetches go through handleFetchFailure
 * to tell a closed folder or removed message apart from a plain error.
 */
package unnamed;

import com.sun.mail.iap.ConnectionException;
import com.sun.mail.iap.ProtocolException;
import com.sun.mail.util.FolderClosedIOException;
import com.sun.mail.util.MessageRemovedIOException;

import java.io.IOException;
import java.io.InputStream;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.FolderClosedException;
import javax.mail.MessagingException;

public class MessageContentStream extends InputStream {
    public byte[] buffer;
    public int bufferLength;
    public int bufferPos;
    /**
     * Chunk handed to the protocol to receive fetched bytes, created on first fill and cleared
     * when the stream ends.
     */
    public ByteChunk chunk;
    /**
     * Set once a fetch returns fewer bytes than requested; later fills then produce nothing.
     */
    public boolean endReached;
    public int fetchSize;
    /**
     * Maximum number of bytes to read from the section, or -1 for no limit.
     */
    public int limit;
    public AbstractMessage message;
    public boolean peek;
    /**
     * Server offset of the next block, advanced by each block's byte count.
     */
    public int position;
    public String sectionId;

    public MessageContentStream(AbstractMessage message, String sectionId, int limit, boolean peek) {
        this.message = message;
        this.sectionId = sectionId;
        this.limit = limit;
        this.peek = peek;
        this.position = 0;
        this.fetchSize = message.getFetchBlockSize();
    }

    /**
     * Sets the SEEN flag unless peeking, the folder is missing or read-only (mode 1), or the flag
     * is already set; a MessagingException is ignored so that reading goes on.
     */
    public final void markSeen() {
        if (this.peek) {
            return;
        }
        try {
            Folder folder = this.message.getFolder();
            if (folder == null || folder.getMode() == 1 || this.message.isSet(Flags.Flag.SEEN)) {
                return;
            }
            this.message.setFlag(Flags.Flag.SEEN, true);
        } catch (MessagingException e) {
        }
    }

    @Override // java.io.InputStream
    public synchronized int available() throws IOException {
        // Counts only buffered bytes and never triggers a fetch.
        return this.bufferLength - this.bufferPos;
    }

    public final void fillBuffer() throws IOException {
        if (this.endReached || (this.limit != -1 && this.position >= this.limit)) {
            // A section that ends before any bytes are read, such as one with limit 0, is still
            // marked seen here, since no fetch runs to do it.
            if (this.position == 0) {
                markSeen();
            }
            this.chunk = null;
            return;
        }
        if (this.chunk == null) {
            this.chunk = new ByteChunk(this.fetchSize + 64);
        }
        int count;
        ByteChunk fetched;
        // The expunge check, sequence number lookup and fetch run under the message lock so that
        // they see one state of the message.
        synchronized (this.message.getMessageLock()) {
            FetchedBody body;
            try {
                MailProtocol protocol = this.message.getProtocol();
                if (this.message.isExpunged()) {
                    throw new MessageRemovedIOException("No content for expunged message");
                }
                int sequenceNumber = this.message.getSequenceNumber();
                count = this.fetchSize;
                // never request bytes beyond the limit
                if (this.limit != -1 && this.position + count > this.limit) {
                    // For example, limit 1000, position 900 and fetchSize 16384 give count 100.
                    count = this.limit - this.position;
                }
                if (this.peek) {
                    body = protocol.peekBody(sequenceNumber, this.sectionId, this.position, count, this.chunk);
                } else {
                    body = protocol.fetchBody(sequenceNumber, this.sectionId, this.position, count, this.chunk);
                }
            } catch (ProtocolException e) {
                // handleFetchFailure may throw a more specific exception first; otherwise the
                // protocol error becomes an IOException.
                handleFetchFailure();
                throw new IOException(e.getMessage());
            } catch (FolderClosedException e) {
                throw new FolderClosedIOException(e.getFolder(), e.getMessage());
            }
            if (body == null || (fetched = body.getChunk()) == null) {
                // A missing body or chunk becomes an empty chunk after the failure check, so with
                // a positive count endReached turns true and the read returns -1.
                handleFetchFailure();
                fetched = new ByteChunk(0);
            }
        }
        if (this.position == 0) {
            markSeen();
        }
        this.buffer = fetched.getData();
        this.bufferPos = fetched.getOffset();
        int fetchedCount = fetched.getCount();
        // A block shorter than requested is taken as the end of the section; for example, 500
        // bytes received for 16384 asked.
        this.endReached = fetchedCount < count;
        // The buffer end is an absolute index because the chunk's data may start at a nonzero
        // offset.
        this.bufferLength = this.bufferPos + fetchedCount;
        this.position += fetchedCount;
    }

    /**
     * Pings the server and reports a dead connection or a closed folder as
     * FolderClosedIOException, ignoring other protocol errors, then reports an expunged message as
     * removed. If neither applies it returns, and the caller throws its own error.
     */
    public final void handleFetchFailure() throws MessageRemovedIOException, FolderClosedIOException {
        synchronized (this.message.getMessageLock()) {
            try {
                this.message.getProtocol().ping();
            } catch (ConnectionException e) {
                throw new FolderClosedIOException(this.message.getFolder(), e.getMessage());
            } catch (FolderClosedException e) {
                throw new FolderClosedIOException(e.getFolder(), e.getMessage());
            } catch (ProtocolException e) {
            }
        }
        if (this.message.isExpunged()) {
            throw new MessageRemovedIOException();
        }
    }

    @Override // java.io.InputStream
    public synchronized int read() throws IOException {
        // Returns the next byte as 0 to 255, or -1 when a refill yields nothing.
        int i = this.bufferPos;
        if (i >= this.bufferLength) {
            fillBuffer();
            if (this.bufferPos >= this.bufferLength) {
                return -1;
            }
        }
        byte[] data = this.buffer;
        int pos = this.bufferPos;
        this.bufferPos = pos + 1;
        return data[pos] & 255;
    }

    @Override // java.io.InputStream
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override // java.io.InputStream
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int end = this.bufferLength;
        int pos = this.bufferPos;
        int avail = end - pos;
        // Refills only when the buffer is empty, so one call returns at most one block's remainder
        // and may return fewer bytes than len.
        if (avail <= 0) {
            fillBuffer();
            avail = this.bufferLength - this.bufferPos;
            if (avail <= 0) {
                return -1;
            }
        }
        if (avail < len) {
            len = avail;
        }
        System.arraycopy(this.buffer, this.bufferPos, b, off, len);
        this.bufferPos += len;
        return len;
    }
}
