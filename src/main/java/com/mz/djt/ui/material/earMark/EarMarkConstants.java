/*
 * Constants shared by the ear-mark screens: string keys for passing values between screens and
 * fragments, integer request codes for activity results, and the list status codes that
 * EarMarkListFragment reads from its arguments to decide whether to show the owner column.
 */
package com.mz.djt.ui.material.earMark;

//耳标管理用到的全局变量(Global variables)
public class EarMarkConstants {
    public static final String SELECTED_MARKS = "selectedMarks";//已选耳标
    public static final String PASS_MARK_LOSS_BEAN = "passMarkLossBean";//上个界面传过来的报损耳标的bean
    public static final String MARK_OUT_ID = "markOutId";//出库id
    public static final String MARK_SELECTABLE="markSelectable";

    public static final int REQUEST_SHEEP_MARKS = 789;//请求选择羊的耳标画面
    public static final int REQUEST_COW_MARKS = 456;//请求选择牛的耳标画面
    public static final int REQUEST_PIG_MARKS = 123;//请求选择猪的耳标画面

    public static final int SELECT_MARKS = 777;//跳转至选取耳标页面
    public static final int RETAIL_LINK_MAN=666;//零售联系人

    /**
     * Status codes start at 1, so a missing argument read with a default of 0 can be told apart
     * from every real status.
     */
    public static final int STORE = 1;//库存
    public static final int USED = 2;//领用
    public static final int FARM = 3;//报损(养殖户)
    public static final int RETAIL = 4;//报损(零售商)

    public static final String INITIAL_MARK_TYPE = "initialMarkType";//当前标签类型(给子Fragment)
    public static final String PASS_KEY = "passKey";
    /**
     * The tab that both the tab strip and the pager select first; it matches the default of zero
     * for the activity's remembered tab position.
     */
    public static final int TAB_INITIAL_INDEX = 0;
}
