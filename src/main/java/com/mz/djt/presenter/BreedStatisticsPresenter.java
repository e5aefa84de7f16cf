/*
 * Fetches breeding statistics for one farm and period. The view supplies the farm id, date type
 * and date string, and the model runs the request. The presenter then either parses the returned
 * JSON into a statistics bean for the view or forwards the error text.
 */
package com.mz.djt.presenter;

import com.mz.djt.bean.BreedStaticsBean;
import com.mz.djt.contract.IBreedStatistics;
import com.mz.djt.model.BreedReportModel;
import com.mz.djt.model.BreedReportModelImp;
import com.mz.djt.utils.GsonUtil;

public class BreedStatisticsPresenter implements IBreedStatistics.BreedStatisticsI {

    private IBreedStatistics.BreedStatisticsViewI mBreedStatisticsView;
    private BreedReportModel  mModel;

    public BreedStatisticsPresenter(IBreedStatistics.BreedStatisticsViewI breedStatisticsView) {
        mBreedStatisticsView=breedStatisticsView;
        mModel=new BreedReportModelImp();
    }

    @Override
    public void getBreedStatisticsData() {
        long stationId=mBreedStatisticsView.getFarmId();
        int dateType=mBreedStatisticsView.getDateType();
        String statisticsTime=mBreedStatisticsView.getDateStr();
        // Each call reads the view's current selection, so changing the farm or date and calling
        // again issues a new request.
        mModel.getBreedReportData(stationId, dateType, statisticsTime, json -> {
            BreedStaticsBean bean=GsonUtil.json2Obj(json,BreedStaticsBean.class);
            mBreedStatisticsView.getDataSuccess(bean);
        }, errMessage -> {
            mBreedStatisticsView.getDataFailed(errMessage);
        });
    }
}
