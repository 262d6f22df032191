/*
 * Four public static void methods, all with empty bodies, each returning at once.
 */
package chip.cpu.sys.interfaces.view.gregorianlunarcalendar.library.view;

public class CalendarViewUtil {

    public static void check() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
