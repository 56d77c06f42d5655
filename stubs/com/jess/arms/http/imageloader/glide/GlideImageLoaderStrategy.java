package com.jess.arms.http.imageloader.glide;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: the image loading
 * strategy the app configures. Nothing in the app loads images through the framework (it calls
 * Glide itself), so it holds nothing.
 */
public class GlideImageLoaderStrategy {
}
