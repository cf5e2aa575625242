// Helper in place of the spreadsheet library's formula error codes.
package errors;

public enum ErrorCode {
    NULL(0x00, "#NULL!"),
    DIV0(0x07, "#DIV/0!"),
    VALUE(0x0F, "#VALUE!"),
    REF(0x17, "#REF!"),
    NAME(0x1D, "#NAME?"),
    NUM(0x24, "#NUM!"),
    NA(0x2A, "#N/A");

    public final int code;
    public final String text;

    ErrorCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public static boolean isValidCode(int code) {
        for (ErrorCode error : values()) {
            if (error.code == code) {
                return true;
            }
        }
        return false;
    }

    public static ErrorCode forInt(int code) {
        for (ErrorCode error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        throw new IllegalArgumentException("Unknown error code: " + code);
    }
}
