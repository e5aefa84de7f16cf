/*
 * View/presenter pair for breed statistics. getBreedStatisticsData takes no arguments, so it reads
 * the date type, date string and farm id from the view and reports through getDataSuccess or
 * getDataFailed.
 */
package com.mz.djt.contract;

import com.mz.djt.bean.BreedStaticsBean;

public interface IBreedStatistics {
    interface BreedStatisticsViewI{

        void getDataSuccess(BreedStaticsBean breedStaticsBean);

        void getDataFailed(String msg);

        int getDateType();

        String getDateStr();

        long getFarmId();

    }

    interface BreedStatisticsI{
        void getBreedStatisticsData();
    }
}
