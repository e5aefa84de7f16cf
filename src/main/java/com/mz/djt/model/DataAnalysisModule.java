/*
 * Builds the list of data-analysis entries, each a TaskModuleBean with an id, an icon, a title and
 * a subtitle. The last two entries appear only when the butcher module is configured.
 */
package com.mz.djt.model;

import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成数据分析界面的模块
 */
public class DataAnalysisModule {
    /**
     * One static list is shared: each call clears and refills it and returns the same object, so a
     * list returned earlier changes too.
     */
    private static List<TaskModule.TaskModuleBean> taskModuleBeans = new ArrayList<>();
    /**
     * 数据分析模块
     */
    public static List<TaskModule.TaskModuleBean> getDataModule() {
        taskModuleBeans.clear();
        TaskModule.TaskModuleBean bean1 = new TaskModule.TaskModuleBean(1, R.drawable.img_yzjg, "畜禽养殖结构图", "查看畜禽养殖结构图");
        TaskModule.TaskModuleBean bean2 = new TaskModule.TaskModuleBean(2, R.drawable.img_xqqx, "出栏畜禽去向图", "查看出栏畜禽去向图");
        TaskModule.TaskModuleBean bean3 = new TaskModule.TaskModuleBean(3, R.drawable.img_xqly, "屠宰畜禽来源图", "查看屠宰畜禽来源图");
        TaskModule.TaskModuleBean bean4 = new TaskModule.TaskModuleBean(4, R.drawable.img_whhcl, "无害化处理占比图", "查看无害化处理占比图");
        taskModuleBeans.add(bean1);
        taskModuleBeans.add(bean2);
        // This gives entries with ids 1 to 4 when ConfigUtil.hasButcherModule() is true, and only
        // ids 1 and 2 otherwise.
        if (ConfigUtil.hasButcherModule()){
            taskModuleBeans.add(bean3);
            taskModuleBeans.add(bean4);
        }
        return taskModuleBeans;
    }
}
