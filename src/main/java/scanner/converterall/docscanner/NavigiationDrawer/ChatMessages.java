package scanner.converterall.docscanner.NavigiationDrawer;

/**
 * One chat message between the user and the admin. Stored in Firebase by its bean properties
 * (message, time, date, whoSend, seen) and cached with Gson under the same names.
 */
public class ChatMessages {
    private String message;
    private String time;
    private String date;
    private String whoSend;
    private String seen;

    public ChatMessages() {
    }

    public ChatMessages(String message, String time, String date, String whoSend, String seen) {
        this.message = message;
        this.time = time;
        this.date = date;
        this.whoSend = whoSend;
        this.seen = seen;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getWhoSend() {
        return whoSend;
    }

    public String getSeen() {
        return seen;
    }
}
