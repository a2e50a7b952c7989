/*
 * Returns the fixed string "fabric" as the current platform target for this build.
 */
package architectury_inject_squadron_common_dad3ab2e06f244ad8253dc6076f8ddc3_eccd96a26cbd29d3631636b529e40e578cae58e0ca37fe994a50dadd74aee9e1squadroncommon10devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
