/*
 * Defines string constants naming client kinds: camera, media, link boost, hyper boost, AR, OAF
 * and airview. Each value equals its constant's name.
 */
package client;

@SuppressWarnings("ALL")
public class ClientNames {
    public static final String CAMERA_CLIENT = "CAMERA_CLIENT";
    public static final String MEDIA_CLIENT = "MEDIA_CLIENT";

    public static final String LINK_BOOST_CLIENT = "LINK_BOOST_CLIENT";
    public static final String HYPER_BOOST_CLIENT = "HYPER_BOOST_CLIENT";

    public static final String AR_CLIENT = "AR_CLIENT";
    public static final String OAF_CLIENT = "OAF_CLIENT";

    public static final String AIRVIEW_CLIENT = "AIRVIEW_CLIENT";

}
