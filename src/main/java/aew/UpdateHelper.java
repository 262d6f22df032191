/*
 * A single public static method whose empty body returns at once.
 */
package aew;

public class UpdateHelper {

    public static void prepare() {
    }
}
