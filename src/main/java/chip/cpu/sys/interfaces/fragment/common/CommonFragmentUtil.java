/*
 * Three public static void methods, each with an empty body.
 */
package chip.cpu.sys.interfaces.fragment.common;

public class CommonFragmentUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
