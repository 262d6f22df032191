/*
 * Three public static methods, all empty, each returning at once.
 */
package chip.cpu.sys.interfaces.activity.redpacket;

public class RedPacketActivityUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
