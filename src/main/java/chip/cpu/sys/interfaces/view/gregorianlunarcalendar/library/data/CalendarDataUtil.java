/*
 * Six public static no-argument methods with empty bodies; they keep no state, so each call
 * returns at once.
 */
package chip.cpu.sys.interfaces.view.gregorianlunarcalendar.library.data;

public class CalendarDataUtil {

    public static void check() {
    }

    public static void load() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void reset() {
    }

    public static void sync() {
    }
}
