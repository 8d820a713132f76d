/*
 * One static Logger, so a setTag call affects every user of it.
 */
package logging;

/**
 * The app's one logger.
 */
public final class LoggerHolder {
    public static final Logger logger = new Logger();
}
