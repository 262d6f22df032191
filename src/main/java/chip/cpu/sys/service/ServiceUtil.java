/*
 * Seven public static void methods with empty bodies; each returns at once and shares no state.
 */
package chip.cpu.sys.service;

public class ServiceUtil {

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

    public static void update() {
    }
}
