/*
 * Static ad IDs shared by all activities; "0" means not configured, and preloadActivity overwrites
 * them.
 */
package dif.chatgirl.livevideos;

class fireBase {
    static String ad_mob_inter      = "0";
    static String ad_mob_banner     = "0";

    static String face_book_banner  = "0";
    static String face_book_inter   = "0";

    static String start_app_id      = "0";
}
