/*
 * Five public static void methods, all empty, so every call returns at once.
 */
package chip.cpu.sys.interfaces.activity;

public class ActivityUtil {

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
