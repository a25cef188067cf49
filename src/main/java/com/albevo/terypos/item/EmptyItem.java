/*
 * Carries only an empty result and fail code and exposes neither.
 */
package com.albevo.terypos.item;

public class EmptyItem {

    private String result = "";
    private String failCode = "";

}
