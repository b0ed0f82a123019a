package com.velvovex.dranotia;

/**
 * Handed to StaggeredHomeScreenAdapter, which only keeps it; no callback on it is made in the
 * code, so it declares none.
 */
public interface GridViewLikeDislikeInterface {

}
