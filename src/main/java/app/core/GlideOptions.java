package app.core;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of GlideRequests: an instance goes to Glide as it is, and any other
 * RequestOptions is first applied onto a new GlideOptions (GlideRequests.setRequestOptions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
