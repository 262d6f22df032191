/*
 * Three public static methods whose empty bodies return at once.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

public class AntivirusActivityUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
