/*
 * Two public static methods with empty bodies that return at once.
 */
package chip.cpu.sys.interfaces.activity.notification;

public class NotificationActivityUtil {

    public static void prepare() {
    }

    public static void refresh() {
    }
}
