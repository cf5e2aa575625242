// Helper in place of the spreadsheet library's logger: numbered levels (1 debug, 3 info, 5 warn, 7 error) onto java.util.logging.
package logging;

import java.util.logging.Level;

public final class Logger {
    public final java.util.logging.Logger target;

    public Logger(java.util.logging.Logger target) {
        this.target = target;
    }

    public void log(int level, Object message) {
        Level julLevel = level >= 7 ? Level.SEVERE : level >= 5 ? Level.WARNING : level >= 3 ? Level.INFO : Level.FINE;
        target.log(julLevel, String.valueOf(message));
    }
}
