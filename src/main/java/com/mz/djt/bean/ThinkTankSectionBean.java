/*
 * Makes either a header row with a title or a row wrapping one ThinkTankBean, as a SectionEntity
 * for a sectioned list.
 */
package com.mz.djt.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ThinkTankSectionBean extends SectionEntity<ThinkTankBean> {

    public ThinkTankSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ThinkTankSectionBean(ThinkTankBean t) {
        super(t);
    }

}
