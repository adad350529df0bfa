/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package dif.chatgirl.livevideos;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="dif.chatgirl.livevideos.permission.C2D_MESSAGE";
    }
}
