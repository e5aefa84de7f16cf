/*
 * Abstract activity adding no members to AbstractSimpleActivity; all behavior comes from that
 * parent.
 */
package com.mz.module_common.base.activity;

public abstract class BaseActivity extends AbstractSimpleActivity {
}
