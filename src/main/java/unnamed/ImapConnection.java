/*
 * Sends tagged IMAP commands over a socket and collects the untagged and tagged replies until the
 * matching tag arrives. It then hands the replies to registered listeners and turns the final
 * status into an exception when needed. executeCommand is the usual entry: it calls
 * sendCommandAndCollect, which writes through sendCommand and reads through readResponse, then
 * notifyListeners, then checkResponse. The synchronized collect method keeps one command and its
 * replies together on a connection.
 */
package unnamed;

import com.sun.mail.iap.BadCommandException;
import com.sun.mail.iap.CommandFailedException;
import com.sun.mail.iap.ConnectionException;
import com.sun.mail.iap.LiteralException;
import com.sun.mail.iap.ProtocolException;
import com.sun.mail.util.MailLogger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class ImapConnection {
    /**
     * Carriage return and line feed, which end every command line.
     */
    public static final byte[] CRLF = {13, 10};
    public volatile DataOutputStream output;
    public volatile ResponseReader responseReader;
    public List<ResponseListener> listeners;
    /**
     * Updated after each collected command, so callers can see how long the connection has sat
     * idle.
     */
    public volatile long lastUsed;
    public MailLogger logger;
    public Socket socket;
    /**
     * Each command takes the next number, giving tags A0, A1, and so on.
     */
    public int tagCounter;

    public void addResponseListener(ResponseListener listener) {
        this.listeners.add(listener);
    }

    /**
     * If sending fails, the result holds only the exception or literal response. Otherwise every
     * reply up to and including the tagged one is kept in order. Responses that fail to parse are
     * logged and skipped. A BYE is held back and put last, and later BYEs replace earlier ones. A
     * read IOException ends the loop, and it is put last only if no BYE was seen.
     */
    public synchronized ImapResponse[] sendCommandAndCollect(String data, CommandArgument commandArgument) {
        checkCommand(data);
        ArrayList arrayList = new ArrayList();
        ImapResponse imapResponse2 = null;
        String tag;
        boolean done;
        try {
            tag = sendCommand(data, commandArgument);
            done = false;
        } catch (LiteralException e) {
            arrayList.add(e.getResponse());
            tag = null;
            done = true;
        } catch (Exception e2) {
            arrayList.add(ImapResponse.fromException(e2));
            tag = null;
            done = true;
        }
        while (!done) {
            ImapResponse readResponse;
            try {
                readResponse = readResponse();
            } catch (IOException e3) {
                if (imapResponse2 == null) {
                    imapResponse2 = ImapResponse.fromException(e3);
                }
                break;
            } catch (ProtocolException e4) {
                this.logger.log(Level.FINE, "ignoring bad response", e4);
                continue;
            }
            if (readResponse.isBye()) {
                imapResponse2 = readResponse;
                continue;
            }
            arrayList.add(readResponse);
            if (readResponse.isTagged() && readResponse.getTag().equals(tag)) {
                done = true;
            }
        }
        if (imapResponse2 != null) {
            arrayList.add(imapResponse2);
        }
        ImapResponse[] imapResponseArr = new ImapResponse[arrayList.size()];
        arrayList.toArray(imapResponseArr);
        this.lastUsed = System.currentTimeMillis();
        markActive();
        return imapResponseArr;
    }

    public final void markActive() {
    }

    public final void checkCommand(String command) {
    }

    public synchronized void disconnect() {
        // Closing errors are ignored. The socket is cleared so that repeat calls, including the
        // one from finalize, do nothing.
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException ignored) {
            }
            this.socket = null;
        }
    }

    public ResponseReader getResponseReader() {
        return this.responseReader;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disconnect();
        } finally {
            super.finalize();
        }
    }

    public OutputStream getOutputStream() {
        return this.output;
    }

    public long getLastUsed() {
        return this.lastUsed;
    }

    /**
     * OK returns normally. NO and BAD become their matching exceptions, and BYE closes the socket
     * before throwing. Any other status also returns without error.
     */
    public void checkResponse(ImapResponse response) throws ProtocolException {
        if (response.isOk()) {
            return;
        }
        if (response.isNo()) {
            throw new CommandFailedException(response);
        }
        if (response.isBad()) {
            throw new BadCommandException(response);
        }
        if (response.isBye()) {
            disconnect();
            throw new ConnectionException(this, response);
        }
    }

    public void notifyListeners(ImapResponse[] imapResponseArr) {
        // Every non-null response goes to every non-null listener, in response order.
        if (this.listeners.isEmpty()) {
            return;
        }
        for (ImapResponse imapResponse : imapResponseArr) {
            if (imapResponse != null) {
                for (ResponseListener responseListener : this.listeners) {
                    if (responseListener != null) {
                        responseListener.handleResponse(imapResponse);
                    }
                }
            }
        }
    }

    public void removeResponseListener(ResponseListener listener) {
        this.listeners.remove(listener);
    }

    public void executeCommand(String data, CommandArgument commandArgument) throws ProtocolException {
        ImapResponse[] imapResponseArr = sendCommandAndCollect(data, commandArgument);
        notifyListeners(imapResponseArr);
        // Only the last response decides success. That is the tagged reply, a held-back BYE or a
        // response built from an exception.
        checkResponse(imapResponseArr[imapResponseArr.length - 1]);
    }

    public String sendCommand(String data, CommandArgument commandArgument) throws IOException, ProtocolException {
        // The tag is taken before the counter goes up: with tagCounter 5 this writes "A5 " plus
        // the command, and the counter becomes 6.
        String sb = "A" + Integer.toString(this.tagCounter++, 10);
        this.output.writeBytes(sb + " " + data);
        if (commandArgument != null) {
            // A space, byte 32, separates the command text from the argument, which writes itself
            // through this connection.
            this.output.write(32);
            commandArgument.write(this);
        }
        this.output.write(CRLF);
        // Flushed so the server gets the whole line before the caller starts reading replies.
        this.output.flush();
        return sb;
    }

    public ByteChunk createResponseReader() {
        throw null;
    }

    public ImapResponse readResponse() throws IOException, ProtocolException {
        throw null;
    }

    public boolean isConnected() {
        throw null;
    }

    public boolean isAuthenticated() {
        throw null;
    }
}
