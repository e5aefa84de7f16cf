/*
 * Builds the two entries of the analysis menu, with ids 2 and 3, each with an icon, a title and a
 * subtitle. One static list is cleared and refilled on every call, so all callers share that
 * single list object.
 */
package com.mz.djt.ui.task.yzda.analysis;

import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;

import java.util.ArrayList;
import java.util.List;

public class AnalysisModule
{
    private static List<TaskModule.TaskModuleBean> taskModuleBeans = new ArrayList<>();

    public static List<TaskModule.TaskModuleBean> getAnalysisModule()
    {
        taskModuleBeans.clear();

        TaskModule.TaskModuleBean statisticalFormBean = new TaskModule.TaskModuleBean(2, R.drawable.img_tjbb, "统计报表","查看日常报表情况");
        TaskModule.TaskModuleBean dataAnalysisBean = new TaskModule.TaskModuleBean(3, R.drawable.img_sjfx, "数据分析", "查看常用数据分析");

        taskModuleBeans.add(statisticalFormBean);
        taskModuleBeans.add(dataAnalysisBean);

        return taskModuleBeans;
    }

}
