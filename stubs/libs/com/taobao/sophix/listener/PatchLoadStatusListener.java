// Stand-in for Sophix hot-fix (com.taobao.sophix.listener.PatchLoadStatusListener): the patch-load callback.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
