/*
 * Holds four int ids as static final fields, assigned once by the static initializer when the
 * class is first used.
 */
package resourceids;

// Resource id constants.
public final class ResourceIds {
    public static final int resIdA;
    public static final int resIdB;
    public static final int resIdC;
    public static final int resIdD;

    static {
        resIdA = 2131820549;
        resIdB = 2131821042;
        resIdC = 2131821054;
        resIdD = 2131821055;
    }
}
