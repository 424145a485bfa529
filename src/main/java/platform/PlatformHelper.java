package platform;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;

/** The platform calls that need API 26: picture-in-picture and the download notification channel. */
public final class PlatformHelper {
    public static final String DOWNLOAD_CHANNEL = "download_channel";

    private static PictureInPictureParams.Builder pipBuilder;
    private static NotificationChannel channel;

    private PlatformHelper() {
    }

    /** Starts a fresh set of picture-in-picture parameters. */
    public static void initPip() {
        pipBuilder = new PictureInPictureParams.Builder();
    }

    public static PictureInPictureParams.Builder pipBuilder() {
        return pipBuilder;
    }

    public static void enterPip(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    /** Makes the download channel; quiet, since its notifications only show progress. */
    public static void initNotifications() {
        channel = new NotificationChannel(DOWNLOAD_CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createChannel() {
        return channel;
    }

    /** Describes the channel before it is handed to the NotificationManager. */
    public static void registerChannel(NotificationChannel channel) {
        channel.setDescription("下载进度与结果");
        channel.setShowBadge(false);
    }
}
