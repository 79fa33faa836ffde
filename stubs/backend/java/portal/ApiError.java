package portal;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). Thrown by an action to answer with an error status and a message the app shows.
 */
public class ApiError extends RuntimeException {

    /** The status every plain failure answers with; callers treat anything but their success code as failure. */
    public static final String FAILED = "1";

    public final String status;

    public ApiError(String message) {
        this(FAILED, message);
    }

    public ApiError(String status, String message) {
        super(message);
        this.status = status;
    }
}
