/*
 * Three empty public static methods; each call simply returns.
 */
package chip.cpu.sys.interfaces.activity.apps;

public class AppsActivityUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
