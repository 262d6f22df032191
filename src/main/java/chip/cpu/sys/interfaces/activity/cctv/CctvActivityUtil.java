/*
 * Two public static methods, both with empty bodies and no effect.
 */
package chip.cpu.sys.interfaces.activity.cctv;

public class CctvActivityUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }
}
