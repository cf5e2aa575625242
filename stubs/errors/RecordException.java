// Helper in place of the spreadsheet library's record format exception.
package errors;

public final class RecordException extends RuntimeException {
    public RecordException(String message) {
        super(message);
    }

    public RecordException(Throwable cause) {
        super(cause);
    }
}
