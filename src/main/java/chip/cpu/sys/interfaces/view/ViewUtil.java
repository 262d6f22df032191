/*
 * Three public static methods, each with an empty body.
 */
package chip.cpu.sys.interfaces.view;

public class ViewUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
