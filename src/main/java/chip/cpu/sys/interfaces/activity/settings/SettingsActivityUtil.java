/*
 * Six public static void methods with empty bodies; they keep no state and need no call order.
 */
package chip.cpu.sys.interfaces.activity.settings;

public class SettingsActivityUtil {

    public static void check() {
    }

    public static void load() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void reset() {
    }

    public static void sync() {
    }
}
