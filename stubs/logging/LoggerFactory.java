// Helper in place of the spreadsheet library's logger factory.
package logging;

public final class LoggerFactory {
    public static Logger getLogger(Class<?> owner) {
        return new Logger(java.util.logging.Logger.getLogger(owner.getName()));
    }
}
