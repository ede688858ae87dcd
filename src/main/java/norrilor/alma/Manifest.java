/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package norrilor.alma;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "norrilor.alma.permission.C2D_MESSAGE";
    }
}
