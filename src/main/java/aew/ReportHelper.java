/*
 * Three empty public static methods; calling any of them returns at once.
 */
package aew;

public class ReportHelper {

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
