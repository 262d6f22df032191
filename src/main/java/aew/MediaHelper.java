/*
 * Four static void methods, all empty, so each call returns immediately.
 */
package aew;

public class MediaHelper {

    public static void check() {
    }

    public static void prepare() {
    }

    public static void refresh() {
    }

    public static void sync() {
    }
}
