/*
 * Five public static methods with empty bodies; each call returns at once.
 */
package chip.cpu.sys.interfaces.dialog;

public class DialogUtil {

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
