/*
 * Holds one public, static, writable boolean, false when the class loads.
 */
package aew;

public class Switches {

    public static boolean enabled = false;
}
