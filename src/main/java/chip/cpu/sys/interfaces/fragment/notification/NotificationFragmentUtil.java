/*
 * Five public static void methods, all with empty bodies, so each call has no effect.
 */
package chip.cpu.sys.interfaces.fragment.notification;

public class NotificationFragmentUtil {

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
