/*
 * Returns true for a null or zero-length string; a string of only whitespace counts as non-empty.
 */
package serverconfig.great.app.serverconfig.helper;

public class TextUtil {
    public static boolean isEmpty(String s) {
        if( s == null || s.length() == 0 ) return true;
        else return false;
    }
}
