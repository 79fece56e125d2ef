// Stand-in for the Flutter engine (host, not rebuilt): the activity handed to an ActivityAware plugin.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Flutter's binding also offers the lifecycle and activity result and permission listeners, but
 * this one only gives the activity.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
