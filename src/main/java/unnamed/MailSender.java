/*
 * Builds and sends one HTML mail per send() call. The server and login settings are static, read
 * from system properties when the class loads and changeable through setServer and setLogin, so
 * every instance shares them. Recipients, subject and body belong to each instance. send() turns
 * each recipient into an address, sets a UTF-8 subject and body, and hands the message to
 * Transport.
 */
package unnamed;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends the app's verification mails (HTML) over SMTP with JavaMail. The SMTP server is a setting:
 * system properties weight.smtp.host / weight.smtp.port / weight.smtp.from (and weight.smtp.user /
 * weight.smtp.password when it wants a login), or setServer(...).
 */
public class MailSender {
    /**
     * When a property is unset, the defaults apply: localhost on port 25 with no login.
     */
    private static String host = System.getProperty("weight.smtp.host", "127.0.0.1");
    private static int port = Integer.getInteger("weight.smtp.port", 25);
    private static String from = System.getProperty("weight.smtp.from", "noreply@weight.local");
    private static String user = System.getProperty("weight.smtp.user");
    private static String password = System.getProperty("weight.smtp.password");

    private String[] to;
    private String subject;
    private String content;

    public static void setServer(String smtpHost, int smtpPort, String fromAddress) {
        host = smtpHost;
        port = smtpPort;
        from = fromAddress;
    }

    public static void setLogin(String smtpUser, String smtpPassword) {
        user = smtpUser;
        password = smtpPassword;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setContent(String subject, String content) {
        this.subject = subject;
        this.content = content;
    }

    public void send() throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", String.valueOf(port));
        // Authentication is requested only when a user is set; the password may still be null.
        props.put("mail.smtp.auth", String.valueOf(user != null));
        Session session = user == null ? Session.getInstance(props) : Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        // setTo must run first, since a null array throws here, and a malformed address makes
        // InternetAddress throw before anything is sent.
        InternetAddress[] recipients = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            recipients[i] = new InternetAddress(to[i]);
        }
        message.setRecipients(Message.RecipientType.TO, recipients);
        message.setSubject(subject, "UTF-8");
        message.setContent(content, "text/html;charset=UTF-8");
        Transport.send(message);
    }
}
