package com.belvinex.jiaoyou;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.annotation.GlideModule;

/**
 * Adds no members; all behaviour comes from AppGlideModule and the annotation.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
