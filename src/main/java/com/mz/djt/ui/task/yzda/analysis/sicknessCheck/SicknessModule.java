/*
 * Supplies the fixed menu beans for SicknessCheckActivity; ids 1 and 2 are the values its click
 * switch dispatches on.
 */
package com.mz.djt.ui.task.yzda.analysis.sicknessCheck;

import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 病死查看module
 */
public class SicknessModule {
    /**
     * A single static list shared by every caller.
     */
    private static List<TaskModule.TaskModuleBean> taskModuleBeans = new ArrayList<>();

    public static List<TaskModule.TaskModuleBean> getSicknessModule() {
        // Clearing first keeps repeated calls at exactly two items instead of appending
        // duplicates; the same list instance is returned each time.
        taskModuleBeans.clear();
        TaskModule.TaskModuleBean taskModuleBean1 =
                new TaskModule.TaskModuleBean(1, R.drawable.img_cdjy, "收集记录", "查看收集单记录");
        TaskModule.TaskModuleBean taskModuleBean2 =
                new TaskModule.TaskModuleBean(2, R.drawable.img_tjbb, "移送记录", "查看移送单记录");
        taskModuleBeans.add(taskModuleBean1);
        taskModuleBeans.add(taskModuleBean2);
        return taskModuleBeans;
    }
}
