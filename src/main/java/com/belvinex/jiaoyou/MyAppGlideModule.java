package com.belvinex.jiaoyou;

import o00O0o.OooO0O0_2;

import oo00o.OooO0OO_2;

/**
 * Adds no members; all behaviour comes from OooO0O0_2 and the annotation.
 */
@OooO0OO_2
public class MyAppGlideModule extends OooO0O0_2 {
}
