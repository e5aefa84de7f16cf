// Stand-in for Sophix hot-fix (com.taobao.sophix.PatchStatus): the patch-load codes the app compares.
package com.taobao.sophix;

public class PatchStatus {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_LOAD_RELAUNCH = 12;
}
