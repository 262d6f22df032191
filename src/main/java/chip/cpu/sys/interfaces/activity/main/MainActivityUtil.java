/*
 * Five public static void methods with empty bodies, each returning at once when called.
 */
package chip.cpu.sys.interfaces.activity.main;

public class MainActivityUtil {

    public static void check() {
    }

    public static void load() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
