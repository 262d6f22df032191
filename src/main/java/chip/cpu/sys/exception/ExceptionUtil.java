/*
 * Four public static methods with empty bodies and no effect.
 */
package chip.cpu.sys.exception;

public class ExceptionUtil {

    public static void check() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
