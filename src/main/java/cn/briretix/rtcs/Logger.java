/*
 * Built only through getLogger, which takes the class's simple name as the tag.
 */
package cn.briretix.rtcs;

/**
 * A logger named after its class.
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }
}
