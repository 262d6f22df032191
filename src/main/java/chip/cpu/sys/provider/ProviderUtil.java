/*
 * Three public static no-argument methods, each with an empty body.
 */
package chip.cpu.sys.provider;

public class ProviderUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
