/*
 * Supplies the list of statistical form entries shown for selection, with two slaughter forms
 * included only when ConfigUtil reports the butcher module.
 */
package com.mz.djt.model;

import com.mz.djt.R;
import com.mz.djt.constants.TaskModule;
import com.mz.djt.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class StaticalFormModule {
    /**
     * One shared static list that each call rebuilds in place.
     */
    private static List<TaskModule.TaskModuleBean> taskModuleBeans = new ArrayList<>();

    public static List<TaskModule.TaskModuleBean> getFormModules() {
        // Clearing first keeps repeated calls from piling up duplicates; callers holding an
        // earlier result see it change, because the same list object is returned every time.
        taskModuleBeans.clear();

        TaskModule.TaskModuleBean jgsrjlBean = new TaskModule.TaskModuleBean(1, R.drawable.img_cdjy, "动物产地检疫工作日汇总表", "记录每日动物产地检疫工作的日汇总表");
        TaskModule.TaskModuleBean jl0101Bean = new TaskModule.TaskModuleBean(2, R.drawable.img_tzjlb, "屠宰检疫工作情况日记录表", "记录每日屠宰检疫工作的日记录表");
        TaskModule.TaskModuleBean z011Bean = new TaskModule.TaskModuleBean(3, R.drawable.img_tzhzb, "屠宰检疫无害化处理情况日汇总表", "记录每日动物屠宰检疫无害化处理日汇总表");

        taskModuleBeans.add(jgsrjlBean);
        // Without the butcher module the list holds only the entry with id 1; with it, ids 1, 2
        // and 3 in that order.
        if (ConfigUtil.hasButcherModule()) {
            taskModuleBeans.add(jl0101Bean);
            taskModuleBeans.add(z011Bean);
        }

        return taskModuleBeans;
    }
}
