/*
 * Three public static methods with empty bodies that return at once.
 */
package chip.cpu.sys.interfaces.fragment.acc;

public class AccFragmentUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
