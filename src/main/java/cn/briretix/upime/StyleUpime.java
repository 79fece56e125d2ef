package cn.briretix.upime;

import android.content.Context;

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
        instance = new StyleUpime(context.getApplicationContext(), style, resourceProvider);
        return instance;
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
