/*
 * Shared int tags that identify events such as list refreshes, passing selected beans, APK install
 * and role change. The hex tags 0x001 to 0x009 equal decimal 1 to 9, so they stay distinct from
 * the decimal tags from 10 upward declared below.
 */
package com.mz.djt.constants;

/**
 *
 * 事件传递
 */

public interface EventTag {
    int RETAIL_FARM_LIST_REFRESH = 0x001;//养殖场列表刷新

    int RETAIL_VACCINE_STORE_LIST_REFRESH = 0x002;//疫苗库存列表刷新
    int RETAIL_VACCINE_OUT_LIST_REFRESH = 0x003;//疫苗出库列表刷新

    int RETAIL_VACCINE_WAIT_LIST_REFRESH = 0x004;//疫苗待接苗列表刷新
    int RETAIL_VACCINE_DOWN_LIST_REFRESH = 0x005;//疫苗下载列表刷新
    int RETAIL_VACCINE_LOSS_REFRESH = 0x006;
    int PASS_SELECTED_VACCINE_BEAN = 0x007;//传递选择好的疫苗
    int PASS_SELECTED_BATCH_BEAN = 0x008;//传递选择好的批次
    int REFRESH_MARK_LOSS = 0x009;//耳标管理刷新



    int INSTALL_APK = 11;
    int REQUEST_INSTALL_PERMISSION=10;

    int REFRESH_RETAIL_IMMUNE=12;//刷新进行中免疫列表
    @Deprecated
    int RETAIL_IMMUNE_COLLECT_DATA=14;//采集免疫数据
    int REFRESH_IMMI=15;//刷新免疫界面

    int ROLE_CHANGE=17;//角色切换

    int REFRESH_STOCK=16;//刷新库存相关页面
    int REFRESH_RETAIL_EARMK=18;//刷新散户耳标




}
