/*
 * Holds the shared int codes and String Intent-extra keys of the supervision screens; FeedAdapter
 * passes a record id under FORAGE_ID when it opens SupervisionFeedActivity.
 */
package com.mz.djt.ui.task.dcfk.other;

public interface SupervisionConstants {

    int LOCATION = 1;//定位
    int INPUT_PRODUCTS = 2;//生产用品
    int SELECT_ENTERPRISE = 3;//选择养殖场

    String SELECTED_ENTERPRISE = "selectedEnterprise";

    String SUPERVISION_PRODUCTS = "supervisionProducts";

    String ENABLE = "enable";

    String CURE_ID = "cureId";

    String FORAGE_ID = "forageId";//饲料店Id

    String ENTER_TYPE = "enterType";

    int TYPE_CURE = 1;//兽药店

    int TYPE_FEED = 2;//饲料店
}
