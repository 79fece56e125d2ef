/*
 * Holds one process-wide entry object, built from the application context, the style name and the
 * host's resource provider. getInstance returns null until create has run, and each later create
 * replaces the instance. launchLiveClass derives the class query from the configured URL, resets
 * and refills the shared Globals, and then starts the classroom activity in a new task with the
 * launch extras. The token and the pad, cast and video-mark flags in those extras are read back
 * from Globals after the refill, so they reflect this config.
 */
package cn.briretix.upime;

import android.content.Context;
import android.content.Intent;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.upimeActivity;

/** The live-classroom facade that the app creates once with its style name and resource provider. */
public class StyleUpime {
    private static StyleUpime instance;

    private final Context context;
    private final String style;
    private final IResourceProvider resourceProvider;

    private StyleUpime(Context context, String style, IResourceProvider resourceProvider) {
        this.context = context;
        this.style = style;
        this.resourceProvider = resourceProvider;
    }

    public static StyleUpime create(Context context, String style, IResourceProvider resourceProvider) {
        // Only the application context is stored, so the long-lived singleton holds no activity.
        instance = new StyleUpime(context.getApplicationContext(), style, resourceProvider);
        return instance;
    }

    /**
     * Launches a live class: fills Globals from the config (host, user, members, features, query, the app's
     * provider and this listener, which hears onExited when the class is left) and starts the classroom,
     * upimeActivity, with the extras it reads.
     */
    public void launchLiveClass(ClassConfig config, ILiveClassListener listener) {
        // For example "a/b?k=v&t=1" yields the query "k=v&t=1", a bare "k=v" stays as it is, and a
        // null URL yields a null query.
        String url = config.classURL;
        // the signed class address carries its query after '?'; a bare sign is the query itself
        String query = url == null ? null : url.indexOf('?') >= 0 ? url.substring(url.indexOf('?') + 1) : url;
        Globals globals = Globals.INSTANCE;
        // The reset comes before fill, so values from a previous meeting that this config does not
        // set are cleared, not carried over.
        globals.resetMeetingConfig();
        globals.fill(config, resourceProvider, listener, query);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        Intent intent = new Intent(context, upimeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(upimeActivity.EXTRA_HOST, config.host)
                .putExtra(upimeActivity.EXTRA_URL, url)
                .putExtra(upimeActivity.EXTRA_QUERY, query)
                .putExtra(upimeActivity.EXTRA_TOKEN, globals.getToken())
                .putExtra(upimeActivity.EXTRA_USER_NAME, config.userName)
                .putExtra("features", config.features)
                .putExtra(upimeActivity.EXTRA_IS_PAD, globals.isPad(context))
                .putExtra(upimeActivity.EXTRA_SUPPORT_CAST, globals.supportCast())
                .putExtra(upimeActivity.EXTRA_ENABLE_CLASS_ICON_TAG, globals.supportVideoMark());
        context.startActivity(intent);
    }

    public static StyleUpime getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getStyle() {
        return style;
    }

    public IResourceProvider getResourceProvider() {
        return resourceProvider;
    }
}
