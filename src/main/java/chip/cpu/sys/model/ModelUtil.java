/*
 * Three public static methods whose empty bodies have no effect.
 */
package chip.cpu.sys.model;

public class ModelUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
