/*
 * Eleven public static no-argument void methods, all with empty bodies; they read and write no
 * state, so any of them may be called in any order and it returns at once.
 */
package chip.cpu.sys.interfaces.activity.wifi;

public class WifiActivityUtil {

    public static void check() {
    }

    public static void clear() {
    }

    public static void flush() {
    }

    public static void init() {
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

    public static void touch() {
    }

    public static void update() {
    }
}
