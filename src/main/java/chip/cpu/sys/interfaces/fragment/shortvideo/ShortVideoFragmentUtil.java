/*
 * Six public static methods with empty bodies; they hold no state and return at once when called.
 */
package chip.cpu.sys.interfaces.fragment.shortvideo;

public class ShortVideoFragmentUtil {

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
