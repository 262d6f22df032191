/*
 * Five public static methods, each with an empty body that returns at once.
 */
package chip.cpu.sys.dao;

public class DaoUtil {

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
