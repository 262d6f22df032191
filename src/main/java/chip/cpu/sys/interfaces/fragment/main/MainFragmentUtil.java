/*
 * Four public static methods with empty bodies, each returning at once.
 */
package chip.cpu.sys.interfaces.fragment.main;

public class MainFragmentUtil {

    public static void check() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
