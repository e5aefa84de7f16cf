/*
 * Builds the three quarantine task entries, each with an id, icon, title and subtitle, in id order
 * 1 to 3.
 */
package com.mz.djt.constants;

import com.mz.djt.R;

import java.util.ArrayList;
import java.util.List;

public class QuarantineModule {
    private static List<TaskModule.TaskModuleBean> taskModuleBeans = new ArrayList<>();

    public static List<TaskModule.TaskModuleBean> getQuarantineModules(){
        // Each call clears and refills the single static list and returns it, so every caller
        // shares the same object. An earlier result therefore changes on the next call, but the
        // list never grows past three entries.
        taskModuleBeans.clear();
        TaskModule.TaskModuleBean taskModuleBean = new TaskModule.TaskModuleBean(1, R.drawable.img_cdjy, "产地检疫",
                "规模场动物产地检疫申报工作处理中心");
        TaskModule.TaskModuleBean taskModuleBean1 = new TaskModule.TaskModuleBean(2, R.drawable.gov_work_task_butcher, "屠宰检疫",
                "动物屠宰检疫申报工作处理中心");
        TaskModule.TaskModuleBean taskModuleBean2 = new TaskModule.TaskModuleBean(3, R.drawable.gov_work_task_harmless, "无害化",
                "查看日常报表情况");

        taskModuleBeans.add(taskModuleBean);
        taskModuleBeans.add(taskModuleBean1);
        taskModuleBeans.add(taskModuleBean2);
        return taskModuleBeans;
    }
}
